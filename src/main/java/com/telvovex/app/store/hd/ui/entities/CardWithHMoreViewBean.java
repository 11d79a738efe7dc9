/*
 * Group card with a title block, a background color and up to four Top4ViewBean entries kept in
 * four named fields rather than a list. Each slot is set on its own, so a card can have gaps. A
 * fifth entry would need a new field plus accessors.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CardWithHMoreViewBean {

    /**
     * Kept as a String; nothing here parses it or checks that it is a valid color.
     */
    public String backgroundColor;
    public String describe;
    public String name;    //名称
    public String subTitle;   //子标题
    /**
     * Slots are independent: any of them may be null, and nothing keeps them in order or stops the
     * same bean from appearing twice.
     */
    public Top4ViewBean top1ViewBean;  //第1个应用信息
    public Top4ViewBean top2ViewBean;  //第2个应用信息
    public Top4ViewBean top3ViewBean;  //第3个应用信息
    public Top4ViewBean top4ViewBean;  //第4个应用信息
    /**
     * An int that defaults to 0 when unset.
     */
    public int topicId;//话题ID

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescribe() {
        return describe;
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

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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
