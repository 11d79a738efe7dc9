/*
 * Card adding a cover image, a video with its own video cover, a recommendation text and a float
 * score to AppViewBean, with cardType for CardViewBean.
 */
package com.telvovex.app.store.hd.ui.entities;

//展示视频的条目布局
public class CardWithVideoViewBean extends AppViewBean implements CardViewBean{
    public int cardType;
    /**
     * Separate from videoImageUrl, and setting one never fills in the other. A card can therefore
     * have a video cover without a card cover, or the other way round.
     */
    public String imageUrl;  //封面
    public String recommendDescribe;   //推荐语
    public float score;    //分数
    public String videoImageUrl;   //视频封面
    /**
     * Stored independently of the image fields; nothing here checks that a URL is present or well
     * formed.
     */
    public String videoUrl;    //视频链接

    @Override
    public int getCardType() {
        return cardType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRecommendDescribe() {
        return recommendDescribe;
    }

    public float getScore() {
        return score;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRecommendDescribe(String recommendDescribe) {
        this.recommendDescribe = recommendDescribe;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
