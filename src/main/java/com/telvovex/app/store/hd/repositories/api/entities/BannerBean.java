/*
 * Holds the response for a list of banner entries: code and message wrap a data object whose only
 * content is that list. Each banner carries display fields, a target game reference and three URL
 * strings. All of these are stored as given through plain getters and setters.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class BannerBean {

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
         * list stays null when never set, and getList returns the stored list itself. Callers
         * therefore need a null check, and they share any edits they make.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One banner. id and gameId are separate ints, so the banner's own id need not match the
         * game it points to.
         */
        public static class ListBean {

            public int id;
            public int gameId;
            public String icon;
            public String singleDescribe;
            public String downloadUrl;
            public String packageName;
            public String bannerTitle;
            /**
             * bannerType and openType are plain ints with no allowed values enforced here; an
             * unset value reads as 0.
             */
            public int bannerType;
            public String coverImage;
            /**
             * clickUrl and contentUrl are stored independently of downloadUrl; any of the three
             * may be null while the others are set.
             */
            public String clickUrl;
            public String contentUrl;
            public int openType;

            public int getId() {
                return id;
            }

            public int getGameId() {
                return gameId;
            }

            public String getIcon() {
                return icon;
            }

            public String getSingleDescribe() {
                return singleDescribe;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getBannerTitle() {
                return bannerTitle;
            }

            public int getBannerType() {
                return bannerType;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public int getOpenType() {
                return openType;
            }

            /**
             * setId and the other setters replace the field without checks, so duplicate ids
             * across banners are kept as given.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setSingleDescribe(String singleDescribe) {
                this.singleDescribe = singleDescribe;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setBannerTitle(String bannerTitle) {
                this.bannerTitle = bannerTitle;
            }

            public void setBannerType(int bannerType) {
                this.bannerType = bannerType;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }
        }
    }
}
