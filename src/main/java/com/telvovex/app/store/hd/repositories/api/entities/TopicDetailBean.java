/*
 * Holds one mutable record: an int code, a String message and a single DataBean. That DataBean
 * carries seven descriptive values and a list of AppListBean items. All fields are public, and
 * each accessor reads or writes the matching field directly, with no validation or copying. Unset
 * int fields read 0, score reads 0.0f and every reference reads null, so callers should check
 * getData() and getAppList() before iterating.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class TopicDetailBean {

    public int code;
    /**
     * Unlike TopicBean, data here is one object instead of a wrapper around a list, so there is no
     * entry to pick; it stays null until set.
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

    /**
     * Has the same eight field names and types as TopicBean.DataBean.ListBean but is a separate
     * class, so a value of one type cannot be passed where the other is expected.
     */
    public static class DataBean {
        public String bgColor;
        public String bgLargeImg;
        public String bgSmallImg;
        /**
         * Reads 0 when unset, the same as a record whose id was set to 0.
         */
        public int id;
        public String introduction;
        public String subtitle;
        public String title;
        /**
         * Null until setAppList is called; an empty list and a missing list are different states
         * here.
         */
        public List<AppListBean> appList;

        /**
         * Hands back the stored reference, so sorting or filtering the returned list also reorders
         * this object's contents.
         */
        public List<AppListBean> getAppList() {
            return appList;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBgLargeImg() {
            return bgLargeImg;
        }

        public String getBgSmallImg() {
            return bgSmallImg;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * No copy is made, so two DataBean instances given the same list share every later change
         * to it.
         */
        public void setAppList(List<AppListBean> appList) {
            this.appList = appList;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgLargeImg(String bgLargeImg) {
            this.bgLargeImg = bgLargeImg;
        }

        public void setBgSmallImg(String bgSmallImg) {
            this.bgSmallImg = bgSmallImg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has fifteen fields, one fewer than TopicBean's AppListBean because recommendInfo is
         * absent, so copying between the two must skip that value.
         */
        public static class AppListBean {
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
             * Reads 0.0f when unset, the same as a real score of zero, so the two cases look
             * alike.
             */
            public float score;
            public String singleDescribe;
            public int source;
            /**
             * Unset reads 0; this class never compares or orders version codes.
             */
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
             * Stores whatever int is given, including negatives, as no range is checked.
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
             * Stores the reference as given, null included, with no format check.
             */
            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
