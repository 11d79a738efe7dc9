/*
 * Groups three section beans into one object by reference. Nothing here creates them, so each
 * stays null until its setter runs.
 */
package com.telvovex.app.store.hd.ui.entities;

public class ChoiceLeftViewBean {

    /**
     * The three sections are not linked: setting one leaves the others unchanged, so a partly
     * filled bean is a valid state.
     */
    public GoodGameViewBean goodGameViewBean;
    public NewGamesStationViewBean newGamesStationViewBean;
    public TopicViewBean topicViewBean;

    public GoodGameViewBean getGoodGameViewBean() {
        return goodGameViewBean;
    }

    public NewGamesStationViewBean getNewGamesStationViewBean() {
        return newGamesStationViewBean;
    }

    public TopicViewBean getTopicViewBean() {
        return topicViewBean;
    }

    public void setGoodGameViewBean(GoodGameViewBean goodGameViewBean) {
        this.goodGameViewBean = goodGameViewBean;
    }

    public void setNewGamesStationViewBean(NewGamesStationViewBean newGamesStationViewBean) {
        this.newGamesStationViewBean = newGamesStationViewBean;
    }

    public void setTopicViewBean(TopicViewBean topicViewBean) {
        this.topicViewBean = topicViewBean;
    }
}
