/*
 * Groups a section title with two card lists, one of horizontal "more" cards and one of vertical
 * "more" cards. The accessors only read or assign the public fields.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class TopicViewBean {
    /**
     * Each list is set on its own and stays null until its setter runs, so a section may carry one
     * list, both or neither.
     */
    public List<CardWithHMoreViewBean> cardWithHMoreViewBeans;

    public List<CardWithVMoreViewBean> cardWithVMoreViewBeans;

    public String title;

    public List<CardWithHMoreViewBean> getCardWithHMoreViewBeans() {
        return cardWithHMoreViewBeans;
    }

    public List<CardWithVMoreViewBean> getCardWithVMoreViewBeans() {
        return cardWithVMoreViewBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setCardWithHMoreViewBeans(List<CardWithHMoreViewBean> cardWithHMoreViewBeans) {
        this.cardWithHMoreViewBeans = cardWithHMoreViewBeans;
    }

    public void setCardWithVMoreViewBeans(List<CardWithVMoreViewBean> cardWithVMoreViewBeans) {
        this.cardWithVMoreViewBeans = cardWithVMoreViewBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
