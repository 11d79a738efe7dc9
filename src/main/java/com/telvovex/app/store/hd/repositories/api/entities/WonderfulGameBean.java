/*
 * Holds one mutable record: an int code, a String message and a DataBean with a title, a subTitle
 * and a flat list of ListBean items. Unlike TopicBean, there is no grouping level, because each
 * list entry is itself the item. Every field is public, and each accessor reads or writes that
 * field as is, with no checks or copies. Unset ints read 0, score reads 0.0f and references read
 * null.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class WonderfulGameBean {

    public int code;
    /**
     * Null until assigned, so getData().getList() on a new instance throws NullPointerException.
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
         * Spelled subTitle with a capital T, unlike the subtitle field in TopicBean and
         * TopicDetailBean, so its accessors are getSubTitle and setSubTitle.
         */
        public String subTitle;
        public String title;
        public List<ListBean> list;

        /**
         * Returns the stored list, not a copy; it is null until setList is called, so guard before
         * iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Keeps the caller's reference, so the caller and this DataBean share one list from then
         * on.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has the same sixteen field names and types as TopicBean.DataBean.ListBean.AppListBean
         * yet is a separate type, so converting between them means copying field by field.
         */
        public static class ListBean {
            public int appSize;
            public String bgImage;
            public int channelType;
            public int downloadTimes;
            public String downloadUrl;
            public String icon;
            public int id;
            public String name;
            public String packageName;
            /**
             * Present here and in TopicBean's item type but not in TopicDetailBean's, so only two
             * of the three item types can supply it.
             */
            public String recommendInfo;
            /**
             * The only float field; a value such as 3.5 keeps its fraction, and an unset score
             * reads 0.0f.
             */
            public float score;
            public String singleDescribe;
            public int source;
            public int versionCode;
            public String videoCoverImage;
            public String videoUrl;

            public int getAppSize() {
                return appSize;
            }

            public String getBgImage() {
                return bgImage;
            }

            public int getChannelType() {
                return channelType;
            }

            public int getDownloadTimes() {
                return downloadTimes;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getRecommendInfo() {
                return recommendInfo;
            }

            public float getScore() {
                return score;
            }

            public String getSingleDescribe() {
                return singleDescribe;
            }

            public int getSource() {
                return source;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public String getVideoCoverImage() {
                return videoCoverImage;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * Stores the value unchanged, including negatives, since no range is checked.
             */
            public void setAppSize(int appSize) {
                this.appSize = appSize;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public void setDownloadTimes(int downloadTimes) {
                this.downloadTimes = downloadTimes;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setRecommendInfo(String recommendInfo) {
                this.recommendInfo = recommendInfo;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }

            public void setVideoCoverImage(String videoCoverImage) {
                this.videoCoverImage = videoCoverImage;
            }

            /**
             * Stores any string, or null, unchanged; no format check is made.
             */
            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
