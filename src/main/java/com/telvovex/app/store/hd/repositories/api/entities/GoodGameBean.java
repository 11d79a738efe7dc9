/*
 * Carries a response whose data has a title, a subtitle and a list of app entries. Each entry has
 * id, name, icon, short description, download URL, package name, score, background image and
 * recommend info. Every field is public with a getter and no setter.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class GoodGameBean {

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
        public String title;
        public String subTitle;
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

        /**
         * Same fields as HighScoreGameBean.DataBean.ListBean, yet a distinct type; a view that
         * renders both must take each type separately or copy them into a shared shape.
         */
        public static class ListBean {
            public int id;
            public String name;
            public String icon;
            public String singleDescribe;
            public String downloadUrl;
            public String packageName;
            /**
             * score stays 0 and bgImage and recommendInfo stay null when not assigned.
             */
            public float score;
            public String bgImage;
            public String recommendInfo;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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

            public float getScore() {
                return score;
            }

            public String getBgImage() {
                return bgImage;
            }

            public String getRecommendInfo() {
                return recommendInfo;
            }
        }
    }
}
