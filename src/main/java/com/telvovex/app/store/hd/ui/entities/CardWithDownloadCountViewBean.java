/*
 * Card adding an int download count to AppViewBean. cardType is held only to serve the
 * CardViewBean accessors, and both ints start at 0.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CardWithDownloadCountViewBean extends AppViewBean implements CardViewBean{
    public int cardType;
    public int downloadCount; //下载量

    @Override
    public int getCardType() {
        return cardType;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    @Override
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
