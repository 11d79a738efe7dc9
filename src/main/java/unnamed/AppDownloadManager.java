package unnamed;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * DownloadManager under the name the choice-list adapters use.
 */
public class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public void bindObserver(AppItemView view, AppViewBean appViewBean) {
        DownloadManager.getInstance().bindObserver(view, appViewBean);
    }
}
