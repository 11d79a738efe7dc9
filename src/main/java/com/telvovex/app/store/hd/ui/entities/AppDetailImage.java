/*
 * Image entry for detail media; getType overrides IVideoOrImageViewBean, so this can share a List
 * of that type with AppDetailVideo.
 */
package com.telvovex.app.store.hd.ui.entities;

public class AppDetailImage implements IVideoOrImageViewBean{
    public String coverImage;
    public int type ;

    public String getCoverImage() {
        return coverImage;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
