/*
 * Pairs a title with a single CardImageViewBean rather than a list. The setters store references
 * unchanged, and nothing checks for null.
 */
package com.telvovex.app.store.hd.ui.entities;

public class GamerCenterViewBean {
    public String title;
    public CardImageViewBean cardImageViewBean;

    public CardImageViewBean getCardImageViewBean() {
        return cardImageViewBean;
    }

    public String getTitle() {
        return title;
    }

    public void setCardImageViewBean(CardImageViewBean cardImageViewBean) {
        this.cardImageViewBean = cardImageViewBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
