/*
 * Video entry for detail media, shaped like AppDetailImage plus a videoUrl; type is not derived
 * from the class and stays 0 until setType is called.
 */
package com.telvovex.app.store.hd.ui.entities;

public class AppDetailVideo implements IVideoOrImageViewBean{
    public String coverImage;
    public int type ;
    public String videoUrl;

    public String getCoverImage() {
        return coverImage;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
