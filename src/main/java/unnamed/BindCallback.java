/*
 * Lets an AppItemView hand each click to its host, which then installs, downloads, pauses,
 * retries, deletes or subscribes for the app shown.
 */
package unnamed;

import android.content.Context;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * Actions an AppItemView's clicks ask for, by the state it shows.
 */
public interface BindCallback {
    void dispatchInstallBean(AppViewBean appViewBean);

    void dispatchBean(AppViewBean appViewBean);

    void dispatchSubscribeBean(AppViewBean appViewBean);

    void startDownload(String packageName);

    void handleRetry(String packageName);

    void pauseDownload(String packageName);

    void cancelDownload(String packageName);

    void deleteDownload(String packageName);

    /**
     * page, pos and ele are passed through as given; noopSubscribe takes the same three values
     * without a Context.
     */
    void subscribeGame(Context context, AppViewBean appViewBean, String page, String pos, String ele);

    void noopSubscribe(AppViewBean appViewBean, String page, String pos, String ele);
}
