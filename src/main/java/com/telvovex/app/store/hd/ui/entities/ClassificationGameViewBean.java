/*
 * Wraps a single list of CardWithVLogoViewBean cards with no title. The setter keeps the caller's
 * list, and nothing guards against null.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class ClassificationGameViewBean{
    public List<CardWithVLogoViewBean> cardWithVLogoViewBeans;

    public List<CardWithVLogoViewBean> getCardWithVLogoViewBeans() {
        return cardWithVLogoViewBeans;
    }

    public void setCardWithVLogoViewBeans(List<CardWithVLogoViewBean> cardWithVLogoViewBeans) {
        this.cardWithVLogoViewBeans = cardWithVLogoViewBeans;
    }
}
