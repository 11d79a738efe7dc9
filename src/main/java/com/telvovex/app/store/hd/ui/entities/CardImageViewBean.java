/*
 * Clickable image card holding a name, an int openType with its target address, and the game's id
 * and package name. It extends nothing, so these are its own fields and not AppViewBean's.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CardImageViewBean {
    public String imageUrl;    //图片链接
    public String name;    //名称
    public int openType;   //跳转类型
    public String turnUrl;  //跳转地址
    /**
     * Defaults to 0 when unset, so an unset id can't be told from one explicitly set to 0.
     */
    public int gameId;  //游戏id
    public String packageName; //包名

    public int getGameId() {
        return gameId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }
}
