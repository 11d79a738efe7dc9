/*
 * Holds a title and a list of CardWithDownloadCountViewBean cards, the only section in
 * ChoiceViewBean that uses that card type. The list is stored as given, so any ordering comes from
 * whatever built it.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class RankingGameViewBean {
    public String title;
    public List<CardWithDownloadCountViewBean> cardWithDownloadCountViewBeans;

    public List<CardWithDownloadCountViewBean> getCardWithDownloadCountViewBeans() {
        return cardWithDownloadCountViewBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setCardWithDownloadCountViewBeans(List<CardWithDownloadCountViewBean> cardWithDownloadCountViewBeans) {
        this.cardWithDownloadCountViewBeans = cardWithDownloadCountViewBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
