/*
 * Pairs a section title with a list of CardWithImageViewBean cards. The setter keeps the caller's
 * list reference and the getter returns that same list, so edits made through either side show in
 * this bean.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class AppDetailRecommendViewBean {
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
