/*
 * Reuses two section types from ChoiceViewBean, GoodGameViewBean and SoarGameViewBean, so it holds
 * the same image-card and CardWithVLogoViewBean lists; either field stays null until set.
 */
package com.telvovex.app.store.hd.ui.entities;

public class SearchResultRecommendViewBean {

    public GoodGameViewBean goodGameViewBean;
    public SoarGameViewBean soarGameViewBean;

    public GoodGameViewBean getGoodGameViewBean() {
        return goodGameViewBean;
    }

    public SoarGameViewBean getSoarGameViewBean() {
        return soarGameViewBean;
    }

    public void setGoodGameViewBean(GoodGameViewBean goodGameViewBean) {
        this.goodGameViewBean = goodGameViewBean;
    }

    public void setSoarGameViewBean(SoarGameViewBean soarGameViewBean) {
        this.soarGameViewBean = soarGameViewBean;
    }
}
