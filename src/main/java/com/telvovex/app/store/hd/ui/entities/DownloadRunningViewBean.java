/*
 * Extends AppViewBean with the state of one download in progress: a total length, a downloaded
 * length and a path. Equality depends on the package name alone.
 */
package com.telvovex.app.store.hd.ui.entities;

import androidx.annotation.Nullable;

public class DownloadRunningViewBean extends AppViewBean{
    /**
     * Both lengths are plain longs set by callers; nothing here keeps downloadLength within
     * 0..totalLength.
     */
    public long totalLength;
    public long downloadLength;

    public String path;

    public long getDownloadLength() {
        return downloadLength;
    }

    public String getPath() {
        return path;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Gives true only for another DownloadRunningViewBean whose package name equals this one's, so
     * two beans with different lengths or paths still count as equal. Any other argument,
     * including null, gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof DownloadRunningViewBean){
            DownloadRunningViewBean runningViewBean = (DownloadRunningViewBean) obj;
            String packageName1 = runningViewBean.getPackageName();
            return this.getPackageName().equals(packageName1);
        }

        return false;
    }
}
