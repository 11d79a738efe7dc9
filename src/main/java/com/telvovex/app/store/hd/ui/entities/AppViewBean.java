/*
 * A mutable holder for one app as the UI shows it: description, download URL, game id, game type,
 * logo URL, name and package name. Each field is public and also has a getter and setter, so
 * callers may use either. Top4ViewBean extends it with a score.
 */
package com.telvovex.app.store.hd.ui.entities;

public class AppViewBean {
    public String describe;//描述
    public String downloadUrl; //下载地址
    public int gameId; //应用id
    /**
     * A plain int with no range check, 0 until set.
     */
    public int gameType;
    public String logoUrl; //图标
    public String name;    //名称
    public String packageName; //包名

    /**
     * The explicit no-arg constructor leaves every field at its default: null Strings and 0 ints.
     */
    public AppViewBean() {
    }

    public String getDescribe() {
        return describe;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGameType() {
        return gameType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
