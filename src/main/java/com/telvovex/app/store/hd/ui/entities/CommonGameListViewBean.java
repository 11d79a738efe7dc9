/*
 * Pairs a title and a describe text with a list of cards. All three are public fields whose
 * setters store values without checks.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class CommonGameListViewBean{
    /**
     * The list is typed by the CardViewBean interface, so any implementer, such as
     * OfficialViewBean, can sit in it.
     */
    public List<CardViewBean> cardViewBeans;
    public String describe;
    public String title;

    public List<CardViewBean> getCardViewBeans() {
        return cardViewBeans;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }

    public void setCardViewBeans(List<CardViewBean> cardViewBeans) {
        this.cardViewBeans = cardViewBeans;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
