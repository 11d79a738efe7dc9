package unnamed;

import com.blankj.utilcode.util.AppUtils;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The NOX_DOWNLOAD channel. Each download runs on its own pool thread and writes into its task's
 * file under PathConfig.apkDir; a file already partly there is continued with a Range request.
 * The task row is created here; every state change goes through DownloadManager2, which writes
 * the row and tells the listeners. AppInfo's slots bound how many run at once.
 */
public class DownloadTaskManager implements DownloadCallback2 {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Map<String, Job> jobs = new ConcurrentHashMap<>();
    public final ApiCacheDao taskDao = DbHelper.getInstance().getAppDao();
    public final AppInfo appInfo = AppInfo.getInstance();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the package's task row on its first download; a stored row, paused or failed, is
     * continued.
     */
    @Override
    public void download(AppViewBean appViewBean) {
        DownloadTask task = taskDao.findByPackageName(appViewBean.getPackageName());
        if (task == null) {
            task = new DownloadTask();
            task.setPackageName(appViewBean.getPackageName());
            task.setName(appViewBean.getName());
            task.setGameId(appViewBean.getGameId());
            task.setLogoUrl(appViewBean.getLogoUrl());
            task.setDescribe(appViewBean.getDescribe());
            task.setDownloadUrl(appViewBean.getDownloadUrl());
            task.setGameType(appViewBean.getGameType());
            task.setPath(new File(PathConfig.apkDir, System.currentTimeMillis() + "_" + appViewBean.getPackageName() + ".apk").getAbsolutePath());
            task.setStatus(DownloadStatus.DOWNLOAD_WAIT.getCode());
            taskDao.insert(task);
        }
        startDownload(task);
    }

    /**
     * Starts at once when a slot is free, else queues the task as waiting.
     */
    @Override
    public void startDownload(DownloadTask task) {
        String packageName = task.getPackageName();
        if (jobs.containsKey(packageName)) {
            return;
        }
        if (appInfo.takeSlot(packageName)) {
            Job job = new Job(task);
            jobs.put(packageName, job);
            // Set before the thread runs, so a pause at once still frees the slot.
            DownloadManager2.getInstance().onConnection(packageName);
            executor.execute(job);
        } else {
            appInfo.addQueued(task);
            DownloadManager2.getInstance().markDownloadWait(packageName);
        }
    }

    @Override
    public void stopTask(String packageName) {
        Job job = jobs.get(packageName);
        if (job != null) {
            job.cancel(false);
        } else {
            DownloadManager2.getInstance().pauseDownload(packageName);
        }
    }

    @Override
    public void delete(String packageName) {
        Job job = jobs.get(packageName);
        if (job != null) {
            job.cancel(true);
        } else {
            DownloadManager2.getInstance().stopDownload(packageName);
        }
    }

    /**
     * Stops and deletes the running download of this url.
     */
    @Override
    public void cancel(String url) {
        for (Job job : jobs.values()) {
            if (job.task.getDownloadUrl().equals(url)) {
                job.cancel(true);
            }
        }
    }

    /**
     * Pauses the running download of this url.
     */
    @Override
    public void stopDownload(String url) {
        for (Job job : jobs.values()) {
            if (job.task.getDownloadUrl().equals(url)) {
                job.cancel(false);
            }
        }
    }

    /**
     * One download. Its thread reports progress, then exactly one of finish (and hands the file
     * to the installer), pause, stop or error, so no progress comes after a pause.
     */
    public class Job implements Runnable {
        public final DownloadTask task;
        public volatile boolean cancelled;
        public volatile boolean deleted;
        public volatile Call call;

        public Job(DownloadTask task) {
            this.task = task;
        }

        public void cancel(boolean delete) {
            deleted = delete;
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            final String packageName = task.getPackageName();
            final DownloadManager2 manager = DownloadManager2.getInstance();
            File file = new File(task.getPath());
            boolean done = false;
            try {
                long start = file.length();
                Request request = new Request.Builder().url(task.getDownloadUrl())
                        .header("Range", "bytes=" + start + "-").build();
                call = client.newCall(request);
                try (Response response = call.execute(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // A server that ignores the range sends the whole file again.
                    if (response.code() != 206) {
                        start = 0;
                    }
                    ResponseBody body = response.body();
                    long total = start + body.contentLength();
                    out.setLength(start);
                    out.seek(start);
                    // Rates and throttles the reports: one a second, and the last one.
                    ProgressListener progress = new DownloadProgressObserver<String>(task.getPath(), new DownloadCallback() {
                        @Override
                        public void onDownloading(String speed, long current, long total) {
                            if (!cancelled) {
                                manager.onDownloading(packageName, speed, current, total);
                            }
                        }

                        @Override
                        public void onComplete(String path) {
                        }
                    });
                    InputStream in = body.byteStream();
                    byte[] buffer = new byte[8192];
                    long current = start;
                    int read;
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        progress.onProgress(current, total);
                    }
                    done = !cancelled;
                }
            } catch (Exception e) {
                // A cancelled call also ends here.
            }
            jobs.remove(packageName);
            if (done) {
                manager.finishDownload(packageName);
                manager.onInstallStart(packageName);
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.installApp(task.getPath());
                    }
                });
            } else if (deleted) {
                manager.stopDownload(packageName);
            } else if (cancelled) {
                manager.pauseDownload(packageName);
            } else {
                manager.markError(packageName);
            }
        }
    }
}
