/*
 * Fixed set of download, install, subscription and outline states, each paired with an integer
 * code that matches its declaration position, from 0 to 14.
 */
package unnamed;

public enum DownloadStatus {
  
  INSTALL(0),
  CONNECTION(1),
  DOWNLOADING(2),
  DOWNLOAD_FINISH(3),
  DOWNLOAD_PAUSE(4),
  DOWNLOAD_STOP(5),
  ERROR(6),
  DOWNLOAD_WAIT(7),
  INSTALL_START(8),
  INSTALL_FINISH(9),
  UNINSTALL_FINISH(10),
  UPGRADE(11),
  SUBSCRIBE(12),
  SUBSCRIBED(13),
  OUTLINE(14);
  
  /**
   * Readable directly or through getCode; both give the same value.
   */
  public final int code;
  
  DownloadStatus(int code) {
    this.code = code;
  }
  
  public int getCode() {
    return code;
  }
  
}
