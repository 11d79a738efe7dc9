/*
 * Models a search-recommendation response: code, message and a DataBean with two titled app lists
 * reached through getFastUp() and getGoodGame(). Each section pairs a title with a list of item
 * records. The two item types declare the same sixteen fields, and in one of them the type
 * differs: recommendInfo is Object in FastUpBean.ListBean and String in GoodGameBean.ListBeanX.
 * All classes only store and return references, with no validation, no copying and no defaults
 * beyond Java's zero and null, so every step from data down to an item can be null.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class SearchResultRecommendBean {
    /**
     * Zero when never assigned, as with every int field in this file, so a missing value and an
     * explicit 0 look the same to readers.
     */
    public int code;
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        // Returns the stored DataBean, or null if it was never set; callers should test it before
        // calling getFastUp or getGoodGame.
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
         * The field name starts with a capital letter while its accessors are getFastUp and
         * setFastUp, so reflective code sees FastUp as the field name but fastUp as the JavaBeans
         * property name.
         */
        public FastUpBean FastUp;
        /**
         * Same capitalised naming as FastUp: the field is GoodGame while the bean property derived
         * from getGoodGame is goodGame.
         */
        public GoodGameBean GoodGame;

        public FastUpBean getFastUp() {
            return FastUp;
        }

        public GoodGameBean getGoodGame() {
            return GoodGame;
        }

        /**
         * The parameter is fastUp and the field is FastUp, so the this qualifier is not strictly
         * required here; if the parameter were renamed to FastUp, the qualifier would be needed to
         * avoid assigning the parameter to itself.
         */
        public void setFastUp(FastUpBean fastUp) {
            this.FastUp = fastUp;
        }

        public void setGoodGame(GoodGameBean goodGame) {
            this.GoodGame = goodGame;
        }

        public static class FastUpBean {
            public String title;
            /**
             * Stores whatever list reference is given, including null or an empty list; getList
             * returns that same object, so edits through it change this section.
             */
            public List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Item type for the first section. Its recommendInfo is declared Object, so readers
             * must check the runtime type before treating it as text, unlike ListBeanX where the
             * same field is a String.
             */
            public static class ListBean {
                public int id;
                public String name;
                public String packageName;
                public int channelType;
                public int source;
                public String icon;
                public String bgImage;
                public String downloadUrl;
                /**
                 * Float score: 9.9f widened to double reads 9.899999618530273, so formatting or
                 * comparing it as a double shows digits the value never had in decimal.
                 */
                public float score;
                /**
                 * Int range caps this at 2147483647; larger sizes cannot be held without scaling.
                 */
                public int appSize;
                public String singleDescribe;
                public int versionCode;
                public int downloadTimes;
                /**
                 * Declared Object, so it can hold a String, a collection, any other object or
                 * null, and getRecommendInfo hands it back uncast.
                 */
                public Object recommendInfo;
                public String videoCoverImage;
                public String videoUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getSource() {
                    return source;
                }

                public String getIcon() {
                    return icon;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public float getScore() {
                    return score;
                }

                public int getAppSize() {
                    return appSize;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                /**
                 * Because the return type is Object, a caller that needs text must cast or call
                 * toString; casting a non-String value to String throws ClassCastException, and
                 * calling toString on null throws NullPointerException.
                 */
                public Object getRecommendInfo() {
                    return recommendInfo;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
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

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                /**
                 * Accepts any object, including one of a different type than an earlier call
                 * stored, so items in the same list may carry recommendInfo values of different
                 * types.
                 */
                public void setRecommendInfo(Object recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * Second section; same title-plus-list shape as FastUpBean, but its list holds ListBeanX
         * items, so its typed list and FastUpBean's cannot be used in place of each other.
         */
        public static class GoodGameBean {
            public String title;
            public List<ListBeanX> list;

            public String getTitle() {
                return title;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * Item type for the second section; same sixteen fields as FastUpBean.ListBean, and
             * only recommendInfo differs in type.
             */
            public static class ListBeanX {
                public int id;
                public String name;
                public String packageName;
                public int channelType;
                public int source;
                public String icon;
                public String bgImage;
                public String downloadUrl;
                public float score;
                public int appSize;
                public String singleDescribe;
                public int versionCode;
                public int downloadTimes;
                /**
                 * Typed String, so storing a non-text value requires converting it first; this is
                 * the one field whose type differs from ListBean.
                 */
                public String recommendInfo;
                public String videoCoverImage;
                public String videoUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getSource() {
                    return source;
                }

                public String getIcon() {
                    return icon;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                /**
                 * Returns the float as stored; the widening issue noted for ListBean.score applies
                 * here too, because both item types use float.
                 */
                public float getScore() {
                    return score;
                }

                public int getAppSize() {
                    return appSize;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                /**
                 * Returns String directly, so unlike ListBean.getRecommendInfo no cast is needed,
                 * but the result may still be null.
                 */
                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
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

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                /**
                 * Takes a String only, so copying a value from a ListBean item needs a type check
                 * or a conversion, because that field is Object.
                 */
                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    // Stores the reference as given with no format check; an empty string and null
                    // are both accepted and stay distinct.
                    this.videoUrl = videoUrl;
                }
            }
        }
    }
}
