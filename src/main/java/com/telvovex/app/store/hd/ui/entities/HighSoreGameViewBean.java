/*
 * Keeps a title with a list of CardWithImageViewBean cards and serves as one section of
 * ChoiceViewBean. The setters store references unchanged, with no null check.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class HighSoreGameViewBean {
    public String title;
    public List<CardWithImageViewBean> cardWithImageViewBeans;

    public List<CardWithImageViewBean> getCardWithImageViewBeans() {
        return cardWithImageViewBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setCardWithImageViewBeans(List<CardWithImageViewBean> cardWithImageViewBeans) {
        this.cardWithImageViewBeans = cardWithImageViewBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
