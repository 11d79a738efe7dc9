/*
 * Mirrors SearchDefaultHotAppViewBean field for field, a title and a CardWithHLogoViewBean list,
 * but as a separate type it fills only the game slot of SearchDefaultRecommendViewBean.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class SearchDefaultHotGameViewBean {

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
