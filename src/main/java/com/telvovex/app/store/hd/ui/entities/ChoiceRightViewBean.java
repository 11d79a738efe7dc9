/*
 * Groups two section beans by reference. Each is null until set, and setting one leaves the other
 * unchanged, so readers must handle either one being missing.
 */
package com.telvovex.app.store.hd.ui.entities;

public class ChoiceRightViewBean {

    public GamerCenterViewBean gamerCenterViewBean;
    public RankingGameViewBean rankingGameViewBean;

    public GamerCenterViewBean getGamerCenterViewBean() {
        return gamerCenterViewBean;
    }

    public RankingGameViewBean getRankingGameViewBean() {
        return rankingGameViewBean;
    }

    public void setGamerCenterViewBean(GamerCenterViewBean gamerCenterViewBean) {
        this.gamerCenterViewBean = gamerCenterViewBean;
    }

    public void setRankingGameViewBean(RankingGameViewBean rankingGameViewBean) {
        this.rankingGameViewBean = rankingGameViewBean;
    }
}
