/*
 * Models a response holding one titled app list: code, message and a DataBean with title, subTitle
 * and a list of ListBean items. Unlike the sectioned beans in the same package, the data level
 * carries the list directly, so a reader goes getData() and then getList(). Fields are public and
 * the accessors only read or replace them. Strings and lists that were never set are null, and
 * numbers that were never set are zero.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class SoarGameBean {

    public int code;
    /**
     * Null until setData runs; getData returns this reference, so callers must check it before
     * reading the title or the list.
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
        public String title;
        /**
         * Independent of title: either string can be null or empty while the other is set, and
         * nothing here fills one from the other.
         */
        public String subTitle;
        /**
         * Holds the list handed to setList, not a copy; getList returns it, so changes made by the
         * caller or by a reader alter this bean's data.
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
         * App record with the same sixteen fields and types as SearchResultRecommendBean's
         * FastUpBean.ListBean, recommendInfo again typed Object and score a float, yet it is a
         * separate class that cannot be assigned to that one.
         */
        public static class ListBean {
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
             * Float with about seven significant digits; 4.3f read back as a double is
             * 4.300000190734863.
             */
            public float score;
            public int appSize;
            public String downloadUrl;
            public int downloadTimes;
            public String singleDescribe;
            /**
             * Declared Object, so readers must check its runtime type before using it as text; a
             * direct cast to String throws ClassCastException when it holds anything else.
             */
            public Object recommendInfo;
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

            public float getScore() {
                return score;
            }

            public int getAppSize() {
                return appSize;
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

            public Object getRecommendInfo() {
                return recommendInfo;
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

            public void setScore(float score) {
                this.score = score;
            }

            public void setAppSize(int appSize) {
                this.appSize = appSize;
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

            /**
             * Stores any object or null with no type check, so values of different types can sit
             * side by side in one list.
             */
            public void setRecommendInfo(Object recommendInfo) {
                this.recommendInfo = recommendInfo;
            }

            public void setVersionCode(int versionCode) {
                // Overwrites without validation; because an unset int is 0, a stored 0 is
                // indistinguishable from a missing version.
                this.versionCode = versionCode;
            }
        }
    }
}
