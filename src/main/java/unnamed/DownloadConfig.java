package unnamed;

/**
 * The download channel picked on the debug screen.
 */
public class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();
    public DownloadCallback2.DownloadChannel downloadChannel = DownloadCallback2.DownloadChannel.NOX_DOWNLOAD;

    public void setDownloadChannel(DownloadCallback2.DownloadChannel downloadChannel) {
        this.downloadChannel = downloadChannel;
    }
}
