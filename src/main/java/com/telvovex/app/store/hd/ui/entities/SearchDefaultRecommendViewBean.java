/*
 * Groups two default search sections, one SearchDefaultHotAppViewBean and one
 * SearchDefaultHotGameViewBean, each with its own title and CardWithHLogoViewBean list. The two
 * section classes have identical fields, yet each slot accepts only its own type, so they cannot
 * be swapped. Either slot stays null until its setter is called.
 */
package com.telvovex.app.store.hd.ui.entities;

public class SearchDefaultRecommendViewBean {
    public SearchDefaultHotAppViewBean searchDefaultHotAppViewBean;
    public SearchDefaultHotGameViewBean searchDefaultHotGameViewBean;

    public SearchDefaultHotAppViewBean getSearchDefaultHotAppViewBean() {
        return searchDefaultHotAppViewBean;
    }

    public SearchDefaultHotGameViewBean getSearchDefaultHotGameViewBean() {
        return searchDefaultHotGameViewBean;
    }

    public void setSearchDefaultHotAppViewBean(SearchDefaultHotAppViewBean searchDefaultHotAppViewBean) {
        this.searchDefaultHotAppViewBean = searchDefaultHotAppViewBean;
    }

    public void setSearchDefaultHotGameViewBean(SearchDefaultHotGameViewBean searchDefaultHotGameViewBean) {
        this.searchDefaultHotGameViewBean = searchDefaultHotGameViewBean;
    }
}
