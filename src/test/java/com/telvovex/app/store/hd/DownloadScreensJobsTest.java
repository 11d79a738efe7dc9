/*
 * Robolectric tests that drive the store's download flow from the launched main screen, using the
 * card buttons, the download manager screen, package broadcasts and notifications. Each test
 * starts with no download rows, clicks views, and polls StoreTestRunner.waitFor until a button or
 * list reaches the expected DownloadStatus. The helpers at the bottom play Android and the
 * network. They install packages in the shadow package manager and broadcast the matching event to
 * AppCenterCNBroadCast, and they hold the OkHttp dispatcher's lock to stall downloads. They also
 * drain the shadow application's queues of started activities and services. Those queues are
 * consumed as they are read, so an intent taken by one helper is gone for the next.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.receiver.AppCenterCNBroadCast;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.service.AppCenterCNService;
import com.telvovex.app.store.hd.ui.activity.AppDetailActivity;
import com.telvovex.app.store.hd.ui.activity.DownloadManagerActivity;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.widget.dialog.QrCodeDialog;
import com.telvovex.app.store.hd.ui.widget.view.AppStateButton;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import unnamed.ApiCacheDao;
import unnamed.DownloadStatus;
import unnamed.DownloadTask;
import unnamed.DownloadTaskManager;
import unnamed.NotificationHelper;

/**
 * The download buttons on the cards, the download manager and the package events, from
 * the main screen against the backend replacement, as a new user with two apps.
 */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DownloadScreensJobsTest {
    /**
     * Packages whose card buttons the tests look up on the main screen; androidInstalls labels
     * ABYSS with its name and gives any other package the music app's label.
     */
    static final String ABYSS = "com.example.games.abyssecho";
    static final String MUSIC = "com.example.apps.cloudmusic";
    /**
     * MIME type INSTALLER uses to tell an installer hand-off apart from other started activities.
     */
    static final String APK_TYPE = "application/vnd.android.package-archive";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * DAO of the singleton database, so rows written by one test are still there for the next
     * unless newUser removes them.
     */
    final ApiCacheDao tasks = DbHelper.getInstance().getAppDao();

    @Before
    public void newUser() {
        // The database outlives a test in this JVM; a new user has no download rows.
        for (DownloadTask task : tasks.getAll()) {
            tasks.delete(task);
        }
    }

    @Test
    public void twoAppsDownloadFromTheirCardsGoToTheInstallerAndOpenOnceInstalled() throws Exception {
        // Buttons are searched in the main activity's whole view tree, so both cards must be shown
        // at launch.
        View picks = StartApp.launch().getWindow().getDecorView();
        DownloadButton abyss = button(picks, ABYSS);
        DownloadButton music = button(picks, MUSIC);
        abyss.performClick();
        music.performClick();

        // Both installer intents may arrive in either order, so each button's APK is matched below
        // by file name rather than by index.
        List<Intent> installers = installers(2);
        for (DownloadButton button : Arrays.asList(abyss, music)) {
            StoreTestRunner.waitFor(() -> button.state == DownloadStatus.INSTALL_START);
            assertEquals(100, button.progress);
            // the installer gets the APK the backend serves, through the file provider
            File apk = new File(tasks.findByPackageName(button.appViewBean.getPackageName()).getPath());
            // The content URI the file provider hands out is expected to end with the APK's file
            // name.
            assertTrue(installers.stream().anyMatch(i -> i.getData().getLastPathSegment().equals(apk.getName())));
            // The backend is fetched a second time, so the downloaded file must equal what the URL
            // serves now, byte for byte.
            assertArrayEquals(bytes(new URL(button.appViewBean.getDownloadUrl()).openStream()), bytes(new FileInputStream(apk)));
        }

        // Version codes are only what the shadow package manager reports; the button's state after
        // the broadcast depends on how the app compares them with the catalogue.
        androidInstalls(ABYSS, 305, false);
        androidInstalls(MUSIC, 820, false);
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.INSTALL_FINISH && music.state == DownloadStatus.INSTALL_FINISH);
        // Once installed, a click on the button launches the activity androidInstalls registered
        // with the launcher filter.
        music.performClick();
        assertEquals(new ComponentName(MUSIC, MUSIC + ".MainActivity"), shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void aDownloadPausedWhileConnectingResumesToTheInstaller() {
        DownloadButton abyss = button(StartApp.launch().getWindow().getDecorView(), ABYSS);
        // While this lock is held the download cannot get past connecting, so the second click
        // pauses a task that has not received any bytes yet.
        synchronized (network()) {
            abyss.performClick();
            StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.CONNECTION);
            abyss.performClick();
        }
        // The pause only shows once the lock is released and the engine thread can go on.
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.DOWNLOAD_PAUSE);
        assertEquals(DownloadStatus.DOWNLOAD_PAUSE.getCode(), tasks.findByPackageName(ABYSS).getStatus());

        abyss.performClick();
        installers(1);
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.INSTALL_START);
    }

    @Test
    public void aFailedDownloadIsRetriedFromItsButton() {
        DownloadButton abyss = button(StartApp.launch().getWindow().getDecorView(), ABYSS);
        synchronized (network()) {
            abyss.performClick();
            // The job and its OkHttp call exist only after the click has reached the engine, so
            // cancelling earlier would have nothing to act on.
            StoreTestRunner.waitFor(() -> job(ABYSS) != null && job(ABYSS).call != null);
            // the connection drops
            job(ABYSS).call.cancel();
        }
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.ERROR);
        assertEquals(DownloadStatus.ERROR.getCode(), tasks.findByPackageName(ABYSS).getStatus());

        // A click on a button in the ERROR state starts the download again from the beginning.
        abyss.performClick();
        installers(1);
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.INSTALL_START);
    }

    @Test
    public void anOlderInstalledVersionIsUpgradedFromItsButton() {
        DownloadButton abyss = button(StartApp.launch().getWindow().getDecorView(), ABYSS);
        // Installing 300 without replacing sends only the added broadcast, which makes the app ask
        // its service for a sync.
        androidInstalls(ABYSS, 300, false);
        // the service runs the sync the package event asked for, as Android's worker thread would
        Intent sync = startedService("com.telvovex.app.store.hd.syncApp");
        // Robolectric records a started service without running it, so the test builds the service
        // and calls onHandleIntent on this thread with the recorded intent.
        Robolectric.buildService(AppCenterCNService.class, sync).create().get().onHandleIntent(sync);
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.UPGRADE);

        abyss.performClick();
        installers(1);
        // With replacing true, androidInstalls sends a removed event with EXTRA_REPLACING before
        // the added one, as Android does for an update.
        androidInstalls(ABYSS, 305, true);
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.INSTALL_FINISH);
        assertEquals(DownloadStatus.INSTALL_FINISH.getCode(), tasks.findByPackageName(ABYSS).getStatus());
    }

    @Test
    public void theRunningListFollowsTwoDownloadsAndDeletesThePausedOne() {
        MainActivity main = StartApp.launch();
        View picks = main.getWindow().getDecorView();
        DownloadManagerActivity manager;
        // Both downloads stay stalled while the lock is held, so the running list can show two
        // rows and the music download can be paused before either finishes.
        synchronized (network()) {
            button(picks, ABYSS).performClick();
            button(picks, MUSIC).performClick();
            manager = openDownloadManager(main);
            RecyclerView running = manager.findViewById(R.id.runningList);
            StoreTestRunner.waitFor(() -> running.getChildCount() == 2);
            // The recommendations are hidden while the running list has rows.
            assertFalse(manager.findViewById(R.id.recommendList).isShown());
            row(running, "云朵音乐").findViewById(R.id.module_btn_state).performClick();
        }
        RecyclerView running = manager.findViewById(R.id.runningList);
        View abyss = row(running, "深渊回响");
        AppStateButton state = abyss.findViewById(R.id.module_btn_state);
        StoreTestRunner.waitFor(() -> state.state == DownloadStatus.INSTALL_START);
        assertEquals(100, ((ProgressBar) abyss.findViewById(R.id.module_progress)).getProgress());
        assertEquals(DownloadStatus.DOWNLOAD_PAUSE.getCode(), tasks.findByPackageName(MUSIC).getStatus());

        // the installed app leaves the list; the paused one is deleted
        androidInstalls(ABYSS, 305, false);
        // The adapter drops the installed app first. Running the main looper for a second lets
        // delayed work finish, so the removed row's view is gone before the children are counted.
        StoreTestRunner.waitFor(() -> running.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, running.getChildCount());
        // The cancel button removes the paused task's row. With the running list empty it turns
        // GONE and the recommendations are shown.
        row(running, "云朵音乐").findViewById(R.id.module_ib_cancel).performClick();
        StoreTestRunner.waitFor(() -> tasks.findByPackageName(MUSIC) == null);
        RecyclerView recommended = manager.findViewById(R.id.recommendList);
        StoreTestRunner.waitFor(() -> recommended.isShown() && StartApp.texts(recommended).contains("精选游戏"));
        assertEquals(View.GONE, running.getVisibility());
        assertTrue(StartApp.texts(recommended).contains("精选游戏"));
    }

    @Test
    public void theFinishedListOpensAnAppShowsItsQrCodeAndClears() {
        MainActivity main = StartApp.launch();
        button(main.getWindow().getDecorView(), ABYSS).performClick();
        installers(1);
        androidInstalls(ABYSS, 305, false);
        DownloadManagerActivity manager = openDownloadManager(main);
        // Page 1 of the manager's pager is the tab that holds the finished list.
        manager.viewPager.setCurrentItem(1);
        RecyclerView finished = manager.findViewById(R.id.finishRecyclerView);
        StoreTestRunner.waitFor(() -> finished.getChildCount() == 1);
        // an update of the same package keeps its one row
        androidInstalls(ABYSS, 306, true);
        // The update's broadcasts are handled on the main looper; idling it before the count makes
        // sure the list has reacted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished.getAdapter().getItemCount());
        View row = row(finished, "深渊回响");

        // On a finished row this button opens the installed app through its launcher activity.
        row.findViewById(R.id.btn_download).performClick();
        assertEquals(new ComponentName(ABYSS, ABYSS + ".MainActivity"), shadowOf(app).getNextStartedActivity().getComponent());
        row.findViewById(R.id.btn_qr).performClick();
        QrCodeDialog qr = (QrCodeDialog) ShadowDialog.getLatestDialog();
        // The QR image is set some time after the dialog appears, hence the wait.
        StoreTestRunner.waitFor(() -> qr.ivQrCode.getDrawable() != null);
        qr.dismiss();

        // Clearing empties the list at once and shows emptyView. Reopening the manager and finding
        // zero items shows that the clearing outlasted the screen.
        manager.findViewById(R.id.btn_history_clear).performClick();
        assertEquals(0, finished.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.emptyView).getVisibility());
        DownloadManagerActivity reopened = openDownloadManager(main);
        reopened.viewPager.setCurrentItem(1);
        RecyclerView recommended = reopened.findViewById(R.id.recommendRecyclerView);
        StoreTestRunner.waitFor(() -> recommended.isShown() && StartApp.texts(recommended).contains("精选游戏"));
        assertEquals(0, ((RecyclerView) reopened.findViewById(R.id.finishRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anAddedPackageMarksItsTaskInstalledNotifiesAndSyncsAndTheNoticesOpen() throws Exception {
        button(StartApp.launch().getWindow().getDecorView(), ABYSS).performClick();
        installers(1);
        androidInstalls(ABYSS, 305, false);
        DownloadTask task = tasks.findByPackageName(ABYSS);
        // One added broadcast marks the row installed and finished, and sets its status code to
        // INSTALL_FINISH.
        assertTrue(task.isInstalled() && task.isFinished());
        assertEquals(DownloadStatus.INSTALL_FINISH.getCode(), task.getStatus());
        // Throws if the added event did not make the app request the syncApp service.
        startedService("com.telvovex.app.store.hd.syncApp");

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the install notice, as no other notice was posted in this test.
        Notification installed = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("深渊回响安装完成", installed.tickerText.toString());
        installed.fullScreenIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(ABYSS, ABYSS + ".MainActivity"), shadowOf(app).getNextStartedActivity().getComponent());
        // Opening the app from the notice also removes that notice, which leaves the list empty
        // for the reserved-game notice below.
        assertTrue(shadowOf(notices).getAllNotifications().isEmpty());

        // the notice the service posts when a reserved game comes out
        NotificationHelper.getInstance().notifyGameReserved(app, 9, "com.example.games.starexpedition", "星际远征",
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(notices).getAllNotifications().get(0).fullScreenIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The reserved-game notice opens the detail screen with the game id and package name it
        // was posted with.
        assertEquals(9, detail.getIntExtra("gameId", 0));
        assertEquals("com.example.games.starexpedition", detail.getStringExtra("packageName"));
    }

    @Test
    public void aRemovedPackageLosesItsRowAndApkUnlessItIsReplaced() {
        DownloadButton abyss = button(StartApp.launch().getWindow().getDecorView(), ABYSS);
        androidInstalls(ABYSS, 300, false);
        abyss.performClick();
        installers(1);
        File apk = new File(tasks.findByPackageName(ABYSS).getPath());
        assertTrue(apk.exists());

        // A removal that is part of a replace keeps the task row.
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, ABYSS, true);
        assertNotNull(tasks.findByPackageName(ABYSS));
        // the user uninstalls the old copy before installing the new one
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, ABYSS, false);
        assertNull(tasks.findByPackageName(ABYSS));
        assertFalse(apk.exists());
        // The button only hears of the removal after the database work, hence the wait after the
        // immediate assertions.
        StoreTestRunner.waitFor(() -> abyss.state == DownloadStatus.UNINSTALL_FINISH);
    }

    // ---- what Android and the network do around the app ----

    /**
     * The download engine's OkHttp dispatcher. While a test holds its lock, downloads stay connecting, as on a stalled
     * network (the backend's small APKs would otherwise arrive at once over loopback).
     */
    static Object network() {
        // The engine's threads must wait on this same instance, so a test has to lock and release
        // this exact object.
        return DownloadTaskManager.getInstance().client.dispatcher();
    }

    static DownloadTaskManager.Job job(String packageName) {
        // Returns null until a download for the package has reached the engine.
        return DownloadTaskManager.getInstance().jobs.get(packageName);
    }

    /** Android installs the package (with a launcher activity) and sends the package-added broadcast. */
    static void androidInstalls(String packageName, int versionCode, boolean replacing) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = ABYSS.equals(packageName) ? "深渊回响" : "云朵音乐";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Registering a MAIN/LAUNCHER filter lets the app resolve a launch intent for the package,
        // which the open and notification steps rely on.
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        // Android's update sequence is a removed event with EXTRA_REPLACING true followed by an
        // added event with the same flag.
        if (replacing) {
            packageEvent(Intent.ACTION_PACKAGE_REMOVED, packageName, true);
        }
        packageEvent(Intent.ACTION_PACKAGE_ADDED, packageName, replacing);
    }

    /**
     * The broadcast Android sends for a package. Robolectric matches manifest receivers on the action alone, so a
     * "package:" data URI would miss the receiver: the broadcast names it.
     */
    static void packageEvent(String action, String packageName, boolean replacing) {
        Application app = RuntimeEnvironment.getApplication();
        // setClass makes the broadcast explicit, so it reaches the receiver despite the "package:"
        // data.
        Intent event = new Intent(action, Uri.parse("package:" + packageName)).putExtra(Intent.EXTRA_REPLACING, replacing);
        app.sendBroadcast(event.setClass(app, AppCenterCNBroadCast.class));
        // The condition holds at once; the call is made for what the runner does while waiting, so
        // callers can assert right after this returns.
        StoreTestRunner.waitFor(() -> true);
    }

    /** The request the app made to its service with this action. */
    static Intent startedService(String action) {
        Intent started;
        // Non-matching requests are taken from the queue and dropped, so a later call only sees
        // requests made after this one.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (action.equals(started.getAction())) {
                return started;
            }
        }
        throw new AssertionError("no service request " + action);
    }

    /**
     * INSTALLER matches a VIEW intent typed as an APK; MANAGER matches an explicit intent for the
     * download manager screen.
     */
    static final Predicate<Intent> INSTALLER = i -> Intent.ACTION_VIEW.equals(i.getAction()) && APK_TYPE.equals(i.getType());
    static final Predicate<Intent> MANAGER = i -> i.getComponent() != null
            && DownloadManagerActivity.class.getName().equals(i.getComponent().getClassName());

    /** Waits for the app to hand n APKs to Android's installer; other started screens are passed over. */
    static List<Intent> installers(int n) {
        return started(n, INSTALLER);
    }

    static List<Intent> started(int n, Predicate<Intent> wanted) {
        List<Intent> found = new ArrayList<>();
        // Each poll drains every started activity, keeping matches and dropping the rest, and
        // stops once at least n have been found. The list may hold more than n.
        StoreTestRunner.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (wanted.test(i)) {
                    found.add(i);
                }
            }
            return found.size() >= n;
        });
        return found;
    }

    // ---- the screens ----

    static DownloadManagerActivity openDownloadManager(MainActivity main) {
        main.findViewById(R.id.navigation_download_button).performClick();
        // Robolectric records the intent the navigation button starts without creating the screen,
        // so that intent is replayed through buildActivity.
        Intent intent = started(1, MANAGER).get(0);
        // setup and visible lay out and attach the views, so isShown and the list child counts
        // mean what the tests expect.
        return Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().visible().get();
    }

    /** The first shown DownloadButton of a card for the package. */
    static DownloadButton button(View root, String packageName) {
        for (DownloadButton button : views(root, DownloadButton.class)) {
            // Hidden copies of a card are skipped, and the first match in depth-first order wins.
            if (button.isShown() && button.appViewBean != null && packageName.equals(button.appViewBean.getPackageName())) {
                return button;
            }
        }
        throw new AssertionError("no button for " + packageName);
    }

    /** The list row with a text containing this one. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled off the list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + StartApp.texts(list));
    }

    /**
     * Pre-order walk: a matching parent comes before its matching descendants, which is the order
     * button relies on.
     */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    static byte[] bytes(InputStream in) throws Exception {
        // Closes the stream passed in, even if reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
