/*
 * Contract for an app item view: it takes an AppViewBean to display, hands that bean back on
 * request, and receives download state and progress updates.
 */
package unnamed;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * 定义每个应用 Item 视图需要对外暴露的方法
 */
public interface AppItemView {
    /**
     * 将数据源的数据绑定到视图上
     */
    void bindApp(AppViewBean appViewBean, BindCallback bindCallback);

    void bindEvent(DownloadStatus downloadStatus);

    /**
     * 获得视图绑定的数据
     */
    AppViewBean getAppViewBean();

    /**
     * 在指定视图上显示下载进度条
     */
    void setDownloadProgress(int percent);
}
