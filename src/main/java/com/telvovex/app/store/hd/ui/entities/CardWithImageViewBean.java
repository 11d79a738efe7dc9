/*
 * Card adding a cover image, a recommendation text and a float score to AppViewBean, with cardType
 * for CardViewBean. AppDetailRecommendViewBean holds a list of these cards.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CardWithImageViewBean extends AppViewBean implements CardViewBean{
    public int cardType;
    public String imageUrl;  //封面
    public String recommendDescribe;   //推荐语
    /**
     * No range check; the value is stored and returned unchanged.
     */
    public float score;    //分数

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
}
