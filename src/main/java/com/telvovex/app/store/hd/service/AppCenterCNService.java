/*
 * Runs background upkeep for an app store on an IntentService worker thread, choosing one task or
 * a full sequence from the Intent's action string. onCreate fetches the DAOs and manager
 * singletons that every task shares and loads the download-task table once into apps. The init
 * action first runs file cleanup, database cleanup and the download-state reset synchronously,
 * then the sync methods. Those sync methods subscribe to AppRepository streams and write into
 * local tables from their consumers, which may happen after onHandleIntent has returned.
 * deleteUselessFiles fills installedPackages, which deleteUselessDb then reads, so the order of
 * those two calls matters.
 */
package com.telvovex.app.store.hd.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;

import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AccountViewBean;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.entities.CollectionViewBean;
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;
import com.telvovex.app.store.hd.ui.entities.SyncAppInfoViewBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountApi;
import unnamed.AccountManager;
import unnamed.ApiCacheDao;
import unnamed.AppMonitor;
import unnamed.AppRepository;
import unnamed.AppStatsManager;
import unnamed.CollectionDao;
import unnamed.CollectionEntity;
import unnamed.DownloadManager2;
import unnamed.DownloadStatus;
import unnamed.DownloadTask;
import unnamed.GiftDao;
import unnamed.GiftEntity;
import unnamed.GiftStateManager;
import unnamed.LoginCallback;
import unnamed.LoginResult;
import unnamed.NotificationHelper;
import unnamed.PathConfig;
import unnamed.SubscribeGame;
import unnamed.SubscribeGameDao;

public class AppCenterCNService extends IntentService {

    public static final String TAG = AppCenterCNService.class.getSimpleName();

    /**
     * All DAOs and managers are fetched in onCreate and shared by every task below; nothing
     * reassigns them afterwards.
     */
    public ApiCacheDao appDao;
    public SubscribeGameDao subscribeDao;
    public CollectionDao collectionDao;
    public GiftDao giftDao;

    /**
     * Snapshot of the download-task table taken once in onCreate; deleteUselessFiles reads this
     * snapshot, while syncDbState and syncApp query appDao directly.
     */
    public List<DownloadTask> apps;
    /**
     * Package names from the rows in apps, appended by deleteUselessFiles and never cleared, so
     * repeated runs add duplicates; deleteUselessDb reads it, and it stays empty until
     * deleteUselessFiles has run in this instance.
     */
    public List<String> installedPackages;

    public DownloadManager2 downloadManager;
    public AccountManager accountManager;
    public NotificationHelper iconManager;

    /**
     * These three are called after syncCollection, syncSubscribe and syncGift write their tables,
     * and each call is guarded by a null check.
     */
    public AppStatsManager collectionRefresher;
    public AppMonitor subscribeRefresher;
    public GiftStateManager giftRefresher;

    public AppCenterCNService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        installedPackages = new ArrayList<>();
        appDao = DbHelper.getInstance().getAppDao();
        // Field names do not follow the DbHelper getters: subscribeDao comes from getSettingDao,
        // collectionDao from getTaskDao and giftDao from getRecordDao.
        subscribeDao = DbHelper.getInstance().getSettingDao();
        collectionDao = DbHelper.getInstance().getTaskDao();
        giftDao = DbHelper.getInstance().getRecordDao();
        // Needs appDao assigned first; this read runs on the main thread, because Service.onCreate
        // runs there.
        apps = appDao.getAll();
        downloadManager = DownloadManager2.getInstance();
        accountManager = AccountManager.getInstance();
        iconManager = NotificationHelper.getInstance();
        collectionRefresher = AppStatsManager.getInstance();
        subscribeRefresher = AppMonitor.getInstance();
        giftRefresher = GiftStateManager.getInstance();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent or null action does nothing, and an action not listed below falls through
        // to default and is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.telvovex.app.store.hd.init":
                // deleteUselessFiles must come before deleteUselessDb because it fills
                // installedPackages; syncDbState resets download states before the network syncs,
                // and those syncs only start subscriptions, so this case can return before their
                // results are written.
                deleteUselessFiles();
                deleteUselessDb();
                syncDbState();
                refreshToken();
                syncApp();
                syncSubscribe();
                syncCollection();
                syncGift();
                syncAccount();
                syncOnLineGame();
                break;
            case "com.telvovex.app.store.hd.syncDbState":
                syncDbState();
                break;
            case "com.telvovex.app.store.hd.syncApp":
                syncApp();
                break;
            case "com.telvovex.app.store.hd.syncSubscribe":
                syncSubscribe();
                break;
            case "com.telvovex.app.store.hd.syncCollection":
                syncCollection();
                break;
            case "com.telvovex.app.store.hd.syncGift":
                syncGift();
                break;
            case "com.telvovex.app.store.hd.syncAccount":
                syncAccount();
                break;
            case "com.telvovex.app.store.hd.syncOnLineGame":
                syncOnLineGame();
                break;
            case "com.telvovex.app.store.hd.deleteUselessFile":
                deleteUselessFiles();
                break;
            case "com.telvovex.app.store.hd.deleteUselessDb":
                // When run alone, deleteUselessDb sees only the names that earlier
                // deleteUselessFiles calls in this service instance added to installedPackages.
                deleteUselessDb();
                break;
            case "com.telvovex.app.store.hd.refreshToken":
                refreshToken();
                break;
            default:
                break;
        }
    }

    /**
     * 删除已安装app表中存在，下载器表中不存的
     */
    public final synchronized void deleteUselessDb() {
        try {
            // Any package reported by AppUtils, system packages included, whose name is not in
            // installedPackages has its task row deleted and its download stopped. Example:
            // installedPackages holds a and b and the device reports a and c, so c is deleted and
            // stopped while a is kept.
            List<AppUtils.AppInfo> packageInfos = AppUtils.getAppsInfo();
            for (AppUtils.AppInfo packageInfo : packageInfos) {
                String packageName = packageInfo.getPackageName();
                if (!installedPackages.contains(packageName)) {
                    appDao.deleteByPackageName(packageName);
                    downloadManager.stopDownload(packageName);
                }

            }
        } catch (Exception e) {
            // The try wraps the whole loop, so one exception stops it and the packages after the
            // failing one are not processed.
            String s = "deleteUselessDb: " + e;
        }
    }


    /**
     * 只删除非正常安装完成的残留的安装包文件
     */
    public final synchronized void deleteUselessFiles() {
        // Collects the paths of task files that must survive; every file in apkDir that is not on
        // this list is deleted below.
        List<String> requestFileNames = new ArrayList<>();
        if (apps != null && apps.size() > 0) {
            for (DownloadTask downloadTask : apps) {

                try {
                    int sS = downloadTask.getStatus();
                    // Kept statuses are INSTALL, CONNECTION, DOWNLOADING, DOWNLOAD_PAUSE and
                    // DOWNLOAD_WAIT. Example: a DOWNLOADING task at apkDir/a.apk and an
                    // INSTALL_FINISH task at apkDir/b.apk, with a.apk, b.apk and c.apk on disk,
                    // leave only a.apk after the delete loop.
                    if (sS == DownloadStatus.INSTALL.getCode() ||
                        sS == DownloadStatus.CONNECTION.getCode() ||
                        sS == DownloadStatus.DOWNLOADING.getCode() ||
                        sS == DownloadStatus.DOWNLOAD_PAUSE.getCode() ||
                        sS == DownloadStatus.DOWNLOAD_WAIT.getCode()) {
                        requestFileNames.add(downloadTask.getPath());
                    }
                } catch (Exception e) {
                    String s = "deleteUselessFile: " + e;
                }
                // Sits outside the try, so the package is added whatever its status and even when
                // reading the status threw.
                installedPackages.add(downloadTask.getPackageName());
            }
        }


        List<File> apkFileList = FileUtils.listFilesInDir(PathConfig.apkDir);

        if (apkFileList != null && apkFileList.size() > 0) {
            for (File file : apkFileList) {
                // Matching is exact string equality, so a stored path must be in the same form as
                // the path FileUtils returns, or the file is deleted.
                if (!requestFileNames.contains(file.getPath())) {
                    FileUtils.delete(file);
                }
            }
        }
    }

    /**
     * 刷新token
     */
    public final void refreshToken() {
        // Does nothing when logged out. The callback runs when AccountApi answers, after this
        // method has returned; only the token is rewritten, and on failure the stored token stays.
        if (accountManager.isLogin()) {
            AccountApi.getInstance().refreshToken(accountManager.getToken(), new LoginCallback() {
                @Override
                public void onSuccess(LoginResult result) {
                    String token = result.getData().getToken();
                    AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                    editor.setToken(token);
                    editor.apply();
                }

                @Override
                public void onFailure(LoginResult result) {
                }
            });
        }
    }

    /**
     * 同步帐号信息
     */
    public final void syncAccount() {
        // Runs only when logged in; the stored profile is read inside the consumer, so the
        // comparison uses the values current when the response arrives.
        if (accountManager.isLogin()) {
            AppRepository.Holder.getInstance().observeAccount().subscribeOn(Schedulers.io()).subscribe(new Consumer<AccountViewBean>() {
                @Override
                public void accept(AccountViewBean accountViewBean) throws Exception {
                    String oldH = accountManager.getHeadLogo();
                    String oldN = accountManager.getNickName();
                    String oldA = accountManager.getAutograph();
                    String oldB = accountManager.getBindPhone();
                    // A null bean leaves the stored profile untouched.
                    if (accountViewBean != null) {
                        String h = accountViewBean.getHeadLogo();
                        String n = accountViewBean.getNickName();
                        String a = accountViewBean.getAutograph();
                        String b = accountViewBean.getBindPhone();
                        // Only fields whose new value differs from the stored one are set, and
                        // apply runs even when none changed. Example: if only the nickname
                        // differs, the editor carries just the nickname.
                        AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                        if (!oldH.equals(h)) {
                            editor.setHeadLogo(h);
                        }
                        if (!oldN.equals(n)) {
                            editor.setNickName(n);
                        }
                        if (!oldA.equals(a)) {
                            editor.setAutograph(a);
                        }
                        if (!oldB.equals(b)) {
                            editor.setBindPhone(b);
                        }
                        editor.apply();
                    }
                }
            }, new Consumer<Throwable>() {
                // Errors are dropped and the stored profile stays as it was.
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * 同步app
     */
    public final void syncApp() {
        // Unlike the other sync methods, this one runs whether or not the user is logged in.
        AppRepository.Holder.getInstance().observeSyncInfo().subscribeOn(Schedulers.io()).subscribe(new Consumer<List<SyncAppInfoViewBean>>() {
            @Override
            public void accept(List<SyncAppInfoViewBean> infos) throws Exception {
                if (infos != null && infos.size() > 0) {

                    // Maps package name to installed version code for non-system apps only; server
                    // entries for system or absent packages are skipped below.
                    List<AppUtils.AppInfo> packageInfos = AppUtils.getAppsInfo();
                    Map<String, Integer> map = new HashMap<>();
                    for (AppUtils.AppInfo packageInfo : packageInfos) {
                        if (!packageInfo.isSystem()) {
                            map.put(packageInfo.getPackageName(), packageInfo.getVersionCode());
                        }
                    }

                    for (SyncAppInfoViewBean info : infos) {
                        // Apps that are not installed as non-system packages are skipped.
                        if (!map.containsKey(info.getPackageName())) {
                            continue;
                        }
                        // No row means the installed app has no task yet, so a row is created to
                        // mirror it.
                        DownloadTask app = appDao.findByPackageName(info.getPackageName());
                        if (app == null) {
                            app = new DownloadTask();
                            app.setInstalled(false);
                            // A new task's file name is the current time in milliseconds and the
                            // package name, followed by .apk, inside apkDir.
                            app.setPath(new File(PathConfig.apkDir, System.currentTimeMillis() + "_" + info.getPackageName() + ".apk").getAbsolutePath());
                            app.setDownloadLength(0);
                            app.setTotalLength(0);

                            app.setDescribe(info.getDescribe());
                            app.setName(info.getName());
                            app.setLogoUrl(info.getLogoUrl());
                            app.setDownloadUrl(info.getDownloadUrl());
                            app.setPackageName(info.getPackageName());
                            app.setGameId(info.getGameId());
                            boolean isUp = false;
                            // Unboxing is safe because the containsKey check above guarantees an
                            // entry. Example: installed version 3 and server version 5 mark the
                            // new row UPGRADE, while installed 5 and server 5 mark it
                            // INSTALL_FINISH.
                            if (map.get(info.getPackageName()) < info.getVersionCode()) {
                                //升级
                                isUp = true;
                                app.setStatus(DownloadStatus.UPGRADE.getCode());
                            } else {
                                //已完全安装
                                app.setStatus(DownloadStatus.INSTALL_FINISH.getCode());
                            }
                            //不存在就插入
                            appDao.insert(app);
                            // The manager is notified only after the insert, so the row is already
                            // stored when it is told.
                            if (isUp) {
                                downloadManager.upgrade(app.getPackageName());
                            } else {
                                downloadManager.onInstallFinish(app.getPackageName());
                            }
                            // Skips the existing-row branch, so a freshly inserted row is not
                            // updated again in the same pass.
                            continue;
                        }
                        // An existing row changes only when the installed version is older: its
                        // URL is replaced, downloadLength is reset to 0 and the status becomes
                        // UPGRADE; otherwise the row is left as it is, whatever its status.
                        if (map.get(info.getPackageName()) < info.getVersionCode()) {
                            app.setDownloadUrl(info.getDownloadUrl());
                            app.setDownloadLength(0);
                            app.setStatus(DownloadStatus.UPGRADE.getCode());
                            //存在且需升级就更新
                            appDao.update(app);
                            downloadManager.upgrade(app.getPackageName());
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stream errors end up here, and so do exceptions thrown inside the consumer
                // above, so rows already written in that pass stay and the rest are not processed.
                String s = "accept: " + throwable;
            }
        });
    }

    /**
     * 同步收藏,服务端返回有效数据，清除以前所有数据
     */
    public final void syncCollection() {
        // Runs only when logged in. A non-null list replaces the whole table, so an empty list
        // clears it, while a null list leaves it untouched.
        if (accountManager.isLogin()) {
            AppRepository.Holder.getInstance().observeCollections().subscribeOn(Schedulers.io()).subscribe(new Consumer<List<CollectionViewBean>>() {
                @Override
                public void accept(List<CollectionViewBean> games) throws Exception {
                    if (games != null) {
                        collectionDao.deleteAll();
                        // Walks from the last server entry to the first, so rows are inserted in
                        // reverse server order: [A, B, C] goes in as C, B, A.
                        for (int i = games.size() - 1; i >= 0; i--) {
                            CollectionViewBean game = games.get(i);
                            CollectionEntity entity = new CollectionEntity();
                            String packageName = game.getPackageName();
                            entity.setDescribe(game.getDescribe());
                            entity.setDownloadUrl(game.getDownloadUrl());
                            entity.setGameId(game.getGameId());
                            entity.setLogoUrl(game.getLogoUrl());
                            entity.setName(game.getName());
                            if (StringUtils.isEmpty(packageName)) {
                                // An entry without a package name gets a placeholder built from
                                // the game id, so the column is never empty. For example, game id
                                // 42 gives com.telvovex.fictitious42.
                                entity.setPackageName("com.telvovex.fictitious" + game.getGameId());
                            } else {
                                entity.setPackageName(packageName);
                            }
                            entity.setGameType(game.getGameType());
                            // updateTime is the local clock at insert time, not a server value.
                            entity.setUpdateTime(System.currentTimeMillis());
                            collectionDao.insert(entity);
                        }
                        // Called after all inserts, even when the list was empty and the table was
                        // only cleared.
                        if (collectionRefresher != null) {
                            collectionRefresher.refresh();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * 重置进行中的下载状态为暂停下载
     */
    public final void syncDbState() {
        // Reads the live table, not the apps snapshot used by deleteUselessFiles.
        List<DownloadTask> tasks = appDao.getAll();
        if (tasks != null && tasks.size() > 0) {
            for (DownloadTask downloadTask : tasks) {
                // The try is inside the loop, so a failure on one task skips only that task.
                try {
                    int sS = downloadTask.getStatus();
                    // INSTALL, CONNECTION, DOWNLOADING, DOWNLOAD_FINISH, ERROR, DOWNLOAD_WAIT and
                    // INSTALL_START all become DOWNLOAD_PAUSE; any status not listed, such as
                    // DOWNLOAD_PAUSE itself, is left alone.
                    if (sS == DownloadStatus.INSTALL.getCode() ||
                        sS == DownloadStatus.CONNECTION.getCode() ||

                        sS == DownloadStatus.DOWNLOADING.getCode() ||
                        sS == DownloadStatus.DOWNLOAD_FINISH.getCode() ||
                        sS == DownloadStatus.ERROR.getCode() ||

                        sS == DownloadStatus.DOWNLOAD_WAIT.getCode() ||
                        sS == DownloadStatus.INSTALL_START.getCode()
                    ) {
                        downloadTask.setStatus(DownloadStatus.DOWNLOAD_PAUSE.getCode());
                        File file = new File(downloadTask.getPath());
                        // downloadLength is set to the bytes actually on disk, or 0 when the file
                        // is missing. Example: a DOWNLOADING task whose file holds 1048576 bytes
                        // is saved as paused with downloadLength 1048576.
                        downloadTask.setDownloadLength(file.exists() ? file.length() : 0);
                        appDao.update(downloadTask);
                        // The row is saved before the manager is told to pause.
                        downloadManager.pauseDownload(downloadTask.getPackageName());
                    }

                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 同步礼包,服务端返回有效数据，清除以前所有数据
     */
    public final void syncGift() {
        // Follows the same replace-all pattern as syncCollection: only when logged in, a non-null
        // list empties giftDao, its entries are inserted in reverse server order, and then
        // giftRefresher is called.
        if (accountManager.isLogin()) {
            AppRepository.Holder.getInstance().observeGifts().subscribeOn(Schedulers.io()).subscribe(new Consumer<List<GiftViewBean>>() {
                @Override
                public void accept(List<GiftViewBean> gifts) throws Exception {
                    if (gifts != null) {
                        giftDao.deleteAll();
                        for (int i = gifts.size() - 1; i >= 0; i--) {
                            GiftViewBean giftViewBean = gifts.get(i);
                            GiftEntity gift = new GiftEntity();
                            gift.setGameId(giftViewBean.getGameId());
                            gift.setGiftId(giftViewBean.getGiftId());
                            gift.setName(giftViewBean.getName());
                            gift.setClassification(giftViewBean.getClassification());
                            gift.setDescribe(giftViewBean.getDescribe());
                            gift.setLogoUrl(giftViewBean.getLogoUrl());
                            gift.setValidityTime(giftViewBean.getValidityTime());
                            gift.setUpdateTime(System.currentTimeMillis());
                            giftDao.insert(gift);
                        }
                        if (giftRefresher != null) {
                            giftRefresher.refresh();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * 同步已预约过的上线游戏
     */
    public final void syncOnLineGame() {
        // Runs only when logged in; this chain has no subscribeOn, so the subscription starts on
        // the calling worker thread.
        if (accountManager.isLogin()) {
            AppRepository.Holder.getInstance().observeApps().subscribe(new Consumer<List<AppViewBean>>() {
                @Override
                public void accept(List<AppViewBean> appInfoViewBeans) throws Exception {
                    if (appInfoViewBeans != null && appInfoViewBeans.size() > 0) {
                        for (AppViewBean info : appInfoViewBeans) {
                            InputStream is = null;
                            try {
                                // Each entry's logo is fetched and decoded before the notification
                                // is posted; any exception for one entry, such as a malformed URL,
                                // skips that entry and the loop moves on.
                                // BitmapFactory.decodeStream returns null for data it cannot
                                // decode, and that null is passed to notifyGameReserved as is.
                                URL url = new URL(info.getLogoUrl());
                                is = url.openConnection().getInputStream();
                                iconManager.notifyGameReserved(AppCenterCNService.this,
                                                               info.getGameId(),
                                                               info.getPackageName(),
                                                               info.getName(),
                                                               BitmapFactory.decodeStream(is)
                                );
                            } catch (Exception e) {
                            } finally {
                                // Closed in finally whether or not the notification was posted.
                                if (is != null) {
                                    is.close();
                                }
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    String s = "accept: " + throwable;
                }
            });
        }
    }

    /**
     * 同步预约
     */
    public final void syncSubscribe() {
        // Runs only when logged in; a non-null list is inserted in reverse server order, and
        // subscribeRefresher is called afterwards even when the list is empty.
        if (accountManager.isLogin()) {
            AppRepository.Holder.getInstance().observeSubscribes()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<SubscribeViewBean>>() {
                        @Override
                        public void accept(List<SubscribeViewBean> games) throws Exception {
                            if (games != null) {
                                // Rows are only inserted here, never cleared. The table is emptied
                                // at app start in TinkerApplicationLike.initDb when
                                // NetworkUtils.isConnected() is true.
                                for (int i = games.size() - 1; i >= 0; i--) {
                                    SubscribeViewBean game = games.get(i);
                                    int classification = game.getClassification();
                                    String packageName = game.getPackageName();
                                    // Classification 0 is stored with gameType 2 and
                                    // classification 1 with gameType 0; entries with any other
                                    // classification are not stored.
                                    if (classification == 0) {
                                        SubscribeGame subscribeGame = new SubscribeGame();
                                        subscribeGame.setClassification(0);
                                        subscribeGame.setGameType(2);
                                        subscribeGame.setDescribe(game.getDescribe());
                                        subscribeGame.setDownloadUrl(game.getDownloadUrl());
                                        subscribeGame.setGameId(game.getGameId());
                                        subscribeGame.setLogoUrl(game.getLogoUrl());
                                        subscribeGame.setName(game.getName());
                                        if (StringUtils.isEmpty(packageName)) {
                                            // Uses the same game-id placeholder as syncCollection
                                            // when the package name is empty; getGameId on the new
                                            // object returns the id set a few lines above.
                                            subscribeGame.setPackageName("com.telvovex.fictitious" + subscribeGame.getGameId());
                                        } else {
                                            subscribeGame.setPackageName(packageName);
                                        }
                                        subscribeGame.setUpdateTime(System.currentTimeMillis());
                                        subscribeDao.insert(subscribeGame);
                                    } else if (classification == 1) {
                                        SubscribeGame subscribeGame = new SubscribeGame();
                                        subscribeGame.setClassification(1);
                                        subscribeGame.setGameType(0);
                                        subscribeGame.setDescribe(game.getDescribe());
                                        subscribeGame.setDownloadUrl(game.getDownloadUrl());
                                        subscribeGame.setGameId(game.getGameId());
                                        subscribeGame.setLogoUrl(game.getLogoUrl());
                                        subscribeGame.setName(game.getName());
                                        if (StringUtils.isEmpty(packageName)) {
                                            subscribeGame.setPackageName("com.telvovex.fictitious" + game.getGameId());
                                        } else {
                                            subscribeGame.setPackageName(packageName);
                                        }
                                        subscribeGame.setUpdateTime(System.currentTimeMillis());
                                        subscribeDao.insert(subscribeGame);
                                    }
                                }
                                if (subscribeRefresher != null) {
                                    subscribeRefresher.refresh();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binders nothing to use, so the service is driven only by started
        // intents that carry the actions above.
        return null;
    }

}
