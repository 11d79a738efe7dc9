/*
 * Holds a three-level tree of mutable values. The top object has an int code, a String message and
 * one DataBean. That DataBean's list holds ListBean entries, and each entry holds its own list of
 * AppListBean items. Every field is public, and each getter or setter only reads or writes that
 * same field, so field access and accessors are interchangeable. Nothing is validated or copied. A
 * new object starts with 0 in int fields, 0.0f in the float and null in every reference, so
 * callers must set or check each level before walking down to the next.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class TopicBean {

    /**
     * Starts at 0 when unset; this class gives no value any meaning, so callers decide how to read
     * it.
     */
    public int code;
    /**
     * Null until assigned, so calling getData().getList() on a fresh TopicBean throws
     * NullPointerException.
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
     * Static nested, so new TopicBean.DataBean() works without an outer TopicBean, and an instance
     * keeps no link back to any TopicBean.
     */
    public static class DataBean {
        public List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this DataBean; returns null if no list was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference as given, so later changes the caller makes to that list
         * show up through getList().
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Describes one group with String fields, an id and its own list of AppListBean items;
         * nothing checks that ids are unique, so two entries may carry the same id.
         */
        public static class ListBean {
            /**
             * Kept as raw text with no parsing or format check, so any conversion of this value,
             * and any failure in it, happens in the reading code.
             */
            public String bgColor;
            public String bgLargeImg;
            public String bgSmallImg;
            /**
             * An unset entry and one whose id was set to 0 both read 0, so the two cannot be told
             * apart from this field alone.
             */
            public int id;
            public String introduction;
            public String subtitle;
            public String title;
            /**
             * Null until set, independent of the other fields, so an entry can have titles and
             * images but no item list.
             */
            public List<AppListBean> appList;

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
             * A distinct type from TopicDetailBean.DataBean.AppListBean even where fields match,
             * so instances cannot be assigned across the two and must be copied field by field.
             */
            public static class AppListBean {
                public int appSize;
                public String bgImage;
                public int channelType;
                /**
                 * A plain int, so it cannot hold values above 2147483647; nothing here widens or
                 * clamps it.
                 */
                public int downloadTimes;
                public String downloadUrl;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                /**
                 * The only float field; a value such as 4.5 keeps its fraction, while every other
                 * number in this class is an int.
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
                 * Stores the value unchanged, including negatives, because no range check exists.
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

                /**
                 * Accepts any float, including negative values or NaN, with no range enforced.
                 */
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
}
