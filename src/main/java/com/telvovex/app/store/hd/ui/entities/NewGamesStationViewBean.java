/*
 * Holds a title and a list of CardWithVideoViewBean cards, the only video-card section in
 * ChoiceViewBean. The setters store references as given, and nothing checks for null.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class NewGamesStationViewBean{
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
