/*
 * Pairs a section title with a list of video cards; the getters and setters only read or assign
 * the public fields, which stay null until set.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class WonderfulGameViewBean {
    public String title;

    public List<CardWithVideoViewBean> cardWithVideoViewBeans;

    public List<CardWithVideoViewBean> getCardWithVideoViewBeans() {
        return cardWithVideoViewBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setCardWithVideoViewBeans(List<CardWithVideoViewBean> cardWithVideoViewBeans) {
        this.cardWithVideoViewBeans = cardWithVideoViewBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
