/*
 * Collects the sections of one choice page in public fields, each with a matching getter and
 * setter. Nothing is computed or checked here. Every setter stores the given reference as is, so a
 * null or an empty list passes straight through, and readers must test each section before use. No
 * constructor sets defaults, and no call order is enforced. Whatever fills the bean decides which
 * sections exist, and an unset section stays null.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class ChoiceViewBean {
    public EveryDayChoseViewBean everyDayChoseViewBean;
    /**
     * The only section held as a list; every other field holds one section object. Because nothing
     * here creates the list, it is null until setBannerViewBeans is called.
     */
    public List<BannerViewBean> bannerViewBeans;
    public GoodGameViewBean goodGameViewBean;
    public NewGamesStationViewBean newGamesStationViewBean;
    public WonderfulGameViewBean wonderfulGameViewBean;
    public SoarGameViewBean soarGameViewBean;
    public PraiseGameViewBean praiseGameViewBean;
    public HighSoreGameViewBean highSoreGameViewBean;
    public RankingGameViewBean rankingGameViewBean;
    public GamerCenterViewBean gamerCenterViewBean;
    public TopicViewBean topicViewBean;

    /**
     * Returns the stored list object itself, not a copy, so a caller that adds or removes banners
     * changes this bean's contents too.
     */
    public List<BannerViewBean> getBannerViewBeans() {
        return bannerViewBeans;
    }

    public EveryDayChoseViewBean getEveryDayChoseViewBean() {
        return everyDayChoseViewBean;
    }

    public GamerCenterViewBean getGamerCenterViewBean() {
        return gamerCenterViewBean;
    }

    public GoodGameViewBean getGoodGameViewBean() {
        return goodGameViewBean;
    }

    public HighSoreGameViewBean getHighSoreGameViewBean() {
        return highSoreGameViewBean;
    }

    public NewGamesStationViewBean getNewGamesStationViewBean() {
        return newGamesStationViewBean;
    }

    public PraiseGameViewBean getPraiseGameViewBean() {
        return praiseGameViewBean;
    }

    public RankingGameViewBean getRankingGameViewBean() {
        return rankingGameViewBean;
    }

    public SoarGameViewBean getSoarGameViewBean() {
        return soarGameViewBean;
    }

    public TopicViewBean getTopicViewBean() {
        return topicViewBean;
    }

    public WonderfulGameViewBean getWonderfulGameViewBean() {
        return wonderfulGameViewBean;
    }

    /**
     * Keeps the caller's list object, so later edits the caller makes to that list show up here. A
     * null argument is accepted and simply clears the banners.
     */
    public void setBannerViewBeans(List<BannerViewBean> bannerViewBeans) {
        this.bannerViewBeans = bannerViewBeans;
    }

    public void setEveryDayChoseViewBean(EveryDayChoseViewBean everyDayChoseViewBean) {
        this.everyDayChoseViewBean = everyDayChoseViewBean;
    }

    public void setGamerCenterViewBean(GamerCenterViewBean gamerCenterViewBean) {
        this.gamerCenterViewBean = gamerCenterViewBean;
    }

    public void setGoodGameViewBean(GoodGameViewBean goodGameViewBean) {
        this.goodGameViewBean = goodGameViewBean;
    }

    public void setHighSoreGameViewBean(HighSoreGameViewBean highSoreGameViewBean) {
        this.highSoreGameViewBean = highSoreGameViewBean;
    }

    public void setNewGamesStationViewBean(NewGamesStationViewBean newGamesStationViewBean) {
        this.newGamesStationViewBean = newGamesStationViewBean;
    }

    public void setPraiseGameViewBean(PraiseGameViewBean praiseGameViewBean) {
        this.praiseGameViewBean = praiseGameViewBean;
    }

    public void setRankingGameViewBean(RankingGameViewBean rankingGameViewBean) {
        this.rankingGameViewBean = rankingGameViewBean;
    }

    public void setSoarGameViewBean(SoarGameViewBean soarGameViewBean) {
        this.soarGameViewBean = soarGameViewBean;
    }

    public void setTopicViewBean(TopicViewBean topicViewBean) {
        this.topicViewBean = topicViewBean;
    }

    public void setWonderfulGameViewBean(WonderfulGameViewBean wonderfulGameViewBean) {
        this.wonderfulGameViewBean = wonderfulGameViewBean;
    }
}
