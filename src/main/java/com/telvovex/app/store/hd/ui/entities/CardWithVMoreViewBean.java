/*
 * Group card like CardWithHMoreViewBean, but with an image URL in place of the background color
 * and description. It extends and implements nothing, so it carries no cardType and no AppViewBean
 * data. Its four Top4ViewBean entries sit in separate named fields, each null until set.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CardWithVMoreViewBean{
    public String imageUrl;    //封面图片Logo
    public String name;    //名称
    public String subTitle;   //子标题
    /**
     * Slots are set one at a time. Nothing requires them to be filled in order or keeps them
     * distinct, so readers must allow null in any slot.
     */
    public Top4ViewBean top1ViewBean;  //第1个应用信息
    public Top4ViewBean top2ViewBean;  //第2个应用信息
    public Top4ViewBean top3ViewBean;  //第3个应用信息
    public Top4ViewBean top4ViewBean;  //第4个应用信息
    /**
     * Defaults to 0 when unset.
     */
    public int topicId;//话题ID

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Top4ViewBean getTop1ViewBean() {
        return top1ViewBean;
    }

    public Top4ViewBean getTop2ViewBean() {
        return top2ViewBean;
    }

    public Top4ViewBean getTop3ViewBean() {
        return top3ViewBean;
    }

    public Top4ViewBean getTop4ViewBean() {
        return top4ViewBean;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTop1ViewBean(Top4ViewBean top1ViewBean) {
        this.top1ViewBean = top1ViewBean;
    }

    public void setTop2ViewBean(Top4ViewBean top2ViewBean) {
        this.top2ViewBean = top2ViewBean;
    }

    public void setTop3ViewBean(Top4ViewBean top3ViewBean) {
        this.top3ViewBean = top3ViewBean;
    }

    public void setTop4ViewBean(Top4ViewBean top4ViewBean) {
        this.top4ViewBean = top4ViewBean;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
