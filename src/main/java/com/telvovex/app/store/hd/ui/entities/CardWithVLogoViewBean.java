/*
 * Card with the same two fields as CardWithHLogoViewBean: a cardType for CardViewBean and a float
 * score on top of AppViewBean. The class itself is the only difference.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CardWithVLogoViewBean extends AppViewBean implements CardViewBean{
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
