/*
 * Holds the response for a titled list of recommended apps: a code and a message wrap a data
 * object with a title, a subtitle and a list of entries. Every class is a plain holder whose
 * getters and setters read and write the public fields directly, with no validation or copying.
 * Unassigned fields keep Java defaults of 0 or null.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class AppDetailRecommendBean {

    public int code;
    public String message;
    /**
     * getData returns null until data is assigned, so callers must check it before reaching title
     * or list.
     */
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
         * title and subTitle are independent strings; either may be null while list is populated.
         */
        public String title;
        public String subTitle;
        /**
         * getList hands out the stored list object, so edits through it change this bean. It stays
         * null rather than empty when never set.
         */
        public List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended app. It carries a subset of the fields in AppDetailBean's GameInfoBean
         * with the same names and types, so values can be copied field by field without
         * conversion.
         */
        public static class ListBean {

            public int id;
            public String icon;
            public String bgImage;
            public String videoCoverImage;
            public String videoUrl;
            public String singleDescribe;
            public String name;
            public String downloadUrl;
            /**
             * score is a float, matching GameInfoBean but not CollectionGameBean, which uses a
             * double.
             */
            public float score;
            public String recommendInfo;
            public int downloadTimes;
            public int versionCode;
            /**
             * appSize is an int, so values over 2147483647 cannot be stored.
             */
            public int appSize;
            public String packageName;
            public int source;
            /**
             * channelType and source are raw ints with no range applied here; an unset value reads
             * as 0.
             */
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

            public String getSingleDescribe() {
                return singleDescribe;
            }

            public String getName() {
                return name;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public float getScore() {
                return score;
            }

            public String getRecommendInfo() {
                return recommendInfo;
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

            public int getSource() {
                return source;
            }

            public int getChannelType() {
                return channelType;
            }

            /**
             * Overwrites id without checks; duplicate ids across list entries are neither detected
             * nor merged.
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

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public void setRecommendInfo(String recommendInfo) {
                this.recommendInfo = recommendInfo;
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

            public void setSource(int source) {
                this.source = source;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }
        }
    }
}
