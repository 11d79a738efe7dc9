package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import unnamed.AppRepository;
import unnamed.DownloadManager;
import unnamed.DownloadStatus;
import unnamed.DownloadTask;

/** A card's download button drives the NOX_DOWNLOAD engine; package events come back to it. */
@RunWith(StoreTestRunner.class)
public class DownloadJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private DownloadTask row(String packageName) {
        return DbHelper.getInstance().getAppDao().findByPackageName(packageName);
    }

    /** The detail screen's bean of a catalogue app, and a download button bound to it as the screen binds it. */
    private DownloadButton boundButton(int gameId) {
        AppRepository repository = AppRepository.RepositoryFactory.create();
        AppDetailViewBean[] detail = new AppDetailViewBean[1];
        repository.getAppDetailById(gameId).observeForever(bean -> detail[0] = bean);
        StoreTestRunner.waitFor(() -> detail[0] != null);
        return bind(detail[0]);
    }

    /** Binds a new button as a list or detail screen does; the app starts with no task of its own. */
    private DownloadButton bind(AppViewBean bean) {
        DbHelper.getInstance().getAppDao().deleteByPackageName(bean.getPackageName());
        DownloadButton button = new DownloadButton(app);
        DownloadManager.getInstance().bindObserver(button, bean);
        return button;
    }

    /**
     * Delivers a package broadcast as Android does to a manifest receiver: resolved by the manifest's filter,
     * a new instance, onReceive. (Robolectric's sendBroadcast matches manifest receivers by action only, so an
     * intent with package data reaches none.)
     */
    private void packageBroadcast(String action, String packageName) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    private void downloadAndWait(DownloadButton button) {
        assertEquals(DownloadStatus.INSTALL, button.state);
        button.performClick();
        StoreTestRunner.waitFor(() -> button.state == DownloadStatus.INSTALL_START);
    }

    /** Download from the backend into the APK folder, a task row, then the APK is handed to the installer. */
    @Test
    public void downloadWritesFileAndRowThenStartsInstaller() throws Exception {
        DownloadButton button = boundButton(3);
        // a button rebound from this app to another no longer follows this app
        DownloadButton moved = new DownloadButton(app);
        DownloadManager.getInstance().bindObserver(moved, button.getAppViewBean());
        AppViewBean other = new AppViewBean();
        other.setPackageName("com.example.games.other");
        DownloadManager.getInstance().bindObserver(moved, other);
        downloadAndWait(button);
        assertEquals(DownloadStatus.INSTALL, moved.state);

        DownloadTask task = row("com.example.games.velocityrush");
        assertEquals(DownloadStatus.INSTALL_START.getCode(), task.getStatus());
        File apk = new File(task.getPath());
        byte[] served = getClass().getResourceAsStream("/backend/files/apk/com.example.games.velocityrush-58.apk").readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A download that fails (no such file) is reported as an error and kept as an error row. */
    @Test
    public void failingUrlIsReportedAsError() {
        AppViewBean bean = new AppViewBean();
        bean.setPackageName("com.example.games.missing");
        bean.setName("Missing");
        bean.setDownloadUrl(System.getProperty("store.baseUrl") + "/files/apk/no-such.apk");
        DownloadButton button = bind(bean);
        button.performClick();
        StoreTestRunner.waitFor(() -> button.state == DownloadStatus.ERROR);
        assertEquals(DownloadStatus.ERROR.getCode(), row("com.example.games.missing").getStatus());
    }

    /** A loopback server sending a 256 KB file slowly (4 KB each 40 ms), honouring "Range: bytes=N-". */
    private static final byte[] BIG = new byte[256 * 1024];
    private final List<String> ranges = new CopyOnWriteArrayList<>();

    private HttpServer slowServer() throws Exception {
        for (int i = 0; i < BIG.length; i++) BIG[i] = (byte) (i * 31);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("[^0-9]", ""));
            if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (BIG.length - 1) + "/" + BIG.length);
            ex.sendResponseHeaders(from > 0 ? 206 : 200, BIG.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < BIG.length; i += 4096) {
                    out.write(BIG, i, Math.min(4096, BIG.length - i));
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        return server;
    }

    private DownloadButton bindSlow(HttpServer server, String packageName) {
        AppViewBean bean = new AppViewBean();
        bean.setPackageName(packageName);
        bean.setName(packageName);
        bean.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/" + packageName + ".apk");
        return bind(bean);
    }

    /** Progress is reported while a larger file downloads; pause keeps the part, resume asks for the rest. */
    @Test
    public void pauseAndResumeContinueTheFile() throws Exception {
        HttpServer server = slowServer();
        try {
            DownloadButton button = bindSlow(server, "com.example.games.big");
            button.performClick();
            StoreTestRunner.waitFor(() -> button.state == DownloadStatus.DOWNLOADING && button.progress > 0);

            button.performClick();
            StoreTestRunner.waitFor(() -> button.state == DownloadStatus.DOWNLOAD_PAUSE);
            DownloadTask paused = row("com.example.games.big");
            long part = new File(paused.getPath()).length();
            assertEquals(DownloadStatus.DOWNLOAD_PAUSE.getCode(), paused.getStatus());
            assertTrue(part > 0 && part < BIG.length);
            assertEquals(BIG.length, paused.getTotalLength());
            DownloadButton reopened = new DownloadButton(app);
            DownloadManager.getInstance().bindObserver(reopened, button.getAppViewBean());
            assertEquals(DownloadStatus.DOWNLOAD_PAUSE, reopened.state);
            assertEquals(paused.getDownloadLength() * 100 / BIG.length, reopened.progress);

            button.performClick();
            StoreTestRunner.waitFor(() -> button.state == DownloadStatus.INSTALL_START);
            assertArrayEquals(BIG, Files.readAllBytes(new File(paused.getPath()).toPath()));
            assertEquals("bytes=" + part + "-", ranges.get(ranges.size() - 1));
        } finally {
            server.stop(0);
        }
    }

    /** At most three downloads run at once; a fourth waits and starts when one of them is paused. */
    @Test
    public void fourthDownloadWaitsForAFreeSlot() throws Exception {
        HttpServer server = slowServer();
        try {
            List<DownloadButton> buttons = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                buttons.add(bindSlow(server, "com.example.games.queued" + i));
            }
            for (int i = 0; i < 3; i++) {
                buttons.get(i).performClick();
            }
            StoreTestRunner.waitFor(() -> buttons.get(0).state == DownloadStatus.DOWNLOADING);
            buttons.get(3).performClick();
            StoreTestRunner.waitFor(() -> buttons.get(3).state == DownloadStatus.DOWNLOAD_WAIT);

            buttons.get(0).performClick();
            StoreTestRunner.waitFor(() -> buttons.get(3).state == DownloadStatus.DOWNLOADING);
            assertEquals(DownloadStatus.DOWNLOAD_PAUSE, buttons.get(0).state);
            for (int i = 1; i < 4; i++) {
                DownloadButton button = buttons.get(i);
                StoreTestRunner.waitFor(() -> button.state == DownloadStatus.INSTALL_START);
            }
        } finally {
            server.stop(0);
        }
    }

    /** Package added: the button turns to "open". Package removed: the task row and its file go. */
    @Test
    public void packageEventsComeBackToTheButton() throws Exception {
        DownloadButton button = boundButton(7);
        downloadAndWait(button);
        String path = row("com.example.games.hoopfever").getPath();
        assertTrue(new File(path).exists());

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.games.hoopfever");
        StoreTestRunner.waitFor(() -> button.state == DownloadStatus.UNINSTALL_FINISH);
        assertNull(row("com.example.games.hoopfever"));
        assertFalse(new File(path).exists());

        button.performClick();
        StoreTestRunner.waitFor(() -> button.state == DownloadStatus.INSTALL_START);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.games.hoopfever");
        StoreTestRunner.waitFor(() -> button.state == DownloadStatus.INSTALL_FINISH);
        assertTrue(row("com.example.games.hoopfever").isInstalled());
    }
}
