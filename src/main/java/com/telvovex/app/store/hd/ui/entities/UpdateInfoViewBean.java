/*
 * Carries the details of one available update: version number and name, where to fetch it, its
 * size and MD5 digest, whether it is forced, an update type code, and the text and title to show.
 * It only holds values; no method here checks or compares them.
 */
package com.telvovex.app.store.hd.ui.entities;

public class UpdateInfoViewBean {
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    /**
     * Size is kept as a String, so any unit or format comes from whoever sets it; nothing here
     * parses it.
     */
    public String size;
    public String md5;
    public boolean isForceUpdate;
    public int updateType;
    public String updateInfo;
    public String title;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The setter name drops the "is" prefix of the field, pairing it with the boolean getter
     * isForceUpdate().
     */
    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
