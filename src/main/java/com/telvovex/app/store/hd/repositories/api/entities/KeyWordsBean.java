/*
 * Carries a response whose data holds keywords as one String, not a list, so any splitting into
 * separate words is up to the reader.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class KeyWordsBean {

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
        public String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
