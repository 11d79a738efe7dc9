/*
 * Reports download progress to a DownloadCallback as a formatted speed string, throttled to about
 * one update per second, and also acts as an RxJava Observer that forwards errors and completion
 * to the same callback. onSubscribe stores the Disposable and resets the speed baseline.
 * onProgress measures against lastBytes/lastTimeMillis and then moves that baseline forward.
 * dispose cancels the stored subscription. Updates lock on the class object, so progress calls
 * from every instance run one at a time.
 */
package unnamed;

import java.util.Locale;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownloadProgressObserver<T> implements ProgressListener, Observer<T> {

    public DownloadCallback listener;
    /**
     * Baseline for the speed calculation; it only moves when an update is actually delivered.
     */
    public long lastTimeMillis = 0;
    public long lastBytes = 0;
    public String fileName;
    public Disposable disposable;

    public DownloadProgressObserver(String fileName, DownloadCallback listener) {
        this.fileName = fileName;
        this.listener = listener;
        // Starts the first interval at construction; onSubscribe restarts it.
        this.lastTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onProgress(long currentBytes, long contentLength) {
        synchronized (DownloadProgressObserver.class) {
            // Below 1000 bytes nothing is reported and the baseline stays unchanged.
            if (currentBytes < 1000) {
                return;
            }
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // Reaching a known contentLength skips the one-second throttle, so the final update
                // is delivered; an unknown length (-1) is always throttled.
                if (currentTimeMillis - lastTimeMillis > 1000 || (contentLength > 0 && currentBytes >= contentLength)) {
                    // 时间间隔大于1秒或下载完成时才进行调用
                    long intervalTime = currentTimeMillis - lastTimeMillis;
                    long intervalBytes = currentBytes - lastBytes;
                    // Bytes per second: 512000 bytes over 2000 ms gives 512000*1000/2000 = 256000,
                    // shown as "250.0KB/s". A zero interval (completion in the same millisecond)
                    // yields 0 instead of dividing by zero.
                    long velocity = intervalTime > 0 ? (intervalBytes * 1000 / intervalTime) : 0;
                    String result = "0.0KB/s";
                    if (velocity > 0) {
                        // Above 1048576 bytes per second the unit switches, e.g. 2097152 gives
                        // "2.0MB/s".
                        if (velocity > 1024 * 1024) {
                            result = String.format(Locale.CHINA, "%.1f", (float) velocity / (1024 * 1024)) + "MB/s";
                        } else {
                            result = String.format(Locale.CHINA, "%.1f", (float) velocity / 1024) + "KB/s";
                        }
                    }
                    if (listener != null) {
                        listener.onDownloading(result, currentBytes, contentLength);
                    }
                    // Advancing the baseline only after reporting makes the next speed cover only
                    // bytes received since this update.
                    lastBytes = currentBytes;
                    lastTimeMillis = currentTimeMillis;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so dispose() can cancel the stream; the baseline is reset so speed is measured from
        // subscription.
        this.disposable = d;
        lastTimeMillis = System.currentTimeMillis();
        lastBytes = 0;
    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onComplete(fileName);
        }
    }

    public void dispose() {
        // Does nothing before subscription or once already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
