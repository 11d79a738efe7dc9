/*
 * Holds the response for a list of games, each with display, download and status fields. code and
 * message wrap a data object whose only content is that list. Every class is a plain holder with
 * public fields, and its getters and setters pass values through unchanged. Fields never assigned
 * keep Java defaults of 0 or null.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class CollectionGameBean {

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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * list is null rather than empty when never set. getList returns that same object, so
         * edits through it change this bean.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One game entry. Most names and types match AppDetailBean's GameInfoBean, but score here
         * is a double.
         */
        public static class ListBean {

            public int id;
            public String icon;
            public String bgImage;
            public String videoCoverImage;
            public String videoUrl;
            public String name;
            public String singleDescribe;
            public int downloadTimes;
            public int versionCode;
            /**
             * appSize is an int, which caps it at 2147483647.
             */
            public int appSize;
            public String packageName;
            public String recommendInfo;
            /**
             * score is a double. Copying it into the float score of GameInfoBean or of the
             * recommend ListBean needs a cast and keeps only about seven significant digits.
             */
            public double score;
            public String downloadUrl;
            /**
             * gameSubscribe, product and releaseStatus are plain ints with no allowed range
             * enforced here; unset, they read as 0.
             */
            public int gameSubscribe;
            public int product;
            public int releaseStatus;
            public int source;
            public int channelType;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getBgImage() {
                return bgImage;
            }

            public String getVideoCoverImage() {
                return videoCoverImage;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getName() {
                return name;
            }

            public int getDownloadTimes() {
                return downloadTimes;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public int getAppSize() {
                return appSize;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getRecommendInfo() {
                return recommendInfo;
            }

            /**
             * Returns the double as stored; a score never set reads as 0.0, the same as a real
             * zero score.
             */
            public double getScore() {
                return score;
            }

            public int getGameSubscribe() {
                return gameSubscribe;
            }

            public int getProduct() {
                return product;
            }

            public int getReleaseStatus() {
                return releaseStatus;
            }

            public String getSingleDescribe() {
                return singleDescribe;
            }

            /**
             * May return null; nothing here checks that downloadUrl is a well-formed URL.
             */
            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getChannelType() {
                return channelType;
            }

            public int getSource() {
                return source;
            }

            /**
             * Replaces id without checks; the list may hold two entries with the same id and
             * nothing here notices.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public void setVideoCoverImage(String videoCoverImage) {
                this.videoCoverImage = videoCoverImage;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadTimes(int downloadTimes) {
                this.downloadTimes = downloadTimes;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }

            public void setAppSize(int appSize) {
                this.appSize = appSize;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setRecommendInfo(String recommendInfo) {
                this.recommendInfo = recommendInfo;
            }

            /**
             * Accepts any double, including NaN or negative values, without clamping.
             */
            public void setScore(double score) {
                this.score = score;
            }

            public void setGameSubscribe(int gameSubscribe) {
                this.gameSubscribe = gameSubscribe;
            }

            public void setProduct(int product) {
                this.product = product;
            }

            public void setReleaseStatus(int releaseStatus) {
                this.releaseStatus = releaseStatus;
            }

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            /**
             * source and channelType, like every int here, are stored exactly as passed.
             */
            public void setSource(int source) {
                this.source = source;
            }
        }
    }
}
