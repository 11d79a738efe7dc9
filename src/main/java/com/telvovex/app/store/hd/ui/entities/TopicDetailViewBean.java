/*
 * Holds the text and image fields of one topic page together with the list of vertical-logo cards
 * shown on it. Every field is public and also reachable through getters and setters that only read
 * or assign, so each value stays null until something sets it.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class TopicDetailViewBean {
    public String topicName;

    public String topicTitle;

    public String topicSubTitle;

    public String topicDescribe;

    public String largeImage;

    /**
     * The setter stores the caller's list itself and the getter returns that same list, so changes
     * made on either side are seen by both.
     */
    public List<CardWithVLogoViewBean> cardWithVLogoViewBeanList;

    public List<CardWithVLogoViewBean> getCardWithVLogoViewBeanList() {
        return cardWithVLogoViewBeanList;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getTopicDescribe() {
        return topicDescribe;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicSubTitle() {
        return topicSubTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setCardWithVLogoViewBeanList(List<CardWithVLogoViewBean> cardWithVLogoViewBeanList) {
        this.cardWithVLogoViewBeanList = cardWithVLogoViewBeanList;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setTopicDescribe(String topicDescribe) {
        this.topicDescribe = topicDescribe;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicSubTitle(String topicSubTitle) {
        this.topicSubTitle = topicSubTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
