/*
 * Holds a numeric code, a message and a nested DataBean; it has no logic, and each getter returns
 * its public field unchanged, null included.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class AccountBean {

    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Five string fields for one account; none of them is checked or defaulted.
     */
    public static class DataBean {
        public String uid;
        public String userName;
        public String avatar;
        public String sign;
        public String phone;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSign() {
            return sign;
        }

        public String getPhone() {
            return phone;
        }
    }
}
