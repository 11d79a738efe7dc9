/*
 * Holds the response for one app's detail: a numeric code and a message wrap a data object made of
 * one game record and its list of gift entries. Every class here is a plain holder with public
 * fields and matching getters and setters. These read and write the same fields with no checks or
 * copies, so any value, including null or a negative number, is stored as given. A field that is
 * never assigned keeps Java's default: 0 for numbers and null for strings and lists. Callers must
 * therefore null-check data, gameInfo and each list before use.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class AppDetailBean {

    /**
     * code is an int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    public int code;
    public String message;
    /**
     * data is the only link to the nested records. getData returns this same object, so changes
     * made through it are seen by every holder of this bean.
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

    /**
     * Groups one game record with the gifts attached to it. The two are independent fields, and
     * nothing here checks that each gift's gameId equals gameInfo.id.
     */
    public static class DataBean {

        public GameInfoBean gameInfo;
        /**
         * getGiftList returns this list by reference, so adding or removing items through it
         * changes this bean's list. An empty list and a null list are distinct states.
         */
        public List<GiftListBean> giftList;

        public GameInfoBean getGameInfo() {
            return gameInfo;
        }

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public void setGameInfo(GameInfoBean gameInfo) {
            this.gameInfo = gameInfo;
        }

        public void setGiftList(List<GiftListBean> giftList) {
            this.giftList = giftList;
        }

        /**
         * Flat record of one game's display and download fields plus three nested lists. Numbers
         * are kept in their raw form, with no conversion done here.
         */
        public static class GameInfoBean {

            public int id;
            public String icon;
            public String bgImage;
            public String videoCoverImage;
            /**
             * This single videoUrl and videoCoverImage pair exists alongside the videoList
             * entries, which carry the same two fields. Both are stored independently and nothing
             * keeps them in step.
             */
            public String videoUrl;
            public String name;
            public String singleDescribe;
            public String payment;
            public String category;
            /**
             * product and releaseStatus are raw ints; this class attaches no meaning or allowed
             * range to them.
             */
            public int product;
            public int releaseStatus;
            public int subscribeTimes;
            public int rankOrderNum;
            public String rankTitle;
            /**
             * score is a float here, while CollectionGameBean holds the same name as a double.
             * Copying a double into this field needs an explicit cast and keeps only about seven
             * significant digits.
             */
            public float score;
            public String recommendInfo;
            public String downloadUrl;
            /**
             * downloadTimes, like the other counters here, is a 32-bit int, so values above
             * 2147483647 cannot be held.
             */
            public int downloadTimes;
            public String versionName;
            public int versionCode;
            /**
             * appSize is an int as well, so a size figure beyond 2147483647 does not fit this
             * field.
             */
            public int appSize;
            public String packageName;
            public String channelName;
            public int gameSubscribe;
            public String language;
            /**
             * isCollect is stored as an int, not a boolean, so any integer is accepted and callers
             * decide which values count as set.
             */
            public int isCollect;
            public String gameIntroduction;
            public String updateInstructions;
            /**
             * updateTime is a long, unlike the int fields, so it can hold values far past the int
             * limit. No unit or time zone is applied here.
             */
            public long updateTime;
            /**
             * tagList, imageList and videoList are returned by their getters as the stored list
             * objects, not copies. They stay null until a setter or a direct field write supplies
             * them.
             */
            public List<String> tagList;
            public List<String> imageList;
            public List<VideoListBean> videoList;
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

            public String getSingleDescribe() {
                return singleDescribe;
            }

            public String getPayment() {
                return payment;
            }

            public String getCategory() {
                return category;
            }

            public int getProduct() {
                return product;
            }

            public int getReleaseStatus() {
                return releaseStatus;
            }

            public int getSubscribeTimes() {
                return subscribeTimes;
            }

            public int getRankOrderNum() {
                return rankOrderNum;
            }

            public String getRankTitle() {
                return rankTitle;
            }

            public float getScore() {
                return score;
            }

            public String getRecommendInfo() {
                return recommendInfo;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getDownloadTimes() {
                return downloadTimes;
            }

            public String getVersionName() {
                return versionName;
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

            public String getChannelName() {
                return channelName;
            }

            public int getGameSubscribe() {
                return gameSubscribe;
            }

            public String getLanguage() {
                return language;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public String getGameIntroduction() {
                return gameIntroduction;
            }

            public String getUpdateInstructions() {
                return updateInstructions;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public List<String> getTagList() {
                return tagList;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public int getSource() {
                return source;
            }

            public int getChannelType() {
                return channelType;
            }

            /**
             * Setters overwrite without validation; setId(0) makes id indistinguishable from a
             * record whose id was never set.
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

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setProduct(int product) {
                this.product = product;
            }

            public void setReleaseStatus(int releaseStatus) {
                this.releaseStatus = releaseStatus;
            }

            public void setSubscribeTimes(int subscribeTimes) {
                this.subscribeTimes = subscribeTimes;
            }

            public void setRankOrderNum(int rankOrderNum) {
                this.rankOrderNum = rankOrderNum;
            }

            public void setRankTitle(String rankTitle) {
                this.rankTitle = rankTitle;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public void setRecommendInfo(String recommendInfo) {
                this.recommendInfo = recommendInfo;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setDownloadTimes(int downloadTimes) {
                this.downloadTimes = downloadTimes;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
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

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setGameSubscribe(int gameSubscribe) {
                this.gameSubscribe = gameSubscribe;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public void setGameIntroduction(String gameIntroduction) {
                this.gameIntroduction = gameIntroduction;
            }

            public void setUpdateInstructions(String updateInstructions) {
                this.updateInstructions = updateInstructions;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setTagList(List<String> tagList) {
                this.tagList = tagList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            /**
             * Stores the caller's list itself, so later edits the caller makes to that list show
             * up in this bean.
             */
            public void setVideoList(List<VideoListBean> videoList) {
                this.videoList = videoList;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            /**
             * Pairs one video URL with its cover image; either string may be null independently of
             * the other.
             */
            public static class VideoListBean {

                public String videoCoverImage;
                public String videoUrl;

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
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
         * One gift entry. startTime and endTime are longs stored as given, with no check that
         * start comes before end.
         */
        public static class GiftListBean {

            public int id;
            public int gameId;
            public String title;
            public String icon;
            public String description;
            public long startTime;
            public long endTime;
            /**
             * totalCount and usedCount are independent ints, and nothing here keeps usedCount at
             * or below totalCount. A remaining figure such as 100 - 30 = 70 must be computed, and
             * guarded, by the caller.
             */
            public int totalCount;
            public int usedCount;
            /**
             * isReceive is an int rather than a boolean, so when unset it reads as 0.
             */
            public int isReceive;

            public int getId() {
                return id;
            }

            public int getGameId() {
                return gameId;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getDescription() {
                return description;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getUsedCount() {
                return usedCount;
            }

            public int getIsReceive() {
                return isReceive;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setUsedCount(int usedCount) {
                this.usedCount = usedCount;
            }

            public void setIsReceive(int isReceive) {
                this.isReceive = isReceive;
            }
        }
    }
}
