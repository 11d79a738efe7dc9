/*
 * Carries a response whose data describes one gift: its ids, a receive flag, total and used
 * counts, texts, icon, invitation code, a start and end time and a nested game entry. The nested
 * GameInfoBean has the same fields as EveryDayChoseBean.DataBean plus gameSubscribe. It is its own
 * type, so the two cannot be assigned to each other. Every field is public with a getter and no
 * setter.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class GiftDetailBean {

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
        public int id;
        public int gameId;
        /**
         * isReceive, totalCount and usedCount are independent ints; the class keeps no relation
         * between them, so any check such as used not exceeding total is left to the reader.
         */
        public int isReceive;
        public int totalCount;
        public int usedCount;
        public String title;
        public String description;
        public String icon;
        public String instruction;
        public String invitationCode;
        /**
         * Both times are longs held exactly as received; nothing here fixes their unit or checks
         * that startTime comes before endTime.
         */
        public long startTime;
        public long endTime;
        /**
         * Stays null until assigned, so a filled data entry can still lack game info.
         */
        public GameInfoBean gameInfo;

        public int getId() {
            return id;
        }

        public int getGameId() {
            return gameId;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public GameInfoBean getGameInfo() {
            return gameInfo;
        }

        public static class GameInfoBean {
            public int id;
            public String name;
            public String icon;
            public String singleDescribe;
            public String downloadUrl;
            public String packageName;
            public float score;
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
