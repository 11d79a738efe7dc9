/*
 * Holds only a list of CardWithVLogoViewBean cards, with no title, unlike RankingGameViewBean,
 * which adds one and uses another card type.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class RankingViewBean{
    public List<CardWithVLogoViewBean> cardWithVLogoViewBeans;

    public List<CardWithVLogoViewBean> getCardWithVLogoViewBeans() {
        return cardWithVLogoViewBeans;
    }

    public void setCardWithVLogoViewBeans(List<CardWithVLogoViewBean> cardWithVLogoViewBeans) {
        this.cardWithVLogoViewBeans = cardWithVLogoViewBeans;
    }
}
