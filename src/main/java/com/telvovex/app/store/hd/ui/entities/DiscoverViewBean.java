/*
 * Carries a title and a list of CardWithVLogoViewBean cards. The getters return the stored
 * references and the setters keep them without copying, so neither field is ever checked for null.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class DiscoverViewBean {
    public String title;
    public List<CardWithVLogoViewBean> cardWithVLogoViewBeans;

    public List<CardWithVLogoViewBean> getCardWithVLogoViewBeans() {
        return cardWithVLogoViewBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setCardWithVLogoViewBeans(List<CardWithVLogoViewBean> cardWithVLogoViewBeans) {
        this.cardWithVLogoViewBeans = cardWithVLogoViewBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
