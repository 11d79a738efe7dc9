/*
 * Downloads a self-update and installs it. startUpdate stores the update info, builds an
 * AppViewBean from its title and URL, and hands it to the update-channel downloader with this
 * object as the listener. onComplete later compares the file's MD5 with the expected one and
 * checks its signature before installing. Both steps share the stored updateInfo, so startUpdate
 * must run before any completion arrives; on a second call, the later info replaces the earlier
 * one.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.entities.UpdateInfoViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.UpdateLoadingDialog;

/**
 * Self-update without a dialog: downloads the new package on the UPDATE_DOWNLOAD channel and
 * installs it, as UpdateLoadingDialog does, only when its MD5 matches and it is signed as the
 * installed app.
 */
public class UpdateManager implements DownloadCallback {
    private static final UpdateManager INSTANCE = new UpdateManager();
    public UpdateInfoViewBean updateInfo;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void startUpdate(UpdateInfoViewBean updateInfo) {
        this.updateInfo = updateInfo;
        AppDownloader downloader = (AppDownloader) DownloadCallback2.DownloadConfigHolder.create(DownloadCallback2.DownloadChannel.UPDATE_DOWNLOAD);
        downloader.setListener(this);
        AppViewBean appViewBean = new AppViewBean();
        appViewBean.setName(updateInfo.getTitle());
        appViewBean.setDownloadUrl(updateInfo.getDownloadUrl());
        appViewBean.setPackageName("com.telvovex.app.store.hd");
        downloader.download(appViewBean);
    }

    @Override
    public void onDownloading(String speed, long current, long total) {
    }

    @Override
    public void onComplete(String path) {
        String md5 = FileUtils.getFileMD5ToString(path);
        // An empty MD5, meaning the file could not be hashed, or a mismatch (compared ignoring
        // case) ends the method with no install and no callback. A wrong signature does the same.
        if (!StringUtils.isEmpty(md5) && md5.equalsIgnoreCase(updateInfo.getMd5())
                && UpdateLoadingDialog.hasInstalledAppSignature(Utils.getApp(), path)) {
            AppUtils.installApp(path);
        }
    }
}
