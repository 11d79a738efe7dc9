/*
 * Exercises the background service, self-update, the patch handler and the debug screen on a
 * Robolectric device, against the backend whose address comes from the store.baseUrl system
 * property. Service work is run by building AppCenterCNService and calling onHandleIntent on the
 * test thread. Account, package and table state is arranged first, and server-side state is set
 * with authenticated posts to the backend. The update tests go from a launch to UpdateDialog, then
 * UpdateLoadingDialog, then the download listener, and they judge installs by whether an APK
 * installer intent was started. Each test begins signed out, with version 308 marked as ignored.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.service.AppCenterCNService;
import com.telvovex.app.store.hd.ui.entities.UpdateInfoViewBean;
import com.telvovex.app.store.hd.ui.activity.DebugActivity;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.widget.dialog.ForceUpdateDialog;
import com.telvovex.app.store.hd.ui.widget.dialog.UpdateDialog;
import com.telvovex.app.store.hd.ui.widget.dialog.UpdateLoadingDialog;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AccountManager;
import unnamed.ApiCacheDao;
import unnamed.AppDownloader;
import unnamed.DownloadCallback;
import unnamed.DownloadStatus;
import unnamed.DownloadTask;
import unnamed.PathConfig;
import unnamed.UpdateManager;
import unnamed.u10;

/** The background service, self-update, the patch handler and the debug screen, from the program's start. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ServiceJobsTest {

    /**
     * Action prefix that serviceIntent completes. For example, "init" gives
     * com.telvovex.app.store.hd.init.
     */
    private static final String ACTION = "com.telvovex.app.store.hd.";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Marking 308 as ignored keeps the update dialog off ordinary launches. offeredUpdate
        // removes the key when a test wants the offer.
        SPUtils.getInstance().put("ignoreVersion", 308);
        // Clears every account field so that no session carries over from the previous test.
        new AccountManager.AccountEditor().setFlag(false).setUserId("").setToken("").setNickName("")
                .setHeadLogo("").setAutograph("").setBindPhone("").apply();
    }

    /** Runs one service start the way Android hands it to the IntentService. */
    private static void runService(Intent intent) {
        // The service intent is started through Robolectric, which only records it, so the test
        // creates the service and runs onHandleIntent itself, synchronously.
        assertEquals(AppCenterCNService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(AppCenterCNService.class, intent).create().get().onHandleIntent(intent);
    }

    private Intent serviceIntent(String action) {
        return new Intent(app, AppCenterCNService.class).setAction(ACTION + action);
    }

    /**
     * Same token form as the backend issues, tk-<uid>-<issue seconds>. The placeholder nickname
     * lets the profile sync be seen when it replaces the nickname.
     */
    private static void signedInAs(String userId, long tokenIssuedSeconds) {
        new AccountManager.AccountEditor().setFlag(true).setUserId(userId).setToken("tk-" + userId + "-" + tokenIssuedSeconds)
                .setNickName("旧昵称").apply();
    }

    /** Server-side state for the signed-in user, set up over the backend's own API. */
    private static void post(String path, String json) throws IOException {
        // Sends the stored uid and token as a JSON auth header, so the backend files the state
        // under the signed-in user. Any answer not starting with code 0 fails the test.
        AccountManager account = AccountManager.getInstance();
        Request request = new Request.Builder().url(System.getProperty("store.baseUrl") + path)
                .header("auth", "{\"uid\":\"" + account.getUserId() + "\",\"token\":\"" + account.getToken() + "\"}")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response body after it has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().startsWith("{\"code\":0"));
        }
    }

    /**
     * Registers a package with the given version in the shadow package manager, so the service
     * sees it as installed.
     */
    private void installed(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Stores the status's numeric code and the file's absolute path, as the service reads them
     * back.
     */
    private static DownloadTask task(String packageName, DownloadStatus status, File file) {
        DownloadTask task = new DownloadTask();
        task.setPackageName(packageName);
        task.setStatus(status.getCode());
        task.setPath(file.getAbsolutePath());
        return task;
    }

    /**
     * Creates the directory when needed and writes the content as UTF-8. The content's length sets
     * the file size, so "12345" gives 5 bytes.
     */
    private static File file(String dir, String name, String content) throws IOException {
        FileUtils.createOrExistsDir(dir);
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Reads the text from the toast's custom view through R.id.message rather than from the
     * shadow's text.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initHousekeepsRefreshesTheTokenAndSyncs() throws Exception {
        // The token was issued ten minutes ago, and the init run is expected to replace it.
        long issued = System.currentTimeMillis() / 1000 - 600;
        signedInAs("u13700137001", issued);
        installed("com.example.games.starfarm", 100);
        installed("com.example.games.pixelisle", 233);
        ApiCacheDao tasks = DbHelper.getInstance().getAppDao();
        for (DownloadTask t : tasks.getAll()) tasks.delete(t);
        // Three files in the APK directory: one belongs to a downloading task, one to a finished
        // task, and one to no task.
        File running = file(PathConfig.apkDir, "running.apk", "12345");
        File finished = file(PathConfig.apkDir, "finished.apk", "123");
        File stray = file(PathConfig.apkDir, "stray.apk", "1");
        tasks.insert(task("com.example.games.velocityrush", DownloadStatus.DOWNLOADING, running));
        tasks.insert(task("com.example.games.hoopfever", DownloadStatus.DOWNLOAD_FINISH, finished));

        StartApp.launch();
        // Launching starts the init service without running it, so the intent is taken from the
        // queue and run here.
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(ACTION + "init", init.getAction());
        runService(init);

        // Housekeeping keeps the file of the download in progress and deletes the finished task's
        // file and the file with no task.
        assertTrue(running.exists());
        assertFalse(finished.exists());
        assertFalse(stray.exists());
        DownloadTask paused = tasks.findByPackageName("com.example.games.velocityrush");
        assertEquals(DownloadStatus.DOWNLOAD_PAUSE.getCode(), paused.getStatus());
        // The interrupted download is marked as paused, and its length is the 5 bytes already on
        // disk.
        assertEquals(5, paused.getDownloadLength());
        StoreTestRunner.waitFor(() -> !AccountManager.getInstance().getToken().equals("tk-u13700137001-" + issued));
        assertTrue(AccountManager.getInstance().getToken().startsWith("tk-u13700137001-"));
        // The installed packages get task rows: version 100 of starfarm is marked for upgrade and
        // version 233 of pixelisle as installed.
        StoreTestRunner.waitFor(() -> tasks.findByPackageName("com.example.games.pixelisle") != null
                && tasks.findByPackageName("com.example.games.starfarm") != null);
        assertEquals(DownloadStatus.UPGRADE.getCode(), tasks.findByPackageName("com.example.games.starfarm").getStatus());
        assertEquals(DownloadStatus.INSTALL_FINISH.getCode(), tasks.findByPackageName("com.example.games.pixelisle").getStatus());
        // Waits for the profile sync to replace the placeholder nickname set by signedInAs.
        StoreTestRunner.waitFor(() -> AccountManager.getInstance().getNickName().equals("u13700137001"));
    }

    @Test
    public void theSyncsSentAfterSignInFillTheCollectionSubscriptionAndGiftTables() throws Exception {
        signedInAs("u13700137002", System.currentTimeMillis() / 1000);
        // Server state for the user: two collections, two reservations and one accepted gift.
        post("/cas/collect/v1.1/update", "{\"gameId\":1,\"status\":1}");
        post("/cas/collect/v1.1/update", "{\"gameId\":3,\"status\":1}");
        post("/cas/subscribe/v1.1/update", "{\"gameId\":10,\"status\":1}");
        post("/cas/subscribe/v1.1/update", "{\"gameId\":2,\"status\":1}");
        post("/cas/gift/v1.1/accept", "{\"id\":1}");
        DbHelper db = DbHelper.getInstance();
        // Empties the three local tables so that only the syncs below can fill them.
        db.getTaskDao().deleteAll();
        db.getSettingDao().deleteAll();
        db.getRecordDao().deleteAll();

        for (String action : new String[]{"syncSubscribe", "syncCollection", "syncGift"}) {
            runService(serviceIntent(action));
        }
        // Expected totals: two collection rows, one gift, and the two reservations split into one
        // recommended game (id 10) and one subscribed game (id 2).
        StoreTestRunner.waitFor(() -> db.getTaskDao().getAll().size() == 2 && db.getRecordDao().getAllGifts().size() == 1
                && db.getSettingDao().getRecommendedGames().size() == 1 && db.getSettingDao().getSubscribedGames().size() == 1);
        // The store opened again in the same process syncs again: still one row per reservation.
        long synced = db.getSettingDao().getSubscribedGames().get(0).getUpdateTime();
        runService(serviceIntent("syncSubscribe"));
        StoreTestRunner.waitFor(() -> db.getSettingDao().getRecommendedGames().get(0).getUpdateTime() > synced
                && db.getSettingDao().getSubscribedGames().get(0).getUpdateTime() > synced);
        assertEquals(1, db.getSettingDao().getRecommendedGames().size());
        assertEquals(1, db.getSettingDao().getSubscribedGames().size());
        assertNotNull(db.getTaskDao().getByPackageName("com.example.games.starfarm"));
        assertNotNull(db.getTaskDao().getByPackageName("com.example.games.velocityrush"));
        // The backend names no package for a game not yet released; the service stores its placeholder.
        assertEquals("com.telvovex.fictitious10", db.getSettingDao().getRecommendedGames().get(0).getPackageName());
        assertEquals("com.example.games.abyssecho", db.getSettingDao().getSubscribedGames().get(0).getPackageName());
        assertEquals(1, db.getRecordDao().getAllGifts().get(0).getGiftId());
    }

    /** The notice is posted once and removed after 3 s; another notification (its id equal to the game id) stays. */
    @Test
    public void aReleasedReservedGamePostsItsNoticeOnce() throws Exception {
        signedInAs("u13700137003", System.currentTimeMillis() / 1000);
        // A reservation for game 18, which the syncOnLineGame action treats as released.
        post("/cas/subscribe/v1.1/update", "{\"gameId\":18,\"status\":1}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An unrelated notification is posted under id 18, the same id as the game, to check that
        // removing the notice leaves it in place.
        notifications.notify(18, new Notification.Builder(app).setSmallIcon(R.drawable.ic_small).setTicker("other").build());

        runService(serviceIntent("syncOnLineGame"));
        // Two notifications: the unrelated one and the new release notice.
        StoreTestRunner.waitFor(() -> shadowOf(notifications).size() == 2);
        assertTrue(shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "你预约的游戏云端城邦已经上线".equals(String.valueOf(n.tickerText))));
        // Advances the main looper's clock by 3 s, which runs the notice's delayed removal. Only
        // the notification under id 18 remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("other", String.valueOf(shadowOf(notifications).getNotification(18).tickerText));

        runService(serviceIntent("syncOnLineGame"));
        // Gives the second run's background work a second before the looper is drained. The count
        // of 1 shows that the notice was not posted again.
        Thread.sleep(1000);
        idle();
        assertEquals(1, shadowOf(notifications).size());
    }

    /** The last dialog of this type shown and still showing, or null (a first start also shows the batch-install dialog). */
    private static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        // Keeps the last matching dialog in show order. An earlier one, such as the batch-install
        // dialog from a first start, is passed over.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        return found != null && found.isShowing() ? found : null;
    }

    /** The update dialog the main screen shows for the backend's newer version (3.0.8). */
    private UpdateDialog offeredUpdate() {
        // Removing the ignore mark lets the launch offer 3.0.8.
        SPUtils.getInstance().remove("ignoreVersion");
        UpdateDialog earlier = showing(UpdateDialog.class);
        // Dismissing a still-showing dialog from an earlier call keeps the wait below from being
        // satisfied by that old dialog.
        if (earlier != null) earlier.dismiss();
        StartApp.launch();
        StoreTestRunner.waitFor(() -> showing(UpdateDialog.class) != null);
        return showing(UpdateDialog.class);
    }

    /** Hands the download's completion on to the dialog and notes that it arrived. */
    private static AtomicBoolean completion(UpdateLoadingDialog loading) {
        AtomicBoolean done = new AtomicBoolean();
        ((AppDownloader) loading.iDownloadHelper).setListener(new DownloadCallback() {
            @Override
            public void onDownloading(String speed, long current, long total) {
                loading.onDownloading(speed, current, total);
            }

            @Override
            public void onComplete(String path) {
                loading.onComplete(path);
                done.set(true);
            }
        });
        return done;
    }

    @Test
    public void theNewerVersionIsOfferedAndIgnoringItIsRemembered() throws Exception {
        UpdateDialog dialog = offeredUpdate();
        assertEquals("3.0.8", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // Remind later closes the dialog without storing anything, so the ignored version reads as
        // the default 0.
        dialog.findViewById(R.id.btn_remind_later).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, SPUtils.getInstance().getInt("ignoreVersion", 0));

        dialog = offeredUpdate();
        // Ignore stores the offered version code, 308, and later launches then skip the offer.
        dialog.findViewById(R.id.btn_ignore).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(308, SPUtils.getInstance().getInt("ignoreVersion", 0));

        // The number of dialogs shown so far. Only dialogs shown after the next launch are checked
        // for an update dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        StartApp.launch();
        // Waits a while, then drains the looper, so that a late update check would have shown its
        // dialog by now.
        Thread.sleep(1500);
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof UpdateDialog);
        }
    }

    /** Main screen → update dialog → update; waits until the loading dialog's download has completed. */
    private UpdateLoadingDialog downloadOfferedUpdate(String md5) {
        UpdateDialog offered = offeredUpdate();
        // A non-null md5 overrides the checksum in the backend's answer before the download
        // starts.
        if (md5 != null) offered.upDateInfoViewBean.setMd5(md5);
        offered.findViewById(R.id.btn_update).performClick();
        // Clicking update must replace the offer with the loading dialog. completion then attaches
        // to that dialog's downloader.
        UpdateLoadingDialog loading = showing(UpdateLoadingDialog.class);
        assertNotNull(loading);
        AtomicBoolean done = completion(loading);
        StoreTestRunner.waitFor(done::get);
        return loading;
    }

    @Test
    public void theUpdateIsInstalledOnlyWhenItsMd5AndSignatureMatch() {
        String apk = PathConfig.downloadDir + "/发现新版本 3.0.8.apk";
        Signature ours = new Signature("0a0b0c0d"), theirs = new Signature("01020304");
        // The installed app is given the signature ours, and the archive info for the download
        // path is registered with the same signature. Later steps only swap the archive's
        // signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{ours};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk, archive);

        // An answer whose MD5 is not the file's: refused.
        downloadOfferedUpdate("00000000000000000000000000000000");
        assertNull("an update with another MD5 was installed", shadowOf(app).getNextStartedActivity());

        // The right file, signed by another key: refused.
        archive.signatures = new Signature[]{theirs};
        UpdateLoadingDialog loading = downloadOfferedUpdate(null);
        // The file's MD5 matches the answer here, so the refusal that follows can only come from
        // the signature.
        assertEquals(loading.upDateInfoViewBean.getMd5(), FileUtils.getFileMD5ToString(apk).toLowerCase());
        assertNull("an update signed by another key was installed", shadowOf(app).getNextStartedActivity());

        archive.signatures = new Signature[]{ours};
        downloadOfferedUpdate(null);
        // With the matching checksum and signature, an install intent with the APK MIME type is
        // started.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // The silent update (type 2: MainActivity.checkUpdate hands it to UpdateManager) checks the same two things.
        UpdateInfoViewBean silent = loading.upDateInfoViewBean;
        archive.signatures = new Signature[]{theirs};
        silentUpdate(silent, apk);
        assertNull("a silent update signed by another key was installed", shadowOf(app).getNextStartedActivity());
        archive.signatures = new Signature[]{ours};
        silentUpdate(silent, apk);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        // A download that fails says so, and the dialog stays for cancel.
        UpdateDialog offered = offeredUpdate();
        offered.upDateInfoViewBean.setDownloadUrl(offered.upDateInfoViewBean.getDownloadUrl() + ".missing");
        offered.findViewById(R.id.btn_update).performClick();
        UpdateLoadingDialog failed = showing(UpdateLoadingDialog.class);
        StoreTestRunner.waitFor(() -> "下载失败".equals(failed.tvSpeed.getText().toString()));
        assertTrue(failed.isShowing());
    }

    private static void silentUpdate(UpdateInfoViewBean update, String apk) {
        // Deletes the earlier download first, so the MD5 wait can only pass on the file this
        // update fetches.
        new File(apk).delete();
        UpdateManager.getInstance().startUpdate(update);
        StoreTestRunner.waitFor(() -> update.getMd5().equalsIgnoreCase(FileUtils.getFileMD5ToString(apk)));
        try {
            // settle gives the update's install step time to run before the caller checks for an
            // installer intent. An interrupt is rethrown as an assertion failure.
            StoreTestRunner.settle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aForcedUpdateLeadsOnlyToTheDownload() {
        UpdateDialog offered = offeredUpdate();
        offered.dismiss();
        // The forced flag is set on the offered info, and the forced dialog is built directly from
        // it.
        offered.upDateInfoViewBean.setForceUpdate(true);
        // MainActivity.checkUpdate's branch for a forced update (the backend forces below 3.0.0).
        ForceUpdateDialog forced = new ForceUpdateDialog(offered.context);
        forced.setUpDateInfoViewBean(offered.upDateInfoViewBean);
        forced.show();
        assertEquals("3.0.8", ((TextView) forced.findViewById(R.id.tv_app_version)).getText().toString());
        // The forced dialog's only button closes it and opens the loading dialog.
        forced.findViewById(R.id.btn_update_app).performClick();
        assertFalse(forced.isShowing());
        assertNotNull(showing(UpdateLoadingDialog.class));
    }

    @Test
    public void thePatchHandlerHandsALegalPatchOnAndRefusesAnEmptyOne() throws Exception {
        File patch = file(app.getFilesDir().getPath(), "patch_signed_7zip.apk", "patch");
        File empty = file(app.getFilesDir().getPath(), "empty_patch.apk", "");
        // A file with content is handed on with 0 and recorded as the last patch path. An empty
        // file gets -2, and the recorded path stays the earlier one.
        assertEquals(0, u10.getPatchListener().applyPatch(patch.getPath()));
        assertEquals(patch.getPath(), TinkerPatchService.getLastPatchPath());
        assertEquals(-2, u10.getPatchListener().applyPatch(empty.getPath()));
        assertEquals(patch.getPath(), TinkerPatchService.getLastPatchPath());
    }

    @Test
    public void theDebugScreenOpensByItsIntentAndItsButtonsAct() throws Exception {
        // adb's explicit intent comes from outside the app: the screen must be exported.
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, DebugActivity.class), 0).exported);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, new Intent(app, DebugActivity.class))
                .setup().visible().get();
        debug.findViewById(R.id.btn_down_1).performClick();
        debug.findViewById(R.id.btn_download_1).performClick();
        // Advances the clock by 4 s, which lets both download buttons' progress reach 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(100, debug.downloadButton1.progress);
        assertEquals(100, debug.downloadButton2.progress);
        EditText url = debug.findViewById(R.id.et_url);
        // The clear button leaves debug.videoUrl in the URL field, and the reset button fills the
        // text field with debug.imageUrl.
        debug.findViewById(R.id.btn_clear_url).performClick();
        assertEquals(debug.videoUrl, url.getText().toString());
        debug.findViewById(R.id.btn_reset_text).performClick();
        assertEquals(debug.imageUrl, ((EditText) debug.findViewById(R.id.et_text)).getText().toString());
        debug.findViewById(R.id.btn_request_permission).performClick();
        assertEquals("权限允许", lastToast());
        assertEquals(DownloadStatus.SUBSCRIBED, ((com.telvovex.app.store.hd.ui.widget.view.DownloadButton) debug.findViewById(R.id.db_download_2)).state);

        String trailer = System.getProperty("store.baseUrl") + "/files/video/trailer.mp4";
        // ShadowMediaPlayer only prepares sources that have registered media info. This one lasts
        // 10000 ms and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(debug, Uri.parse(trailer)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        url.setText(trailer);
        debug.findViewById(R.id.btn_play).performClick();
        idle();
        assertTrue(debug.playerReady);
        assertTrue(debug.player.isPlaying());
        // The release button stops playback.
        debug.findViewById(R.id.btn_play_release).performClick();
        assertFalse(debug.player.isPlaying());
    }
}
