/*
 * Banner entry adding a cover image, an int openType, a float score and a target address to
 * AppViewBean. The four fields are set independently, and nothing here checks that openType and
 * turnUrl agree.
 */
package com.telvovex.app.store.hd.ui.entities;

public class BannerViewBean extends AppViewBean{
    public String imageUrl;    //封面图
    public int openType;   //跳转类型
    public float score;    //分数
    public String turnUrl;  //跳转地址

    public String getImageUrl() {
        return imageUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public float getScore() {
        return score;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }
}
