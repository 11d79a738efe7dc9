/*
 * A mutable id and title pair, each field public with a getter and setter.
 */
package com.telvovex.app.store.hd.ui.entities;

public class TabLayoutViewBean {
    public int id;
    public String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
