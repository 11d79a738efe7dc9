package unnamed;

/**
 * Progress of one file download: speed text such as "1000.0KB/s", bytes so far and total.
 */
public interface DownloadCallback {
    void onDownloading(String speed, long current, long total);

    void onComplete(String path);

    /** The download failed; the file is incomplete. */
    default void onError(Throwable e) {
    }
}
