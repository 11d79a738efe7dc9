/*
 * Holds account profile fields as plain strings for the UI. Every field is public and is set or
 * read through a matching getter and setter with no checks, so each one stays null until it is
 * set.
 */
package com.telvovex.app.store.hd.ui.entities;

public class AccountViewBean {
    public String autograph; //签名
    public String bindPhone; //手机号码
    public String headLogo; //头像
    public String nickName; //昵称
    /**
     * Stored as text; nothing here parses, trims or validates it.
     */
    public String uid;

    public String getAutograph() {
        return autograph;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
