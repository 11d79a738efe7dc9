/*
 * A three-level holder: DataBean holds a list of ListBean groups, and each group has a title and
 * its own list of AppListBean entries. The getters return the public fields unchanged, so any list
 * or string may be null.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class DiscoverBean {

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

        /**
         * One titled group; appList holds its entries in the order the list was filled.
         */
        public static class ListBean {
            public String title;
            public List<AppListBean> appList;

            public String getTitle() {
                return title;
            }

            public List<AppListBean> getAppList() {
                return appList;
            }

            /**
             * One entry: the usual id, name, icon, singleDescribe, downloadUrl and packageName,
             * plus a float score and an int gameSubscribe.
             */
            public static class AppListBean {
                public int id;
                public String name;
                public String icon;
                public String singleDescribe;
                public String downloadUrl;
                public String packageName;
                public float score;
                /**
                 * A plain int with no values defined here; unset, it reads as 0.
                 */
                public int gameSubscribe;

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

                public int getGameSubscribe() {
                    return gameSubscribe;
                }
            }
        }
    }
}
