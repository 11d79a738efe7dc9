/*
 * Acts as a single registry that maps package names to the list item views showing them, and fans
 * out download, install and subscribe callbacks as DownloadStatus events to every view bound to
 * that package. bindObserver sets a view's starting state through dispatchState, then registers it
 * and hands itself to the view as the callback. The view then calls back into startDownload,
 * pauseDownload, dispatchBean, subscribeGame and the rest, which are forwarded to the download
 * dispatcher or the account and repository layer. The only shared mutable state is
 * packageListeners: a concurrent map whose values are copy-on-write lists, so a callback can loop
 * over a list while views bind or unbind.
 */
package unnamed;

import android.content.Context;

import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.BindPhoneDialog;
import com.telvovex.app.store.hd.ui.widget.dialog.SubscribeSuccessDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class DownloadManager implements AppStatusListener, BindCallback {

    /**
     * Values are CopyOnWriteArrayList instances created in bindObserver or movePackage, so every
     * loop below walks a snapshot. unbindObserver removes views but leaves an emptied list in the
     * map, which is why the callbacks check size() as well as null.
     */
    Map<String, List<AppItemView>> packageListeners = new ConcurrentHashMap<>(2048);
    /**
     * Holds the DownloadTask rows, looked up by package name, that dispatchState, startDownload
     * and handleRetry read.
     */
    private final ApiCacheDao gameDao = DbHelper.getInstance().getAppDao();

    /**
     * Used only for SubscribeGame records: dispatchState reads them to override the game type, and
     * subscribeGame inserts or updates them.
     */
    private final SubscribeGameDao subscribeDao= DbHelper.getInstance().getSettingDao();
    /**
     * Used only for CollectionEntity rows, which subscribeGame updates after a successful
     * subscription.
     */
    private final CollectionDao collectionDao =DbHelper.getInstance().getTaskDao();


    private final DownloadManager2 downloadController = DownloadManager2.getInstance();

    /**
     * Only SingletonHolder calls this. Java runs every field initializer, including those declared
     * below this constructor, before this body, so all collaborators exist when the listener is
     * registered. Callbacks can arrive as soon as getInstance is first used.
     */
    private DownloadManager() {
        downloadController.addListener(this);
    }

    private static final String TAG = "j";

    private final AccountManager loginManager = AccountManager.getInstance();
    private final AppRepository platform = AppRepository.RepositoryFactory.create();
    /**
     * Every download action in this class goes through this dispatcher: download, startDownload,
     * cancel and stopTask.
     */
    private final DownloadCallback2 taskDispatcher = DownloadCallback2.DownloadConfigHolder.getInstance(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD);
    private final AppMonitor statsManager = AppMonitor.getInstance();

    /**
     * The holder class is only initialized on its first access, so the instance is created lazily
     * and the JVM's class initialization makes creation happen once.
     */
    public static DownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Every onX callback follows the same pattern: look up the views for the package and send each
     * one the matching status. A package with no bound views, or an emptied list, is ignored.
     */
    @Override
    public void onDownloadPause(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.DOWNLOAD_PAUSE);
            }
        }
    }

    @Override
    public void onInstallFinish(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.INSTALL_FINISH);
            }
        }
    }

    @Override
    public void onDownloadFinish(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.DOWNLOAD_FINISH);
            }
        }
    }


    /**
     * Sends SUBSCRIBE, the same event dispatchState gives for a game type of 1.
     */
    @Override
    public void onSubscribe(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.SUBSCRIBE);
            }
        }
    }


    @Override
    public void onError(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.ERROR);
            }
        }
    }

    @Override
    public void onInstallStart(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.INSTALL_START);
            }
        }
    }


    /**
     * Sends DOWNLOAD_WAIT to bound views, the same event dispatchState gives for a stored
     * DOWNLOAD_WAIT task.
     */
    @Override
    public void onDownloadWait(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.DOWNLOAD_WAIT);
            }
        }
    }


    /**
     * The live stop event is passed on as DOWNLOAD_STOP, while dispatchState shows a stored
     * stopped task as DOWNLOAD_PAUSE.
     */
    @Override
    public void onDownloadStop(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.DOWNLOAD_STOP);
            }
        }
    }


    @Override
    public void onUpgrade(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.UPGRADE);
            }
        }
    }

    /**
     * Only resumes a task that is already stored. A package with no DownloadTask row is silently
     * ignored, and new downloads go through dispatchBean instead.
     */
    @Override
    public void startDownload(String packageName) {
        DownloadTask downloadTask = gameDao.findByPackageName(packageName);
        if (downloadTask != null) {
            taskDispatcher.startDownload(downloadTask);
        }
    }

    @Override
    public void handleRetry(String packageName) {
        // The empty check comes first, so an empty name never reaches AppUtils. A name that is
        // empty or not installed, including a placeholder key from fillPackageName, takes the
        // removal path. That path deletes any stored task, cancels its URL and shows a toast; an
        // installed package is launched instead.
        if (StringUtils.isEmpty(packageName) || !AppUtils.isAppInstalled(packageName)) {
            DownloadTask downloadTask = gameDao.findByPackageName(packageName);
            if (downloadTask != null){
                gameDao.delete(downloadTask);
                taskDispatcher.cancel(downloadTask.getDownloadUrl());
            }
            ToastHelper.showToast("应用已经移除，请重新下载");
        } else {
            AppUtils.launchApp(packageName);
        }


    }

    /**
     * Pause, cancel and delete all make the same stopTask call. None of them removes the stored
     * DownloadTask here.
     */
    @Override
    public void pauseDownload(String packageName) {
        taskDispatcher.stopTask(packageName);

    }

    @Override
    public void cancelDownload(String packageName) {
        taskDispatcher.stopTask(packageName);
    }

    @Override
    public void deleteDownload(String packageName) {
        taskDispatcher.stopTask(packageName);
    }

    /**
     * Re-runs dispatchState for each bound view, using the package name and game type stored on
     * that view's own bean. A view whose bean has been cleared is skipped.
     */
    public void refreshPackage(String packageName) {
        List<AppItemView> appListeners = packageListeners.get(packageName);
        if (appListeners != null) {
            for (AppItemView view : appListeners) {
                AppViewBean viewBean = view.getAppViewBean();
                if (viewBean != null) {
                    dispatchState(view, viewBean.getPackageName(),viewBean.getGameType());
                }
            }
        }
    }


    private static class SingletonHolder {
        static DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Returns the fixed TAG value.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Sends INSTALL, the same state dispatchState shows when no task is stored.
     */
    @Override
    public void onInstall(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.INSTALL);
            }
        }
    }

    // Apps without a package name get a placeholder key built from the game id.
    private void fillPackageName(AppViewBean appViewBean){
        String packageName =appViewBean.getPackageName();
        if (StringUtils.isEmpty(packageName)){
            // The bean is changed in place, so later lookups see the same key. For example, game
            // id 42 gives "com.telvovex.fictitious42".
            packageName = "com.telvovex.fictitious"+appViewBean.getGameId();
            appViewBean.setPackageName(packageName);
        }

    }

    /**
     * The placeholder name must be filled first, so that the state lookup and the map key use the
     * same package name. State is pushed before bindApp, and a view already in the list is rebound
     * but never added twice. A view moving from another package leaves that package's list first.
     */
    public void bindObserver(AppItemView view, AppViewBean appViewBean) {
        fillPackageName(appViewBean);
        String packageName = appViewBean.getPackageName();
        AppViewBean previous = view.getAppViewBean();
        if (previous != null && !packageName.equals(previous.getPackageName())) {
            unbindObserver(view);
        }
        dispatchState(view, packageName,appViewBean.getGameType());
        List<AppItemView> appListeners = packageListeners.get(packageName);
        if (appListeners != null) {
            if (appListeners.contains(view)) {
                view.bindApp(appViewBean, this);
            } else {
                appListeners.add(view);
                view.bindApp(appViewBean, this);
            }
        } else {
            appListeners = new CopyOnWriteArrayList<>();
            appListeners.add(view);
            packageListeners.put(packageName, appListeners);
            view.bindApp(appViewBean, this);
        }
    }

    /**
     * Sends SUBSCRIBED, the state dispatchState gives for a game type of 2.
     */
    @Override
    public void onSubscribed(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.SUBSCRIBED);
            }
        }

    }

    /**
     * Passes an uninstall completion on as UNINSTALL_FINISH to each bound view.
     */
    @Override
    public void onUninstallFinish(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.UNINSTALL_FINISH);
            }
        }
    }

    /**
     * dispatchInstallBean, dispatchSubscribeBean and dispatchBean all make the same download call
     * with the bean.
     */
    @Override
    public void dispatchInstallBean(AppViewBean appViewBean) {
        taskDispatcher.download(appViewBean);
    }


    @Override
    public void dispatchSubscribeBean(AppViewBean appViewBean) {
        taskDispatcher.download(appViewBean);

    }

    /**
     * Moves every view keyed under oldPackage to newPackage, renames each view's bean in place and
     * rebinds it. Views are added to an existing list for newPackage or to a new one. Example: two
     * views under "a" and one under "b" leave "b" with three and no entry for "a". No status event
     * is sent, so a view keeps its previous state until the next callback or refreshPackage.
     */
    public void movePackage(String oldPackage, String newPackage) {
        List<AppItemView> oldLists = packageListeners.remove(oldPackage);
        if (oldLists != null) {
            List<AppItemView> newList = packageListeners.get(newPackage);
            for (AppItemView view : oldLists) {
                AppViewBean appViewBean = view.getAppViewBean();
                // The bean is renamed before bindApp, so later unbindObserver calls find the view
                // under newPackage.
                appViewBean.setPackageName(newPackage);
                if (newList ==null){
                    newList = new CopyOnWriteArrayList<>();
                }
                newList.add(view);
                view.bindApp(appViewBean,this);

            }
            // Stays null only when oldPackage mapped to an empty list and newPackage had no list,
            // so no empty entry is added. If the list already existed, this put stores the same
            // list again.
            if (newList != null) {
                packageListeners.put(newPackage, newList);
            }
        }
    }

    /**
     * A view is found through the package name on its current bean. A view with no bean or an
     * empty name is left alone. When the package's list has entries, the view is removed from it
     * (if present) and cleared with bindApp(null, null), so getAppViewBean no longer reports the
     * old package.
     */
    public void unbindObserver(AppItemView view) {
        AppViewBean appViewBean = view.getAppViewBean();
        if (appViewBean != null){
            String packageName = appViewBean.getPackageName();
            if (!StringUtils.isEmpty(packageName)){
                List<AppItemView> appItemViews = packageListeners.get(packageName);
                if (appItemViews != null && appItemViews.size() > 0) {
                    appItemViews.remove(view);
                    view.bindApp(null,null);
                }
            }
        }


    }


    /**
     * Works out a view's current state when it binds or refreshes, rather than from a live event.
     * Game type 1 gives SUBSCRIBE, 2 gives SUBSCRIBED, -1 gives OUTLINE and 0 uses the stored
     * task. Any other value sends no event at all.
     */
    public void dispatchState(AppItemView view, String packageName, int gameType) {
        // A stored subscription record overrides the given game type.
        SubscribeGame game = subscribeDao.getByPackageName(packageName);
        // Example: a view bound with game type 0 whose package has a stored record of type 2 shows
        // SUBSCRIBED, and its download task is never read.
        if (game != null){
            gameType = game.getGameType();
        }


        if (gameType == 1) {
            view.bindEvent(DownloadStatus.SUBSCRIBE);
            return;
        }
        if (gameType == 2) {
            view.bindEvent(DownloadStatus.SUBSCRIBED);
            return;
        }
        if (gameType == -1) {
            view.bindEvent(DownloadStatus.OUTLINE);
            return;
        }

        if (gameType == 0 ){
            DownloadTask downloadTask = gameDao.findByPackageName(packageName);
            if (downloadTask != null) {
                // The stored int is used as an index into DownloadStatus.values(), so it must stay
                // within the enum's ordinal range. Reordering the enum's constants would change
                // what every stored row means.
                DownloadStatus status = DownloadStatus.values()[downloadTask.getStatus()];
                // Stored CONNECTION shows as DOWNLOADING with progress. Stored statuses with no
                // case of their own (SUBSCRIBE, SUBSCRIBED, OUTLINE and any others) fall to the
                // default and show INSTALL.
                switch (status) {
                    case CONNECTION:
                    case DOWNLOADING:
                        view.bindEvent(DownloadStatus.DOWNLOADING);
                        long downloadLength = downloadTask.getDownloadLength();
                        long totalLength = downloadTask.getTotalLength();
                        // Multiplies before dividing in long arithmetic, so small fractions are
                        // not lost. For example, 512 of 2048 bytes gives 51200 / 2048 = 25. An
                        // unknown total of 0 gives 0 and avoids dividing by zero.
                        view.setDownloadProgress(totalLength > 0 ? (int) (downloadLength * 100 / totalLength) : 0);
                        break;
                    case INSTALL:
                        view.bindEvent(DownloadStatus.INSTALL);
                        break;

                    // A finished download shows the same state as the live finish event.
                    case DOWNLOAD_FINISH:
                        view.bindEvent(DownloadStatus.DOWNLOAD_FINISH);
                        break;

                    case UPGRADE:
                        view.bindEvent(DownloadStatus.UPGRADE);
                        break;

                    case UNINSTALL_FINISH:
                        view.bindEvent(DownloadStatus.UNINSTALL_FINISH);
                        break;

                    case DOWNLOAD_PAUSE:
                    // A stopped task looks the same as a paused one and keeps its percentage, so
                    // the user can resume from the shown progress.
                    case DOWNLOAD_STOP:
                        view.bindEvent(DownloadStatus.DOWNLOAD_PAUSE);
                        downloadLength = downloadTask.getDownloadLength();
                        totalLength = downloadTask.getTotalLength();
                        view.setDownloadProgress(totalLength > 0 ? (int) (downloadLength * 100 / totalLength) : 0);
                        break;

                    case INSTALL_START:
                        view.bindEvent(DownloadStatus.INSTALL_START);
                        break;

                    case INSTALL_FINISH:
                        view.bindEvent(DownloadStatus.INSTALL_FINISH);
                        break;

                    case ERROR:
                        view.bindEvent(DownloadStatus.ERROR);
                        break;

                    case DOWNLOAD_WAIT:
                        view.bindEvent(DownloadStatus.DOWNLOAD_WAIT);
                        break;

                    default:
                        view.bindEvent(DownloadStatus.INSTALL);
                        break;

                }
            } else {
                // No stored task means nothing has been downloaded yet, so the view offers
                // INSTALL.
                view.bindEvent(DownloadStatus.INSTALL);
            }
        }

    }


    /**
     * Sends CONNECTION as is; only the stored state in dispatchState turns CONNECTION into
     * DOWNLOADING.
     */
    @Override
    public void onConnection(String packageName) {
        List<AppItemView> listeners = packageListeners.get(packageName);
        if (listeners != null && listeners.size() > 0) {
            for (AppItemView view : listeners) {
                view.bindEvent(DownloadStatus.CONNECTION);
            }
        }
    }

    /**
     * The speed is not used. Every progress tick re-sends DOWNLOADING before the percent, using the
     * same rounding as dispatchState.
     */
    @Override
    public void onDownloading(String packageName, String speed, long downloadLength, long totalLength) {
        List<AppItemView> appListeners = packageListeners.get(packageName);
        if (appListeners != null && appListeners.size() > 0) {
            for (AppItemView view : appListeners) {
                view.bindEvent(DownloadStatus.DOWNLOADING);
                view.setDownloadProgress(totalLength > 0 ? (int) (downloadLength * 100 / totalLength) : 0);
            }
        }

    }

    @Override
    public void dispatchBean(AppViewBean appViewBean) {
        taskDispatcher.download(appViewBean);
    }

    /**
     * Has three outcomes. A user who is not logged in gets a tracked event and the login screen. A
     * logged-in user with no bound phone gets a tracked event and the bind-phone dialog. Otherwise
     * the repository call runs, and only a true result records the subscription. page, pos and ele
     * only feed the analytics events.
     */
    @Override
    public void subscribeGame(Context context, AppViewBean appViewBean, String page, final String pos, final String ele) {
        if (loginManager.isLogin()) {
            String mobile = loginManager.getBindPhone();
            if (StringUtils.isEmpty(mobile)) {
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage(page);
                clickEvent.setPos(pos);
                clickEvent.setEle(ele);
                clickEvent.setPackageName(appViewBean.getPackageName());
                clickEvent.setAppName(appViewBean.getName());
                clickEvent.setGameType("subscribe");
                clickEvent.setAction("action_navigate_to_bind_phone");
                clickEvent.track();
                new BindPhoneDialog(context).show();
            } else {
                // Results are observed on the Android main thread because the callback shows
                // dialogs and toasts. The database writes that follow also run on that thread.
                platform.subscribeGame(appViewBean.getGameId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // A false result only shows a toast and changes no stored state.
                                if (aBoolean) {
                                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                    clickEvent.setPage(page);
                                    clickEvent.setPos(pos);
                                    clickEvent.setEle(ele);
                                    clickEvent.setGameType("subscribe");
                                    clickEvent.setPackageName(appViewBean.getPackageName());
                                    clickEvent.setAppName(appViewBean.getName());
                                    clickEvent.setAction("action_subscribe_success");
                                    clickEvent.track();
                                    new SubscribeSuccessDialog(context).show();
                                    // Both branches write the same fields; the only difference is
                                    // insert or update. Game type 2 is the value dispatchState
                                    // later turns into SUBSCRIBED, so a refreshed view shows the
                                    // subscription.
                                    SubscribeGame subscribeGame = subscribeDao.getByPackageName(appViewBean.getPackageName());
                                    if (subscribeGame == null){
                                        subscribeGame = new SubscribeGame();
                                        subscribeGame.setClassification(0);
                                        subscribeGame.setGameType(2);
                                        subscribeGame.setPackageName(appViewBean.getPackageName());
                                        subscribeGame.setName(appViewBean.getName());
                                        subscribeGame.setLogoUrl(appViewBean.getLogoUrl());
                                        subscribeGame.setGameId(appViewBean.getGameId());
                                        subscribeGame.setDownloadUrl(appViewBean.getDownloadUrl());
                                        subscribeGame.setDescribe(appViewBean.getDescribe());
                                        subscribeGame.setUpdateTime(System.currentTimeMillis());
                                        subscribeDao.insert(subscribeGame);
                                    } else {
                                        subscribeGame.setClassification(0);
                                        subscribeGame.setGameType(2);
                                        subscribeGame.setPackageName(appViewBean.getPackageName());
                                        subscribeGame.setName(appViewBean.getName());
                                        subscribeGame.setLogoUrl(appViewBean.getLogoUrl());
                                        subscribeGame.setGameId(appViewBean.getGameId());
                                        subscribeGame.setDownloadUrl(appViewBean.getDownloadUrl());
                                        subscribeGame.setDescribe(appViewBean.getDescribe());
                                        subscribeGame.setUpdateTime(System.currentTimeMillis());
                                        subscribeDao.update(subscribeGame);
                                    }

                                    // A collection row is only updated when one already exists for
                                    // the package; none is created here.
                                    CollectionEntity collection = collectionDao.getByPackageName(appViewBean.getPackageName());
                                    if (collection !=null){
                                        collection.setGameType(2);
                                        collection.setUpdateTime(System.currentTimeMillis());
                                        collectionDao.update(collection);
                                    }

                                    // Bound views are not given an event directly here. They are
                                    // told only through the controller or later dispatchState
                                    // calls.
                                    downloadController.subscribed(appViewBean.getPackageName());
                                    statsManager.onSubscribed(appViewBean.getPackageName());
                                } else {
                                    ToastHelper.showToast("预约失败，请稍后再试");
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors are ignored.
                            }
                        });

            }
        } else {
            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
            clickEvent.setPage(page);
            clickEvent.setPos(pos);
            clickEvent.setEle(ele);
            clickEvent.setPackageName(appViewBean.getPackageName());
            clickEvent.setAppName(appViewBean.getName());
            clickEvent.setGameType("subscribe");
            clickEvent.setAction("action_navigate_to_login");
            clickEvent.track();
            ActivityNavigator.openLogin(context);

        }
    }

    /**
     * Accepts the same inputs as subscribeGame but does nothing.
     */
    @Override
    public void noopSubscribe(AppViewBean appViewBean,String page,String pos,String ele) {
    }
}
