/*
 * Turns system package broadcasts and two app-specific actions into one state, then acts on it. An
 * installed package marks its stored download record installed and finished, posts a completion
 * notification, informs PackageWatcher and starts the sync service. A removed package, unless it
 * is being replaced, loses its record and downloaded file. The open and show-detail actions cancel
 * the originating notification and launch the app or its detail page. Any exception in this path
 * is caught and dropped.
 */
package com.telvovex.app.store.hd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.service.AppCenterCNService;

import unnamed.ActivityNavigator;
import unnamed.ApiCacheDao;
import unnamed.DownloadTask;
import unnamed.MessageDispatcher;
import unnamed.NotificationHelper;
import unnamed.PackageWatcher;

public class AppCenterCNBroadCast extends BroadcastReceiver {

    private static final int INVALID_STATE = -1;
    private static final int STATE_INSTALL = 0;
    private static final int STATE_UN_INSTALL = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_SHOW_DETAIL = 3;

    /**
     * Taken from the shared database in the constructor; install and removal look up DownloadTask
     * rows by package name through it.
     */
    public ApiCacheDao appDao;

    public AppCenterCNBroadCast() {
        this.appDao = DbHelper.getInstance().getAppDao();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        try {
            // Unknown actions keep INVALID_STATE and fall through to the default branch, doing
            // nothing.
            int state = INVALID_STATE;
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    state = STATE_INSTALL;
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    state = STATE_UN_INSTALL;
                    break;
                case "com.telvovex.app.store.hd.openAppDetail":
                    state = STATE_SHOW_DETAIL;
                    break;
                case "com.telvovex.app.store.hd.openApp":
                    state = STATE_OPEN;
                    break;
            }

            String packageName;
            DownloadTask dbDownloadTask;
            switch (state) {
                case STATE_INSTALL:
                    packageName = intent.getDataString();
                    if (StringUtils.isEmpty(packageName)) {
                        return;
                    }

                    // data string has the form "package:<name>"
                    if (packageName.indexOf(':') != -1) {
                        // Only index 1 is used; "package:" with nothing after it splits to one
                        // element, and the resulting index error ends in the catch below.
                        String[] pkgInfos = packageName.split(":");
                        packageName = pkgInfos[1];
                    }

                    if (StringUtils.isEmpty(packageName)) {
                        return;
                    }

                    dbDownloadTask = appDao.findByPackageName(packageName);
                    // The record update and notification happen only for packages this app has a
                    // record for; the watcher and sync service below run for every added package.
                    if (null != dbDownloadTask) {
                        dbDownloadTask.setInstalled(true);
                        dbDownloadTask.setFinished(true);
                        appDao.update(dbDownloadTask);
                        NotificationHelper.getInstance().notifyInstallComplete(context, packageName);
                    }

                    PackageWatcher.getInstance().onPackageAdded(packageName);
                    startSyncService(context);
                    break;

                case STATE_UN_INSTALL:
                    packageName = intent.getDataString();
                    if (StringUtils.isEmpty(packageName)) {
                        return;
                    }

                    if (packageName.indexOf(':') != -1) {
                        String[] pkgInfos = packageName.split(":");
                        packageName = pkgInfos[1];
                    }

                    if (StringUtils.isEmpty(packageName)) {
                        return;
                    }

                    // an update removes and re-adds the package; ignore it
                    if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        return;
                    }

                    dbDownloadTask = appDao.findByPackageName(packageName);
                    if (null != dbDownloadTask) {
                        // The row is deleted before the file at its stored path, so a failed file
                        // delete still leaves the record gone.
                        appDao.delete(dbDownloadTask);
                        FileUtils.delete(dbDownloadTask.getPath());
                    }

                    PackageWatcher.getInstance().onPackageRemoved(packageName);
                    break;

                case STATE_OPEN:
                    packageName = intent.getStringExtra("packageName");
                    int notificationId = intent.getIntExtra("notificationId", -1);
                    // The default -1 means no notification; 0 and above are valid ids to cancel.
                    if (notificationId > -1) {
                        MessageDispatcher.cancelNotification(notificationId);
                    }

                    if (!StringUtils.isEmpty(packageName)) {
                        ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent(packageName));
                    }

                    break;

                case STATE_SHOW_DETAIL:
                    packageName = intent.getStringExtra("packageName");
                    int appId = intent.getIntExtra("gameId", -1);
                    String appName = intent.getStringExtra("appName");
                    notificationId = intent.getIntExtra("notificationId", -1);
                    if (notificationId > -1) {
                        MessageDispatcher.cancelNotification(notificationId);
                    }

                    // Both a package name and a positive id are required; appName may be null.
                    if (!StringUtils.isEmpty(packageName) && appId > 0) {
                        ActivityNavigator.openAppDetailById(context, appId, packageName, appName);
                    }
                    break;

                default:
                    break;
            }

        } catch (Exception ignored) {}
    }

    /**
     * Called only after an install; an explicit intent to AppCenterCNService with the sync action.
     */
    public final void startSyncService(Context context) {
        Intent intent = new Intent(context, AppCenterCNService.class);
        intent.setAction("com.telvovex.app.store.hd.syncApp");
        context.startService(intent);
    }


}
