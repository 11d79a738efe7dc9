/*
 * Shows the in-progress download list in a RecyclerView. Each row is filled from a view bean plus
 * the stored DownloadTask for its package, and its state button is bound to the DownloadManager
 * while the row is shown. The packageByHolder map ties each bound row holder to the package it
 * last showed, so callers such as updateProgress, resetSpeedFor, hideProgressFor and
 * refreshStateFor can reach a live row by package name without knowing its position. Rows are
 * inserted at the top from the task store and removed by package or by the row's delete button,
 * and several of these changes report emptiness through OnListEmptyListener.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.DownloadRunningViewBean;
import com.telvovex.app.store.hd.ui.widget.view.AppStateButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApiCacheDao;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadCallback2;
import unnamed.DownloadManager;
import unnamed.DownloadStatus;
import unnamed.DownloadTask;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import unnamed.Analytics;

/**
 * 正在下载列表适配器：
 * - 展示下载列表项、进度与速度、状态按钮，并支持空状态占位
 * - 从数据库读取下载任务，通过 item holder 与包名映射更新进度/状态
 * - 支持动态添加/删除下载项，与状态管理器绑定以同步最新状态
 */
public class DownloadRunningAdapter extends RecyclerView.Adapter<DownloadRunningAdapter.BaseViewHolder> {
    // 列表数据与上下文
    public Context context;
    /**
     * Backing list. setItems stores the caller's list object itself, so later inserts and removals
     * made here change that same list.
     */
    public List<DownloadRunningViewBean> items;
    // 下载源与图片加载器
    public final DownloadCallback2 downloadSource;
    public final ImageLoader imageLoader;
    // 持久化存储与状态管理
    public final ApiCacheDao downloadTaskStore; // 数据库访问对象（存取 DownloadTask）
    public final DownloadManager downloadManager; // 下载/应用状态管理器
    // 每个 holder 当前绑定的包名，用于精准更新
    public Map<RunningItemViewHolder, String> packageByHolder;
    // 空状态回调
    public OnListEmptyListener listener;
    public static final String TAG = DownloadRunningAdapter.class.getSimpleName();
    // 当前适配器默认条目类型
    private static final int ITEM_TYPE_RUNNING = 12;

    // Empty state callback
    public interface OnListEmptyListener {
        void onEmptyChanged(boolean isEmpty);
    }

    public DownloadRunningAdapter(Context context, OnListEmptyListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        // A concurrent map lets the package-driven update methods iterate entries while binds put
        // new ones, without a ConcurrentModificationException. Because it is keyed by holder,
        // rebinding a holder replaces its package, so each holder maps to one package at a time.
        this.packageByHolder = new ConcurrentHashMap<>();
        this.downloadManager = DownloadManager.getInstance();
        this.imageLoader = ImageLoader.getInstance();
        this.downloadTaskStore = DbHelper.getInstance().getAppDao();
        // Download source that the row delete button uses to delete the download once the row has
        // left the list.
        this.downloadSource = DownloadCallback2.DownloadConfigHolder.getInstance(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 12 inflates a download row and type 0 the empty-state placeholder; any other type
        // gets no holder.
        switch (viewType) {
            case ITEM_TYPE_RUNNING: {
                View v = LayoutInflater.from(context).inflate(R.layout.module_item_running, parent, false);
                holder = new RunningItemViewHolder(v);
                break;
            }
            case 0: {
                View v = LayoutInflater.from(context).inflate(R.layout.module_item_empty, parent, false);
                holder = new EmptyViewHolder(v);
                break;
            }
            default: {
                holder = null;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The empty placeholder reads no item data: it only shows its two texts and sets its
        // label.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            EmptyViewHolder.getTitleText(emptyHolder).setVisibility(View.VISIBLE);
            EmptyViewHolder.getSubtitleText(emptyHolder).setVisibility(View.VISIBLE);
            EmptyViewHolder.getHintText(emptyHolder).setText("猜你喜欢");
        } else if (holder instanceof RunningItemViewHolder) {
            RunningItemViewHolder runningHolder = (RunningItemViewHolder) holder;
            DownloadRunningViewBean currentItem = items.get(position);
            // 将 View 信息绑定 Model
            String packageName = currentItem.getPackageName();
            String logoUrl = currentItem.getLogoUrl();
            String name = currentItem.getName();
            // 这里的 downloadTaskStore 是下载信息数据库操作工具
            long downloadedBytes = 0; // 已下载大小
            long totalBytes = 0;      // 总size
            // Sizes come from the stored task, not the bean, so a rebind shows the latest
            // persisted progress. With no stored task both sizes stay 0, and the delete button
            // keeps whatever visibility the holder had from its previous bind.
            DownloadTask task = downloadTaskStore.findByPackageName(packageName);
            if (task != null) {
                downloadedBytes = task.getDownloadLength();
                totalBytes = task.getTotalLength();
                // 开始安装后隐藏删除按钮
                if (task.getStatus() == DownloadStatus.INSTALL_START.getCode()) {
                    RunningItemViewHolder.getDeleteButton(runningHolder).setVisibility(View.INVISIBLE);
                } else {
                    RunningItemViewHolder.getDeleteButton(runningHolder).setVisibility(View.VISIBLE);
                }
            }
            // 把进度数据和当前holder绑定
            packageByHolder.put(runningHolder, packageName);
            // 初始化速度为0
            RunningItemViewHolder.getSpeedView(runningHolder).setText("0.00KB/s");
            // 绑定已下载大小/总大小
            RunningItemViewHolder.getDownloadedText(runningHolder).setText(MediaUtils.formatSize(downloadedBytes));
            // With the progress step below, the percentage is computed in long before the int
            // cast. For example, 512 of 2048 bytes gives 512*100/2048 = 25. A total of 0 or less
            // shows 0 instead of dividing by zero.
            RunningItemViewHolder.getTotalText(runningHolder).setText("/" + MediaUtils.formatSize(totalBytes));
            // 绑定进度
            RunningItemViewHolder.getProgressBar(runningHolder).setProgress(totalBytes <= 0 ? 0 : (int) (downloadedBytes * 100 / totalBytes));
            // 绑定游戏名
            RunningItemViewHolder.getNameView(runningHolder).setText(name);
            // 绑定 Logo
            imageLoader.loadRoundedImage(context, logoUrl, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, RunningItemViewHolder.getLogoView(runningHolder));
            // 绑定状态按钮到状态管理器
            RunningItemViewHolder.getStateButton(runningHolder).setStatInfo("page_download_running", "pos_download_running_list", String.valueOf(position));
            // Stat info is set before binding so the button carries this row's position. The
            // observer stays attached until onViewRecycled or refreshStateFor detaches it.
            downloadManager.bindObserver(RunningItemViewHolder.getStateButton(runningHolder), currentItem);
            // 点击删除按钮
            RunningItemViewHolder.getDeleteButton(runningHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // packageName and currentItem are fixed at bind time; the row index is read
                    // from the holder at click time. The row leaves the list and is animated out
                    // before the download itself is deleted.
                    int pos = runningHolder.getAdapterPosition();
                    // A holder that is being removed reports NO_POSITION, and a position past the
                    // list end means the row is already gone; in both cases the click does
                    // nothing.
                    if (pos == RecyclerView.NO_POSITION || pos >= getItems(DownloadRunningAdapter.this).size()) {
                        return;
                    }
                    try {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_download_running");
                        event.setPos("pos_download_running_list");
                        event.setEle(String.valueOf(pos));
                        event.setPackageName(currentItem.getPackageName());
                        event.setAppName(currentItem.getName());
                        event.setAction("action_delete");
                        event.track();
                        // After the removal, rows from pos to the new end are rebound so their
                        // positions and stat info move down by one. For example, deleting row 1 of
                        // 5 leaves 4 rows and refreshes rows 1 to 3. The source delete comes last,
                        // so an exception there is only logged and the row stays out of the list.
                        getItems(DownloadRunningAdapter.this).remove(pos);
                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, getItems(DownloadRunningAdapter.this).size() - pos);
                        getDownloadSource(DownloadRunningAdapter.this).delete(packageName);
                    } catch (Exception e) {
                        String content = "onClick: " + e;
                        Log.e(DownloadRunningAdapter.getTag(), content, e);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the running type, so onCreateViewHolder builds a download row for
        // each of them.
        return ITEM_TYPE_RUNNING;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        if (holder instanceof RunningItemViewHolder) {
            RunningItemViewHolder helper = (RunningItemViewHolder) holder;
            // Detaching the state button lets the recycled holder serve another item without
            // receiving the old item's state updates. The holder's packageByHolder entry is
            // overwritten on its next bind.
            downloadManager.unbindObserver(RunningItemViewHolder.getStateButton(helper));
        }
    }

    public void setItems(List<DownloadRunningViewBean> items) {
        // Neither calls the empty listener nor touches packageByHolder.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addDownloadTask(String packageName) {
        // 把尚未添加到内存中的新下载项添加到正在下载列表中
        DownloadTask task = downloadTaskStore.findByPackageName(packageName);
        if (task != null) {
            int downloadState = task.getStatus();
            if (downloadState != DownloadStatus.ERROR.getCode() && downloadState != DownloadStatus.INSTALL_FINISH.getCode()) {
                DownloadRunningViewBean addItem = new DownloadRunningViewBean();
                addItem.setDownloadUrl(task.getDownloadUrl());
                addItem.setPackageName(task.getPackageName());
                addItem.setLogoUrl(task.getLogoUrl());
                addItem.setName(task.getName());
                addItem.setTotalLength(task.getTotalLength());
                addItem.setDownloadLength(task.getDownloadLength());
                addItem.setPath(task.getPath());
                addItem.setDescribe(task.getDescribe());
                addItem.setGameId(task.getGameId());
                if (!items.contains(addItem)) {
                    // 所有的新下载列表项都丢在第一个位置
                    items.add(0, addItem);
                    // A full refresh is used because every existing row shifts down one position.
                    // After an insert the list can't be empty, so the listener receives false
                    // here.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onEmptyChanged(items == null || items.size() <= 0);
                    }
                }
            }
        }
    }

    public void updateProgress(String packageName, String speed, long downloadedLength, long totalLength) {
        // 查找当前显示的 view
        for (Map.Entry<RunningItemViewHolder, String> entry : packageByHolder.entrySet()) {
            if (packageName.equals(entry.getValue())) {
                RunningItemViewHolder item = entry.getKey();
                RunningItemViewHolder.getSpeedView(item).setText(speed);
                RunningItemViewHolder.getDownloadedText(item).setText(MediaUtils.formatSize(downloadedLength));
                RunningItemViewHolder.getTotalText(item).setText("/" + MediaUtils.formatSize(totalLength));
                RunningItemViewHolder.getProgressBar(item).setProgress(totalLength <= 0 ? 0 : (int) (downloadedLength * 100 / totalLength));
            }
        }
    }

    /**
     * 解除某个包对应 holder 的状态观察
     */
    public void refreshStateFor(String packageName) {
        // Only detaches the matching state buttons from the manager; nothing is rebound here, and
        // a button gets an observer again on its row's next bind.
        for (Map.Entry<RunningItemViewHolder, String> entry : packageByHolder.entrySet()) {
            if (packageName.equals(entry.getValue())) {
                RunningItemViewHolder item = entry.getKey();
                downloadManager.unbindObserver(RunningItemViewHolder.getStateButton(item));
            }
        }
    }

    /**
     * 重置某个holder的速度
     */
    public void resetSpeedFor(String packageName) {
        // Sets matching rows back to the same zero speed text that onBindViewHolder starts with.
        for (Map.Entry<RunningItemViewHolder, String> entry : packageByHolder.entrySet()) {
            if (packageName.equals(entry.getValue())) {
                RunningItemViewHolder item = entry.getKey();
                RunningItemViewHolder.getSpeedView(item).setText("0.00KB/s");
            }
        }
    }

    public void hideProgressFor(String packageName) {
        // For matching rows it hides the delete button, as onBindViewHolder does at INSTALL_START,
        // and resets the speed. The empty state is reported even when no row matched.
        for (Map.Entry<RunningItemViewHolder, String> entry : packageByHolder.entrySet()) {
            if (packageName.equals(entry.getValue())) {
                RunningItemViewHolder item = entry.getKey();
                RunningItemViewHolder.getDeleteButton(item).setVisibility(View.INVISIBLE);
                RunningItemViewHolder.getSpeedView(item).setText("0.00KB/s");
            }
        }
        if (listener != null) {
            listener.onEmptyChanged(items == null || items.size() <= 0);
        }
    }

    public void addDownloadTaskOnce(String packageName) {
        // 把尚未添加到内存中的新下载项添加到正在下载列表中
        DownloadTask task = downloadTaskStore.findByPackageName(packageName);
        if (task != null) {
            int downloadState = task.getStatus();
            if (downloadState != DownloadStatus.ERROR.getCode() && downloadState != DownloadStatus.INSTALL_FINISH.getCode()) {
                DownloadRunningViewBean addItem = new DownloadRunningViewBean();
                addItem.setDownloadUrl(task.getDownloadUrl());
                addItem.setPackageName(task.getPackageName());
                addItem.setLogoUrl(task.getLogoUrl());
                addItem.setName(task.getName());
                addItem.setTotalLength(task.getTotalLength());
                addItem.setDownloadLength(task.getDownloadLength());
                addItem.setPath(task.getPath());
                addItem.setDescribe(task.getDescribe());
                addItem.setGameId(task.getGameId());
                if (!items.contains(addItem)) {
                    // 所有的新下载列表项都丢在第一个位置
                    items.add(0, addItem);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onEmptyChanged(items == null || items.size() <= 0);
                    }
                }
            }
        }
    }

    /**
     * 刷新空状态
     */
    public void notifyEmptyState(String packageName) {
        // 刷新空状态
        if (listener != null) {
            // Only the current list size decides the reported state, and a null list counts as
            // empty.
            listener.onEmptyChanged(items == null || items.size() <= 0);
        }
    }

    /**
     * 按包名删除某一项
     */
    public void removeByPackage(String packageName) {
        int index = -1;
        // 使用唯一标识
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPackageName().equals(packageName)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if (items.size() > index) {
              items.remove(index);
            }
            // notifyItemRangeChanged rebinds the rows that shifted up; for example, removing index
            // 2 of 6 leaves 5 rows and refreshes indexes 2 to 4. The listener below runs whether
            // or not a row was found.
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, items.size() - index);
        }
        if (listener != null) {
            listener.onEmptyChanged(items == null || items.size() <= 0);
        }
    }

    public void removeByPackageName(String packageName) {
        int index = -1;
        // 使用唯一标识
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPackageName().equals(packageName)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if (items.size() > index) {
                items.remove(index);
            }
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, items.size() - index);
        }
        if (listener != null) {
            listener.onEmptyChanged(items == null || items.size() <= 0);
        }
    }

    /**
     * Looks up the row's views once at creation, so binding and the package-driven updates only
     * set values on them.
     */
    public class RunningItemViewHolder extends BaseViewHolder {
        // View
        public final ImageView logoView;
        public final TextView speedView;
        public final ProgressBar progressBar;
        public final TextView nameView;
        public final AppStateButton stateButton;
        public final TextView downloadedText;
        public final TextView totalText;
        public final ImageButton deleteButton;

        public RunningItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.module_iv_logo);
            speedView = itemView.findViewById(R.id.module_tv_speed);
            progressBar = itemView.findViewById(R.id.module_progress);
            nameView = itemView.findViewById(R.id.module_tv_name);
            stateButton = itemView.findViewById(R.id.module_btn_state);
            downloadedText = itemView.findViewById(R.id.module_tv_downloaded);
            totalText = itemView.findViewById(R.id.module_tv_total);
            deleteButton = itemView.findViewById(R.id.module_ib_cancel);
        }
        public static AppStateButton getStateButton(RunningItemViewHolder holder) {
            return holder.stateButton;
        }

        public static ImageButton getDeleteButton(RunningItemViewHolder holder) {
            return holder.deleteButton;
        }

        public static TextView getSpeedView(RunningItemViewHolder holder) {
            return holder.speedView;
        }

        public static TextView getDownloadedText(RunningItemViewHolder holder) {
            return holder.downloadedText;
        }

        public static TextView getTotalText(RunningItemViewHolder holder) {
            return holder.totalText;
        }

        public static ProgressBar getProgressBar(RunningItemViewHolder holder) {
            return holder.progressBar;
        }

        public static TextView getNameView(RunningItemViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getLogoView(RunningItemViewHolder holder) {
            return holder.logoView;
        }
    }

    /**
     * Common supertype that lets this adapter hold both download-row and empty-placeholder
     * holders.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the empty placeholder; onBindViewHolder shows its title and subtitle and sets its
     * label text.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView hintText;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.module_tv_empty);
            subtitleText = itemView.findViewById(R.id.module_tv_empty_msg);
            hintText = itemView.findViewById(R.id.module_tv_label);
        }

        public static TextView getTitleText(EmptyViewHolder holder) {
            return holder.titleText;
        }

        public static TextView getSubtitleText(EmptyViewHolder holder) {
            return holder.subtitleText;
        }

        public static TextView getHintText(EmptyViewHolder holder) {
            return holder.hintText;
        }
    }

    /**
     * Returns the live list as a raw List; the delete click listener removes rows through it.
     */
    public static List getItems(DownloadRunningAdapter adapter) {
        return adapter.items;
    }

    /**
     * Gives the anonymous delete listener access to the download source used to delete a package's
     * download.
     */
    public static DownloadCallback2 getDownloadSource(DownloadRunningAdapter adapter) {
        return adapter.downloadSource;
    }

    public static String getTag() {
        return TAG;
    }
}
