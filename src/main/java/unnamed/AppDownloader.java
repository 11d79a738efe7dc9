/*
 * Downloads an app package into the download directory and passes progress, completion and errors
 * on to one registered listener. download checks the network and URL and builds a fresh file path.
 * It then runs a Retrofit request whose body writeToFile streams to disk on an IO thread, and the
 * result is observed on the main thread. The observer field is shared state: the progress
 * interceptor and the subscription both use it, and the stop, cancel and delete calls all work by
 * disposing it. This instance is handed to the observer's constructor, and its onDownloading,
 * onComplete and onError methods forward each event to the listener.
 */
package unnamed;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppDownloader implements DownloadCallback2, DownloadCallback {
    /**
     * Created on the first download and reused by later ones; while it is still null, the stop and
     * cancel methods do nothing.
     */
    public DownloadProgressObserver<String> observer;
    /**
     * May stay null, in which case every event reaching the forwarding methods is dropped.
     */
    public DownloadCallback listener;

    /**
     * INSTANCE is built when this nested class is first loaded, which the JVM does once,
     * thread-safely, on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final AppDownloader INSTANCE = new AppDownloader();
    }

    public static AppDownloader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AppDownloader() {
    }

    public void setListener(DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
    }

    @Override
    public void download(AppViewBean appViewBean) {
        // With no connection the user gets a toast and nothing is created on disk.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showToast("请检查网络链接");
            return;
        }
        String downloadUrl = appViewBean.getDownloadUrl();
        // A null or empty URL returns silently, with no toast and no callback.
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        }
        FileUtils.createOrExistsDir(PathConfig.downloadDir);
        String name = appViewBean.getName();
        // Only the last path segment of the name is kept, so a/b/game becomes game, and then
        // game.apk below.
        if (name != null) {
            name = new File(name).getName();
        }
        // A null or empty name falls back to the current time in milliseconds plus .apk; any other
        // name gets .apk appended unless it already ends with it.
        if (StringUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".apk";
        } else if (!name.endsWith(".apk")) {
            name = name + ".apk";
        }
        final String filePath = PathConfig.downloadDir + "/" + name;
        // Any earlier file at this path is removed so the download starts from an empty file,
        // which writeToFile relies on when it writes from offset zero.
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath);
        }
        FileUtils.createFileByDeleteOldFile(filePath);
        if (this.observer == null) {
            this.observer = new DownloadProgressObserver<>(filePath, this);
        }
        // The same observer feeds the progress interceptor and receives the final result.
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(this.observer);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp will not quietly retry after a connection failure, and connect and read each time
        // out after 60 seconds.
        builder.retryOnConnectionFailure(false);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(progressInterceptor);
        builder.addInterceptor(requestInterceptor);
        // The request and the map step, including the whole disk write, run on an IO thread; the
        // observer receives the file path, or the error, on the main thread.
        new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl("https://store.example").build().create(ApiService.class).download("bytes=0-", downloadUrl).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody baseResponse) throws Exception {
                // An exception thrown here fails the stream, so the observer gets an error instead
                // of a path.
                AppDownloader.this.writeToFile(baseResponse, filePath);
                return filePath;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(this.observer);
    }

    /**
     * Disposing the shared observer ends its subscription; stopDownload below has the same effect.
     */
    @Override
    public void cancel(String url) {
        DownloadProgressObserver<String> downloadObserver = this.observer;
        if (downloadObserver != null) {
            downloadObserver.dispose();
        }
    }

    @Override
    public void stopDownload(String url) {
        DownloadProgressObserver<String> downloadObserver = this.observer;
        if (downloadObserver != null) {
            downloadObserver.dispose();
        }
    }

    /**
     * This channel keeps no task rows: a task is downloaded like any app, and stopping or
     * deleting stops the one download.
     */
    @Override
    public void startDownload(DownloadTask task) {
        download(task);
    }

    /**
     * Goes through stopDownload, so it disposes the shared observer.
     */
    @Override
    public void stopTask(String packageName) {
        stopDownload(packageName);
    }

    /**
     * Goes through cancel, which disposes the shared observer; no file is removed on this path.
     */
    @Override
    public void delete(String packageName) {
        cancel(packageName);
    }

    @Override
    public void onDownloading(String speed, long current, long total) {
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback != null) {
            downloadCallback.onDownloading(speed, current, total);
        }
    }

    @Override
    public void onComplete(String path) {
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback != null) {
            downloadCallback.onComplete(path);
        }
    }

    @Override
    public void onError(Throwable e) {
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback != null) {
            downloadCallback.onError(e);
        }
    }

    /**
     * Copies the body into the file through a 1 MiB buffer until read returns -1; both streams are
     * closed in finally even when a write fails, and errors on close are only printed.
     */
    public final void writeToFile(ResponseBody baseResponse, String path) {
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(path, "rw");
            inputStream = baseResponse.byteStream();
            byte[] buffer = new byte[1048576];
            randomAccessFile.seek(0);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                randomAccessFile.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Wrapped unchecked so the map step rethrows it into the Rx chain.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
