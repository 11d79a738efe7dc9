/*
 * Room entity for one download: the package, source url, file name and path, byte size, progress,
 * a status code and an error code. The public fields are mirrored by getters and setters.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class DownloadRecord {

    /**
     * A boxed Long, so the value stays null until Room inserts the row and assigns a generated
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    public Long taskId;

    public String packageName;

    public String url;

    public String fileName;

    /**
     * A long, so byte counts above the int range still fit.
     */
    public long size;

    public int progress;

    public int status;

    public int errorCode;

    public String filePath;

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
