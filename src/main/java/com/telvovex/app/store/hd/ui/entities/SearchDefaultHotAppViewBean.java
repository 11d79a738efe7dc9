/*
 * Holds a title and a list of CardWithHLogoViewBean cards as the app half of
 * SearchDefaultRecommendViewBean. The setters keep the given references, and null is accepted.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class SearchDefaultHotAppViewBean {
    public String title;
    public List<CardWithHLogoViewBean> cardWithHLogoViewBeans;

    public List<CardWithHLogoViewBean> getCardWithHLogoViewBeans() {
        return cardWithHLogoViewBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setCardWithHLogoViewBeans(List<CardWithHLogoViewBean> cardWithHLogoViewBeans) {
        this.cardWithHLogoViewBeans = cardWithHLogoViewBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
