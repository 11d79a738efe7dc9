package unnamed;

import androidx.room.Entity;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * Room entity of the DownloadTask table, one row per package: the app's fields plus the
 * download state. status holds a DownloadStatus code.
 */
@Entity(primaryKeys = "packageName")
public class DownloadTask extends AppViewBean {

    public int status;

    public String path;

    public long totalLength;

    public long downloadLength;

    public boolean installed;

    public boolean finished;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Whether the task is listed among the finished downloads: the same value as {@link #isFinished()}.
     */
    public void setShowInFinishList(boolean showInFinishList) {
        this.finished = showInFinishList;
    }
}
