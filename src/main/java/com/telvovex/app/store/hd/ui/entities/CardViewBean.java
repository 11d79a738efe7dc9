/*
 * Lets card beans of different layouts share a card type int that can be both read and written.
 */
package com.telvovex.app.store.hd.ui.entities;

public interface CardViewBean {
    public int getCardType();

    public void setCardType(int cardType);
}
