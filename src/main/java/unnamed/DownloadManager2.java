/*
 * Keeps per-package download and install state in the task database and tells registered
 * AppStatusListener objects about each change on the Android main thread. Each state method looks
 * up the DownloadTask by package name, writes the new status code, and queues an ItemRecord on one
 * EventDispatcher thread. That thread forwards records in queue order to the main thread, where a
 * switch on the record's status calls the matching listener method. finishDownload, and markError,
 * pauseDownload and stopDownload when the stored status is DOWNLOADING or CONNECTION, also release
 * a slot through AppInfo and start whatever task pollNext returns. The single instance is built
 * lazily through Holder and registers itself with PackageWatcher as its PackageStateListener.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;
import com.telvovex.app.store.hd.repositories.DbHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class DownloadManager2 implements PackageWatcher.PackageStateListener {
    public static final String TAG = "l";
    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot, and listeners added or removed
     * from any thread during a dispatch neither throw nor change that pass.
     */
    public List<AppStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Started in the constructor; every listener notification in this class goes through its
     * queue.
     */
    public final EventDispatcher dispatcher = new EventDispatcher();
    public final ApiCacheDao taskDao;
    /**
     * Shared slot and queue bookkeeping; releaseSlot, removeActive, removeQueued and pollNext are
     * the only calls made on it here.
     */
    public final AppInfo appInfo;

    /**
     * Download service for the NOX_DOWNLOAD channel; each task pollNext yields is handed to its
     * startDownload.
     */
    public final DownloadCallback2 downloadService;
    public final PackageWatcher stateListenerRegistry;

    /**
     * Runs once, during Holder's class initialization; the dispatcher thread it starts loops
     * without end.
     */
    public DownloadManager2() {
        dispatcher.start();
        taskDao = DbHelper.getInstance().getAppDao();
        stateListenerRegistry = PackageWatcher.getInstance();
        stateListenerRegistry.addListener(this);
        appInfo = AppInfo.getInstance();
        downloadService = DownloadCallback2.DownloadConfigHolder
                .getInstance(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD);

    }

    /**
     * Lazy holder idiom: the JVM initializes Holder, and so builds the instance, on the first
     * call, and class initialization makes that happen once even under concurrent calls.
     */
    public static DownloadManager2 getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final DownloadManager2 INSTANCE = new DownloadManager2();
    }


    /**
     * downloadLength and totalLength go into the record as start and end, and reach listeners in
     * that order.
     */
    public void onDownloading(String packageName, String speed, long downloadLength, long totalLength) {
        // No task row for the package means no status update and no listener event; every progress
        // call writes the row to the database before notifying.
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            task.setDownloadLength(downloadLength);
            task.setTotalLength(totalLength);
            task.setStatus(DownloadStatus.DOWNLOADING.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setLabel(speed);
            record.setStart(downloadLength);
            record.setEnd(totalLength);
            record.setOwner(DownloadStatus.DOWNLOADING);
            dispatcher.enqueue(record);
        }
    }

    /**
     * Skips a listener already present by equals, so each is called once per event.
     */
    public void addListener(AppStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStatusListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Unlike the download methods, subscribe2 and subscribed touch no task row and notify even
     * when the package has no task.
     */
    public void subscribe2(String packageName) {
        ItemRecord record = new ItemRecord();
        record.setName(packageName);
        record.setOwner(DownloadStatus.SUBSCRIBE);
        dispatcher.enqueue(record);
    }

    public void subscribed(String packageName) {
        ItemRecord record = new ItemRecord();
        record.setName(packageName);
        record.setOwner(DownloadStatus.SUBSCRIBED);
        dispatcher.enqueue(record);
    }

    /**
     * Only stores DOWNLOAD_WAIT and notifies; it does not queue the task in AppInfo or release a
     * slot.
     */
    public void markDownloadWait(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            task.setStatus(DownloadStatus.DOWNLOAD_WAIT.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.DOWNLOAD_WAIT);
            dispatcher.enqueue(record);
        }
    }

    /**
     * Single consumer thread that moves queued records to the main thread; enqueue and the drain
     * share this object's monitor.
     */
    public class EventDispatcher extends Thread {
        public List<ItemRecord> pendingEvents = new CopyOnWriteArrayList<>();

        /**
         * Synchronized so notify is legal and so a record can't be added between run's last size
         * check and its wait(), which would lose the wakeup.
         */
        public final synchronized void enqueue(ItemRecord item) {
            pendingEvents.add(item);
            this.notify();
        }

        @Override
        public void run() {
            // The catch sits inside this loop, so an Exception from the drain or from wait() is
            // swallowed and the thread goes back to draining.
            while (true) {
                try {
                    synchronized (EventDispatcher.this) {
                        while (pendingEvents.size() > 0) {
                            // Takes the oldest record first, so dispatch order matches enqueue
                            // order.
                            ItemRecord record = pendingEvents.remove(0);
                            // Each record goes through this chain, whose accept calls the listener
                            // method that matches the record's owner status. It is posted from this
                            // thread, so listeners get the records in the order they were queued.
                            Observable.just(record)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemRecord>() {
                                @Override
                                public void accept(ItemRecord record) throws Exception {
                                    String packageName = record.getName();
                                    // With no listeners registered at dispatch time the record is
                                    // dropped, not held for a later listener.
                                    if (listeners != null && listeners.size() > 0) {
                                        switch (record.getOwner()) {
                                            case ERROR:
                                                for (AppStatusListener l : listeners) {
                                                    l.onError(packageName);
                                                }
                                                break;
                                            // Only DOWNLOADING records carry label and start/end,
                                            // set by onDownloading.
                                            case DOWNLOADING:
                                                for (AppStatusListener l : listeners) {
                                                    l.onDownloading(packageName, record.getLabel(), record.getStart(), record.getEnd());
                                                }
                                                break;
                                            case DOWNLOAD_PAUSE:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onDownloadPause(packageName);
                                                }
                                                break;
                                            case DOWNLOAD_WAIT:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onDownloadWait(packageName);
                                                }
                                                break;
                                            case DOWNLOAD_FINISH:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onDownloadFinish(packageName);
                                                }
                                                break;
                                            case CONNECTION:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onConnection(packageName);
                                                }
                                                break;
                                            case INSTALL:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onInstall(packageName);
                                                }
                                                break;
                                            case INSTALL_FINISH:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onInstallFinish(packageName);
                                                }
                                                break;
                                            case INSTALL_START:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onInstallStart(packageName);
                                                }
                                                break;

                                            case UNINSTALL_FINISH:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onUninstallFinish(packageName);
                                                }
                                                break;
                                            case SUBSCRIBE:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onSubscribe(packageName);
                                                }
                                                break;
                                            case SUBSCRIBED:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onSubscribed(packageName);
                                                }
                                                break;
                                            case DOWNLOAD_STOP:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onDownloadStop(packageName);
                                                }
                                                break;
                                            case UPGRADE:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onUpgrade(packageName);
                                                }
                                                break;
                                            // Any owner not listed above is reported to listeners
                                            // as an error.
                                            default:
                                                for (AppStatusListener listener : listeners) {
                                                    listener.onError(packageName);
                                                }
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                        // Releases the monitor and sleeps; enqueue calls that blocked during the
                        // drain then add and notify, so none is missed, and a spurious wakeup only
                        // runs an empty drain.
                        this.wait();
                    }
                } catch (Exception e) {
                    String message = "run: Exception:" + e;
                }
            }
        }
    }


    /**
     * The analytics event is tracked before the lookup, so it fires even for a package with no
     * task. The slot is released and the next queued task started before this task is marked
     * DOWNLOAD_FINISH.
     */
    public void finishDownload(String packageName) {
        Analytics.ErrorEvent event = new Analytics.ErrorEvent();
        event.setErrorInfo("nox_download_finish");
        event.setErrorSegment(packageName);
        event.track();
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            appInfo.releaseSlot();
            appInfo.removeActive(packageName);
            // pollNext may return null when nothing is waiting; then no new download starts.
            DownloadTask t = appInfo.pollNext();
            if (t != null) {
                downloadService.startDownload(t);
            }
            task.setStatus(DownloadStatus.DOWNLOAD_FINISH.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.DOWNLOAD_FINISH);
            dispatcher.enqueue(record);
        }
    }

    /**
     * Unlike the other download methods, the ERROR event is queued even when no task row exists,
     * so listeners hear about failures for unknown packages.
     */
    public void markError(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            appInfo.removeQueued(packageName);
            appInfo.removeActive(packageName);
            // Checked before setStatus below overwrites it: only a task stored as DOWNLOADING or
            // CONNECTION frees a slot and lets pollNext's task start, while a failing
            // DOWNLOAD_WAIT task only gets removeQueued and removeActive.
            if (task.getStatus() == DownloadStatus.DOWNLOADING.getCode() || task.getStatus() == DownloadStatus.CONNECTION.getCode()){
                appInfo.releaseSlot();
                DownloadTask t = appInfo.pollNext();
                if (t != null) {
                    downloadService.startDownload(t);
                }
            }
            // The row keeps its data with status ERROR; stopDownload is the only method here that
            // deletes rows.
            task.setStatus(DownloadStatus.ERROR.getCode());
            taskDao.update(task);
        }
        ItemRecord record = new ItemRecord();
        record.setName(packageName);
        record.setOwner(DownloadStatus.ERROR);
        dispatcher.enqueue(record);
    }

    public void pauseDownload(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            appInfo.removeQueued(packageName);
            // Same slot rule as markError: the stored status is read before it is replaced by
            // DOWNLOAD_PAUSE.
            if (task.getStatus() == DownloadStatus.DOWNLOADING.getCode() || task.getStatus() == DownloadStatus.CONNECTION.getCode()) {
                appInfo.releaseSlot();
                DownloadTask t = appInfo.pollNext();
                if (t != null) {
                    downloadService.startDownload(t);
                }
            }
            task.setStatus(DownloadStatus.DOWNLOAD_PAUSE.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.DOWNLOAD_PAUSE);
            dispatcher.enqueue(record);
        }
    }

    /**
     * Stores UPGRADE and notifies; no slot or queue change.
     */
    public void upgrade(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            task.setStatus(DownloadStatus.UPGRADE.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.UPGRADE);
            dispatcher.enqueue(record);
        }
    }


    public void stopDownload(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            appInfo.removeQueued(packageName);
            appInfo.removeActive(packageName);
            // Same slot rule as markError, applied before the row is deleted below, since the
            // status can't be read afterwards.
            if (task.getStatus() == DownloadStatus.DOWNLOADING.getCode() || task.getStatus() == DownloadStatus.CONNECTION.getCode()) {
                appInfo.releaseSlot();
                DownloadTask t = appInfo.pollNext();
                if (t != null) {
                    downloadService.startDownload(t);
                }
            }
            // Deletes the downloaded file and then the row itself, so later lookups for this
            // package find no task and the task-based methods send nothing until a new row exists.
            FileUtils.delete(task.getPath());
            taskDao.deleteByPackageName(packageName);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.DOWNLOAD_STOP);
            dispatcher.enqueue(record);
        }
    }

    /**
     * CONNECTION, like DOWNLOADING, counts as holding a slot in markError, pauseDownload and
     * stopDownload.
     */
    public void onConnection(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            task.setStatus(DownloadStatus.CONNECTION.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.CONNECTION);
            dispatcher.enqueue(record);
        }
    }

    /**
     * The install-start event is tracked whether or not a task exists.
     */
    public void onInstallStart(String packageName) {
        Analytics.ErrorEvent event = new Analytics.ErrorEvent();
        event.setErrorInfo("nox_install_start");
        event.setErrorSegment(packageName);
        event.track();
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            task.setStatus(DownloadStatus.INSTALL_START.getCode());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.INSTALL_START);
            dispatcher.enqueue(record);
        }
    }

    /**
     * Keeps the row, now INSTALL_FINISH, but deletes the downloaded file at its path.
     */
    @Override
    public void onInstallFinish(String packageName) {
        DownloadTask task = taskDao.findByPackageName(packageName);
        if (task != null) {
            task.setStatus(DownloadStatus.INSTALL_FINISH.getCode());
            FileUtils.delete(task.getPath());
            taskDao.update(task);
            ItemRecord record = new ItemRecord();
            record.setName(packageName);
            record.setOwner(DownloadStatus.INSTALL_FINISH);
            dispatcher.enqueue(record);
        }
    }

    /**
     * Only notifies; the task row, if any, keeps its status.
     */
    @Override
    public void onUninstallFinish(String packageName) {
        ItemRecord record = new ItemRecord();
        record.setName(packageName);
        record.setOwner(DownloadStatus.UNINSTALL_FINISH);
        dispatcher.enqueue(record);
    }
}
