/*
 * Extends AppViewBean with a recommendation text and a float score. Both are public fields, read
 * and written with no checks or range limits.
 */
package com.telvovex.app.store.hd.ui.entities;

public class EveryDayChoseViewBean extends AppViewBean {
    public String recommendDescribe;
    public float score;

    public String getRecommendDescribe() {
        return recommendDescribe;
    }

    public float getScore() {
        return score;
    }

    public void setRecommendDescribe(String recommendDescribe) {
        this.recommendDescribe = recommendDescribe;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
