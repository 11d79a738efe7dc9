/*
 * Carries a response with a status code, a message and data holding one invitation code string,
 * the same field name GiftDetailBean.DataBean uses; data stays null until filled.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class GetGiftCodeBean {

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

    public static class DataBean {
        public String invitationCode;

        public String getInvitationCode() {
            return invitationCode;
        }
    }
}
