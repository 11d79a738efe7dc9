/*
 * Same shape as SubscribeGameBean: a status code and a message behind getters, with no data field.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class UnSubscribeGameBean {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
