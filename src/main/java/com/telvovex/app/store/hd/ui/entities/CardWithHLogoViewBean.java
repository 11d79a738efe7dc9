/*
 * Card adding a float score to AppViewBean, plus the cardType required by CardViewBean. Its fields
 * match CardWithVLogoViewBean, so only the class tells the two apart.
 */
package com.telvovex.app.store.hd.ui.entities;

//横向布局Logo条目
public class CardWithHLogoViewBean extends AppViewBean implements CardViewBean{

    public int cardType;
    public float score;    //分数

    @Override
    public int getCardType() {
        return cardType;
    }

    public float getScore() {
        return score;
    }

    @Override
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
