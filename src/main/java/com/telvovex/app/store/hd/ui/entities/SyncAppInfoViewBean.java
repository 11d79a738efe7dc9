/*
 * Adds a version code and a float score to the shared app entry fields; the getters and setters
 * only read or assign them, with no checks.
 */
package com.telvovex.app.store.hd.ui.entities;

public class SyncAppInfoViewBean extends AppViewBean {
    public int versionCode;
    public float score;

    public float getScore() {
        return score;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
