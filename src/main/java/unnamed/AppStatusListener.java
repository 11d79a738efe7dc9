/*
 * Callback set for the download and install states of each package; DownloadManager2 calls the
 * method that matches the state it records.
 */
package unnamed;

/**
 * Receives the states DownloadManager2 dispatches, one method per DownloadStatus, on the main
 * thread.
 */
public interface AppStatusListener {
    void onError(String packageName);

    /**
     * speed is preformatted text such as "1000.0KB/s"; downloadLength and totalLength are byte
     * counts for the same file.
     */
    void onDownloading(String packageName, String speed, long downloadLength, long totalLength);

    void onDownloadPause(String packageName);

    void onDownloadWait(String packageName);

    void onDownloadFinish(String packageName);

    void onConnection(String packageName);

    void onInstall(String packageName);

    void onInstallFinish(String packageName);

    void onInstallStart(String packageName);

    void onUninstallFinish(String packageName);

    void onSubscribe(String packageName);

    void onSubscribed(String packageName);

    void onDownloadStop(String packageName);

    void onUpgrade(String packageName);
}
