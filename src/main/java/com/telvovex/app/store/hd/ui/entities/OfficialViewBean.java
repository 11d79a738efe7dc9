/*
 * Extends AppViewBean with a float score, a download count, an apkSize and a card type, all as
 * unchecked public fields. Because it implements CardViewBean, it can go into CardViewBean lists
 * such as the one in CommonGameListViewBean. It also fills the official slot of
 * SearchResultViewBean.
 */
package com.telvovex.app.store.hd.ui.entities;

public class OfficialViewBean extends AppViewBean implements CardViewBean{
    public float score;
    public int downloadCount;
    public int apkSize;
    public int cardType;

    public int getApkSize() {
        return apkSize;
    }

    public int getCardType() {
        return cardType;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public float getScore() {
        return score;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
