package unnamed;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * A downloader. NOX_DOWNLOAD is the multi-task app engine (DownloadTaskManager), UPDATE_DOWNLOAD
 * the single-file self-update (AppDownloader).
 */
public interface DownloadCallback2 {
    void download(AppViewBean appViewBean);

    void cancel(String url);

    void stopDownload(String url);

    void startDownload(DownloadTask task);

    /**
     * Pauses the package's download, or takes it out of the wait queue.
     */
    void stopTask(String packageName);

    /**
     * Stops the package's download and deletes its file and task row.
     */
    void delete(String packageName);

    enum DownloadChannel {
        NOX_DOWNLOAD, UPDATE_DOWNLOAD
    }

    class DownloadConfigHolder {
        public static DownloadCallback2 getInstance(DownloadChannel channel) {
            return channel == DownloadChannel.UPDATE_DOWNLOAD ? AppDownloader.getInstance() : DownloadTaskManager.getInstance();
        }

        /**
         * A new AppDownloader for UPDATE_DOWNLOAD, so each caller has its own listener.
         */
        public static DownloadCallback2 create(DownloadChannel channel) {
            return channel == DownloadChannel.UPDATE_DOWNLOAD ? new AppDownloader() : DownloadTaskManager.getInstance();
        }
    }
}
