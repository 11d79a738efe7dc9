/*
 * Carries a response whose data splits gift entries into a valid list and an invalid list. Each
 * entry holds an id, a game id, a title, an icon and a start and end time. Every field is public
 * with a getter only. Both lists stay null until filled, so either may be null while the other
 * holds entries.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class GiftListBean {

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
        public List<ValidListBean> validList;
        public List<InvalidListBean> invalidList;

        public List<ValidListBean> getValidList() {
            return validList;
        }

        public List<InvalidListBean> getInvalidList() {
            return invalidList;
        }

        public static class ValidListBean {
            public int id;
            public int gameId;
            public String title;
            public String icon;
            public long startTime;
            public long endTime;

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

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }

        /**
         * Has exactly the fields of ValidListBean but is a separate type, so a
         * List<InvalidListBean> cannot be passed where a List<ValidListBean> is expected; code
         * that shows both lists needs two paths or a conversion.
         */
        public static class InvalidListBean {
            public int id;
            public int gameId;
            public String title;
            public String icon;
            public long startTime;
            public long endTime;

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

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
