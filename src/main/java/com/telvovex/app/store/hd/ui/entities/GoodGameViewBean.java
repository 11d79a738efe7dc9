/*
 * Holds a title and a list of CardWithImageViewBean cards. The class is used both as a
 * ChoiceViewBean section and inside SearchResultRecommendViewBean, so a change here affects both.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class GoodGameViewBean{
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
