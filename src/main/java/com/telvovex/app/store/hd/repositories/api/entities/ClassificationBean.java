/*
 * Holds a code, a message and a DataBean with a list of id and title pairs; the getters return the
 * public fields unchanged.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

public class ClassificationBean {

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
         * One row: an int id and a title string, which may be null.
         */
        public static class ListBean {
            public int id;
            public String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
