/*
 * Plain serialisable holder whose fields are public and are also reachable through getter and
 * setter pairs that neither check nor convert values.
 */
package unnamed;

import java.io.Serializable;

/**
 * The signed-in account as AccountManager keeps it and serialises it to its file. A fresh
 * instance means nobody is signed in; its text fields start empty, as logout leaves them.
 */
public class AccountInfo implements Serializable {

    /**
     * The text fields start as an empty string, so a getter returns null only after its setter was
     * given null.
     */
    public String token = "";
    public String nickName = "";
    public String headLogo = "";
    public String autograph = "";
    public String bindPhone = "";
    public String userId = "";
    public String region = "";
    public String birthday = "";
    /**
     * Defaults to false; nothing in this class ties it to whether token is empty.
     */
    public boolean login;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * Setting this leaves every other field as it is.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }
}
