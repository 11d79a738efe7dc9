/*
 * Models a subscription response: code, message and a DataBean carrying two lists of app records,
 * releaseList and reverseList. The two item classes declare the same nineteen fields. They add
 * product, releaseStatus and gameSubscribe to the usual app fields and keep score as a double and
 * recommendInfo as a String. Accessors read or replace the public fields without copying or
 * checks, so each list can be null, empty or shared with whatever set it.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class SubscribeBean {

    public int code;
    /**
     * Null until setData is called or the field is written directly; getReleaseList and
     * getReverseList can only be reached after checking it.
     */
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * Set apart from reverseList, so one may be null while the other holds items; a null check
         * on one says nothing about the other.
         */
        public List<ReleaseListBean> releaseList;
        public List<ReverseListBean> reverseList;

        public List<ReleaseListBean> getReleaseList() {
            // Returns the stored list reference; sorting or filtering it in place changes what
            // this bean holds.
            return releaseList;
        }

        public List<ReverseListBean> getReverseList() {
            return reverseList;
        }

        /**
         * Keeps the reference it is given, including null, so a caller that goes on using and
         * changing its own list also changes this bean's list.
         */
        public void setReleaseList(List<ReleaseListBean> releaseList) {
            this.releaseList = releaseList;
        }

        public void setReverseList(List<ReverseListBean> reverseList) {
            this.reverseList = reverseList;
        }

        /**
         * Record for items in releaseList; it declares nineteen fields, three more than the app
         * records in the search and list beans.
         */
        public static class ReleaseListBean {
            public int id;
            public String name;
            public String icon;
            public int channelType;
            public int source;
            public String bgImage;
            public String packageName;
            public String videoCoverImage;
            public String videoUrl;
            /**
             * A double holds a score equal to the literal 4.3, where the float scores elsewhere
             * read 4.3f back as 4.300000190734863; converting this value to float loses that
             * precision.
             */
            public double score;
            public int appSize;
            /**
             * Stored as a plain int with no named values or range check in this class, so any int,
             * including negatives, is kept as given.
             */
            public int product;
            /**
             * Unchecked int like product; the class has no constants for it, so comparisons rely
             * on numbers agreed outside this file.
             */
            public int releaseStatus;
            public String downloadUrl;
            public int downloadTimes;
            public String singleDescribe;
            /**
             * Typed String here, unlike the Object-typed recommendInfo in SoarGameBean and
             * FastUpBean items, so it can be read without a cast but may still be null.
             */
            public String recommendInfo;
            /**
             * Plain int with no validation; an unset value reads 0, the same as an explicit 0.
             */
            public int gameSubscribe;
            public int versionCode;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getChannelType() {
                return channelType;
            }

            public int getSource() {
                return source;
            }

            public String getBgImage() {
                return bgImage;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getVideoCoverImage() {
                return videoCoverImage;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * Returns a double, so assigning it to a float variable needs an explicit cast that
             * narrows the value.
             */
            public double getScore() {
                return score;
            }

            public int getAppSize() {
                return appSize;
            }

            public int getProduct() {
                return product;
            }

            public int getReleaseStatus() {
                return releaseStatus;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getDownloadTimes() {
                return downloadTimes;
            }

            public String getSingleDescribe() {
                return singleDescribe;
            }

            public String getRecommendInfo() {
                return recommendInfo;
            }

            public int getGameSubscribe() {
                return gameSubscribe;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setVideoCoverImage(String videoCoverImage) {
                this.videoCoverImage = videoCoverImage;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * Takes a double; passing a float argument widens it, so 4.3f arrives as
             * 4.300000190734863 rather than 4.3.
             */
            public void setScore(double score) {
                this.score = score;
            }

            public void setAppSize(int appSize) {
                this.appSize = appSize;
            }

            public void setProduct(int product) {
                this.product = product;
            }

            public void setReleaseStatus(int releaseStatus) {
                this.releaseStatus = releaseStatus;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setDownloadTimes(int downloadTimes) {
                this.downloadTimes = downloadTimes;
            }

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setRecommendInfo(String recommendInfo) {
                this.recommendInfo = recommendInfo;
            }

            public void setGameSubscribe(int gameSubscribe) {
                this.gameSubscribe = gameSubscribe;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }
        }

        /**
         * Matches ReleaseListBean field for field but is a separate type, so a
         * List<ReleaseListBean> and a List<ReverseListBean> cannot stand in for each other, and
         * helpers written for one need an overload or a conversion for the other.
         */
        public static class ReverseListBean {
            public int id;
            public String name;
            public String icon;
            public int channelType;
            public int source;
            public String bgImage;
            public String packageName;
            public String videoCoverImage;
            public String videoUrl;
            /**
             * Double like ReleaseListBean.score, so scores from the two lists compare directly
             * without precision loss.
             */
            public double score;
            public int appSize;
            public int product;
            public int releaseStatus;
            public String downloadUrl;
            public int downloadTimes;
            public String singleDescribe;
            public String recommendInfo;
            public int gameSubscribe;
            /**
             * Plain int; its maximum is 2147483647, and values above that cannot be represented.
             */
            public int versionCode;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getChannelType() {
                return channelType;
            }

            public int getSource() {
                return source;
            }

            public String getBgImage() {
                return bgImage;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getVideoCoverImage() {
                return videoCoverImage;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public double getScore() {
                return score;
            }

            public int getAppSize() {
                return appSize;
            }

            public int getProduct() {
                return product;
            }

            public int getReleaseStatus() {
                return releaseStatus;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getDownloadTimes() {
                return downloadTimes;
            }

            public String getSingleDescribe() {
                return singleDescribe;
            }

            /**
             * Returns the stored String or null; no trimming or defaulting is applied.
             */
            public String getRecommendInfo() {
                return recommendInfo;
            }

            public int getGameSubscribe() {
                return gameSubscribe;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setVideoCoverImage(String videoCoverImage) {
                this.videoCoverImage = videoCoverImage;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public void setAppSize(int appSize) {
                this.appSize = appSize;
            }

            public void setProduct(int product) {
                this.product = product;
            }

            /**
             * Stores any int without checking it against known states, so invalid numbers pass
             * through unchanged.
             */
            public void setReleaseStatus(int releaseStatus) {
                this.releaseStatus = releaseStatus;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setDownloadTimes(int downloadTimes) {
                this.downloadTimes = downloadTimes;
            }

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setRecommendInfo(String recommendInfo) {
                this.recommendInfo = recommendInfo;
            }

            public void setGameSubscribe(int gameSubscribe) {
                this.gameSubscribe = gameSubscribe;
            }

            public void setVersionCode(int versionCode) {
                // Overwrites the field as given; 0 here is also the value of an instance that
                // never had its version set.
                this.versionCode = versionCode;
            }
        }
    }
}
