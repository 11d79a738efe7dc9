/*
 * Holds the data shown for one gift in detail: gift and game ids, a type, describe and explain
 * texts, a gift code, logo URL, name, total and used counts, a validity text and a recommended
 * game. All fields are public, and every accessor is a plain read or write. Because of this,
 * usedCount is never checked against totalCount, and validityTime stays a raw string. The nested
 * GiftDetailRecommendGame adds a float score to AppViewBean for the recommended game.
 */
package com.telvovex.app.store.hd.ui.entities;

public class GiftDetailViewBean {
    public String describe;
    /**
     * The boolean field itself is named isEffective, so its accessors are isEffective() and
     * setEffective(boolean) rather than a get/set pair built on the full field name.
     */
    public boolean isEffective;
    public int gameId;
    /**
     * A bare int with no constants or checks here, so any value is accepted.
     */
    public int giftType;
    public String explain;
    public String giftCode;
    public GiftDetailRecommendGame giftDetailRecommendGame;
    public int giftId;
    public String logoUrl;
    public String name;
    public int totalCount;
    public int usedCount;
    public String validityTime;

    public String getDescribe() {
        return describe;
    }

    public String getExplain() {
        return explain;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public GiftDetailRecommendGame getGiftDetailRecommendGame() {
        return giftDetailRecommendGame;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftType() {
        return giftType;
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

    public boolean isEffective() {
        return isEffective;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEffective(boolean effective) {
        isEffective = effective;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftDetailRecommendGame(GiftDetailRecommendGame giftDetailRecommendGame) {
        this.giftDetailRecommendGame = giftDetailRecommendGame;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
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
    /**
     * The class is static, so instances can be made without an enclosing GiftDetailViewBean.
     */
    public static class GiftDetailRecommendGame extends AppViewBean{
        public float score;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
