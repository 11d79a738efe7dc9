/*
 * Carries a response whose data holds a list of entries, each pairing a game id and package name
 * with a cover image, a click URL and two int type fields. All fields are public with getters
 * only. Both data and list stay null until filled, so code that reads getData().getList() checks
 * both.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class GamerCenterBean {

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

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public int gameId;
            public String coverImage;
            public String packageName;
            public String clickUrl;
            /**
             * bannerType and openType are plain ints that nothing here limits, so any number
             * received is kept as is.
             */
            public int bannerType;
            public int openType;

            public int getGameId() {
                return gameId;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public int getBannerType() {
                return bannerType;
            }

            public int getOpenType() {
                return openType;
            }
        }
    }
}
