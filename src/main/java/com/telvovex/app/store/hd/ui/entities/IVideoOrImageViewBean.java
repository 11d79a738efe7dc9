/*
 * Implementers report an int type code through getType; no values are defined here.
 */
package com.telvovex.app.store.hd.ui.entities;

public interface IVideoOrImageViewBean {

    int getType();
}
