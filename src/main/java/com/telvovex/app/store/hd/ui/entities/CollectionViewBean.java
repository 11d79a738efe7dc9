/*
 * Adds no fields or methods; all its state and behavior come from AppViewBean.
 */
package com.telvovex.app.store.hd.ui.entities;

public class CollectionViewBean extends AppViewBean {
}
