/*
 * Groups four section beans into one object. Each field is independent and stays null until its
 * setter is called, and the setters keep the passed references rather than copying them.
 */
package com.telvovex.app.store.hd.ui.entities;

public class ChoiceBottomViewBean {

    /**
     * Any of these four may be absent, so code reading this bean has to handle null for each
     * section rather than assume a full set.
     */
    public HighSoreGameViewBean highSoreGameViewBean;
    public PraiseGameViewBean praiseGameViewBean;
    public SoarGameViewBean soarGameViewBean;
    public WonderfulGameViewBean wonderfulGameViewBean;


    public HighSoreGameViewBean getHighSoreGameViewBean() {
        return highSoreGameViewBean;
    }

    public PraiseGameViewBean getPraiseGameViewBean() {
        return praiseGameViewBean;
    }

    public SoarGameViewBean getSoarGameViewBean() {
        return soarGameViewBean;
    }

    public WonderfulGameViewBean getWonderfulGameViewBean() {
        return wonderfulGameViewBean;
    }

    public void setHighSoreGameViewBean(HighSoreGameViewBean highSoreGameViewBean) {
        this.highSoreGameViewBean = highSoreGameViewBean;
    }

    public void setPraiseGameViewBean(PraiseGameViewBean praiseGameViewBean) {
        this.praiseGameViewBean = praiseGameViewBean;
    }

    public void setSoarGameViewBean(SoarGameViewBean soarGameViewBean) {
        this.soarGameViewBean = soarGameViewBean;
    }

    public void setWonderfulGameViewBean(WonderfulGameViewBean wonderfulGameViewBean) {
        this.wonderfulGameViewBean = wonderfulGameViewBean;
    }
}
