/*
 * A mutable UI holder for the result of fetching a gift code: the code, a message and an int
 * state, each public with a getter and setter.
 */
package com.telvovex.app.store.hd.ui.entities;

public class GetGiftCodeViewBean {
    public String giftCode;
    public String message;
    public int state;

    public String getGiftCode() {
        return giftCode;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }
}
