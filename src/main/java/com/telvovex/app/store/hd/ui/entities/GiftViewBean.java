/*
 * Holds the summary of one gift: gift and game ids, logo URL, name, describe text, total and used
 * counts, a validity text and a classification number. Unlike GiftDetailViewBean, it carries no
 * gift code, type, explanation, effective flag or recommended game. Every accessor is a plain read
 * or write, so counts are never compared and strings are never parsed or checked for null.
 */
package com.telvovex.app.store.hd.ui.entities;

public class GiftViewBean {
    public int giftId;
    public int gameId;
    public String logoUrl;
    public String name;
    public String describe;
    public int totalCount;
    public int usedCount;
    public String validityTime;
    /**
     * A plain int; no set of allowed values is defined or enforced here.
     */
    public int classification;

    public int getClassification() {
        return classification;
    }

    public String getDescribe() {
        return describe;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }
}
