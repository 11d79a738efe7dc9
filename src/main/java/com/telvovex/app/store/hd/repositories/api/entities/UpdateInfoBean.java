/*
 * Carries a response whose data describes one update: title, content text, an MD5 string, version
 * name and code, download URL, size, and two int flags named for forced update and update type.
 * Fields are public with getters and no setters.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class UpdateInfoBean {

    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String content;
        public String md5;
        public String versionName;
        public String downloadUrl;
        /**
         * size is a long and md5 a String, both held as received; nothing here checks a download
         * against either.
         */
        public long size;
        public int versionCode;
        public int isForceUpdate;
        public int updateType;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMd5() {
            return md5;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public long getSize() {
            return size;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public int getUpdateType() {
            return updateType;
        }
    }
}
