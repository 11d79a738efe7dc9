/*
 * Adds a float score to the AppViewBean fields; the setter does not clamp it.
 */
package com.telvovex.app.store.hd.ui.entities;

public class Top4ViewBean extends AppViewBean {
    public float score;    //分数

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
