/*
 * Combines one OfficialViewBean with a titled MoreChannelGameViewBean list. The two are
 * independent references set separately, and nothing here requires either to be present or links
 * one to the other.
 */
package com.telvovex.app.store.hd.ui.entities;

public class SearchResultViewBean {
    public OfficialViewBean officialViewBean;
    public MoreChannelGameViewBean moreChannelGameViewBean;

    public MoreChannelGameViewBean getMoreChannelGameViewBean() {
        return moreChannelGameViewBean;
    }

    public OfficialViewBean getOfficialViewBean() {
        return officialViewBean;
    }

    public void setMoreChannelGameViewBean(MoreChannelGameViewBean moreChannelGameViewBean) {
        this.moreChannelGameViewBean = moreChannelGameViewBean;
    }

    public void setOfficialViewBean(OfficialViewBean officialViewBean) {
        this.officialViewBean = officialViewBean;
    }
}
