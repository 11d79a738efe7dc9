/*
 * Detail-page data for one game, adding counts, texts, tags, a gift list and a mixed media list on
 * top of AppViewBean. Every field is public and is written and read through plain accessors with
 * no checks or conversions. Ints, floats and the long start at 0, the boolean at false and
 * references at null until set. Lists are stored and returned by reference, not copied.
 */
package com.telvovex.app.store.hd.ui.entities;

import java.util.List;

public class AppDetailViewBean extends AppViewBean{
    /**
     * Held apart from gameCategory; neither value is derived from the other.
     */
    public String classificationName;
    public int downloadCount;  //下载数量
    public String gameCategory;    //游戏类别
    public String gameIntroduction;    //游戏介绍
    /**
     * Same reference as passed to setGiftViewBeans; null and an empty list are not told apart
     * here.
     */
    public List<GiftViewBean> giftViewBeans;   //游戏礼包
    public boolean isCollect;  //是否收藏
    public List<String> labels;    //标签
    public String language;    //语言
    public String manufactor;    //开发商
    public String payType;    //付费类型
    public int ranking;    //排行
    public String recommendDescribe;   //推荐语
    /**
     * A float with no range check; whatever scale the source uses passes through unchanged.
     */
    public float score;    //评分
    /**
     * An int with no unit conversion here, so the reader must know which unit the source used.
     */
    public int size;   //大小
    public int subscribeCount; //预约量
    public String updateIntroduction;  //更新介绍
    /**
     * Held as a long with no formatting or unit conversion; 0 is both the default and a value that
     * can be set, so an unset time can't be told from a zero one.
     */
    public long updateTime;    //更新时间
    public String versionName; //版本名称
    /**
     * Can hold any IVideoOrImageViewBean in any order, for example AppDetailImage and
     * AppDetailVideo entries mixed together; getType is the accessor both of those override.
     */
    public List<IVideoOrImageViewBean> videoOrImageViewBeans;  //视频图片


    public String getClassificationName() {
        return classificationName;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getGameCategory() {
        return gameCategory;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public List<GiftViewBean> getGiftViewBeans() {
        return giftViewBeans;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getLanguage() {
        return language;
    }

    public String getManufactor() {
        return manufactor;
    }

    public String getPayType() {
        return payType;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRecommendDescribe() {
        return recommendDescribe;
    }

    public float getScore() {
        return score;
    }

    public int getSize() {
        return size;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public String getUpdateIntroduction() {
        return updateIntroduction;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public List<IVideoOrImageViewBean> getVideoOrImageViewBeans() {
        return videoOrImageViewBeans;
    }

    /**
     * The getter keeps the field's name while the setter drops the is prefix, following the usual
     * boolean bean accessor pattern.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setGameCategory(String gameCategory) {
        this.gameCategory = gameCategory;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public void setGiftViewBeans(List<GiftViewBean> giftViewBeans) {
        this.giftViewBeans = giftViewBeans;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRecommendDescribe(String recommendDescribe) {
        this.recommendDescribe = recommendDescribe;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setUpdateIntroduction(String updateIntroduction) {
        this.updateIntroduction = updateIntroduction;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVideoOrImageViewBeans(List<IVideoOrImageViewBean> videoOrImageViewBeans) {
        this.videoOrImageViewBeans = videoOrImageViewBeans;
    }
}
