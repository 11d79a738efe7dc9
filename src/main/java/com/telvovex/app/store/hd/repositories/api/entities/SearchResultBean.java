/*
 * Models a search response with two titled groups of apps. The top-level object holds an int code,
 * a message and a DataBean, whose official and other members each pair a title with a list of app
 * records. Every class here only stores what it is given: fields are public, getters return the
 * stored reference and setters replace it with no checks or copies. A reader goes getData(), then
 * getOfficial() or getOther(), then getAppList(). Any of those steps can return null when that
 * part was never set, so callers should check each level before going further.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class SearchResultBean {
    /**
     * Holds 0 until assigned, by Java's field default, so an object that was never given a code
     * cannot be told apart from one whose code was set to 0.
     */
    public int code;
    /**
     * Null until setData runs or the public field is written directly; getData hands out this same
     * object, so changes made through it show up here.
     */
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the stored text as is; it is null when nothing was ever assigned, so string methods
     * called on the result need a null check first.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Stores the value as given; no range is enforced, so negative numbers are accepted too.
     */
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
     * Groups the two result sections; each member is set on its own, so an instance may have
     * official filled while other is still null, or the reverse.
     */
    public static class DataBean {
        public OfficialBean official;
        public OtherBean other;

        public OfficialBean getOfficial() {
            return official;
        }

        public OtherBean getOther() {
            return other;
        }

        public void setOfficial(OfficialBean official) {
            this.official = official;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public static class OfficialBean {
            public String title;
            /**
             * Keeps the caller's list itself: setAppList stores the reference and getAppList
             * returns it, so adding or removing items through either side changes what this bean
             * reports. Null and an empty list are both accepted, and a loop over the result
             * without a null check fails only on the first.
             */
            public List<AppListBeanX> appList;

            public String getTitle() {
                return title;
            }

            public List<AppListBeanX> getAppList() {
                return appList;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAppList(List<AppListBeanX> appList) {
                this.appList = appList;
            }

            /**
             * App record for the official section; it declares the same fifteen fields, with the
             * same types, as OtherBean.AppListBean but is a separate type. A List<AppListBeanX>
             * therefore cannot be passed where a List<AppListBean> is expected, and shared
             * handling code needs an overload or a conversion.
             */
            public static class AppListBeanX {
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
                 * Stored as float, which keeps about seven significant digits: 4.3f widened to
                 * double reads 4.300000190734863, so a comparison such as score == 4.3 against a
                 * double literal is false.
                 */
                public float score;
                /**
                 * An int, so the largest size it can hold is 2147483647; a larger value has to be
                 * scaled down before it is stored here.
                 */
                public int appSize;
                public String downloadUrl;
                /**
                 * Kept as int, so adding one to 2147483647 wraps to -2147483648; code that
                 * increments this locally must guard the top value.
                 */
                public int downloadTimes;
                public String singleDescribe;
                /**
                 * Only stored and returned; nothing in this class compares it with another
                 * version, so such checks must read it through getVersionCode.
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

                /**
                 * Returns the float unchanged; rounding for display is left to the caller, and
                 * String.format("%.1f", 4.25f) gives 4.3 because 4.25 is exact in binary.
                 */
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

                public int getVersionCode() {
                    return versionCode;
                }

                /**
                 * Like every setter in this class, it overwrites the field without validation, and
                 * 0 is accepted even though 0 is also the unset default.
                 */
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

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }
            }
        }

        /**
         * Second section, shaped like OfficialBean with its own title and list. Its list holds
         * AppListBean items rather than AppListBeanX, so the two sections' lists cannot be merged
         * into one typed list without converting.
         */
        public static class OtherBean {
            public String title;
            public List<AppListBean> appList;

            public String getTitle() {
                return title;
            }

            public List<AppListBean> getAppList() {
                // Returns the stored list reference, or null when none was set; sorting or
                // filtering the result in place changes this bean's contents.
                return appList;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAppList(List<AppListBean> appList) {
                this.appList = appList;
            }

            /**
             * App record for the other section; it matches AppListBeanX field for field. A field
             * added to or removed from one class has to be mirrored in the other if both sections
             * are meant to carry the same data.
             */
            public static class AppListBean {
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
                 * Float like the official items' score, with the same precision limit, so values
                 * read from either section compare consistently with each other but not with
                 * double literals.
                 */
                public float score;
                public int appSize;
                public String downloadUrl;
                public int downloadTimes;
                public String singleDescribe;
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

                public void setVersionCode(int versionCode) {
                    // Accepts any int including 0 and negatives; since an unset versionCode is
                    // also 0, a reader cannot tell a missing value from one explicitly set to 0.
                    this.versionCode = versionCode;
                }
            }
        }
    }
}
