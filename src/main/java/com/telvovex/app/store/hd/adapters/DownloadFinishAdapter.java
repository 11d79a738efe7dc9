/*
 * Lists finished downloads in a single row type, each row with a logo, name, description, state
 * button and QR-code button. The list starts empty and is replaced by setItems. onInstallFinish
 * adds an app at the top after looking it up in the app DAO, and onUninstallFinish and
 * onDownloadStop remove the first row with a matching package name. clearItems empties the list
 * and marks every stored task as not shown. The adapter registers itself with DownloadManager2 in
 * the constructor and removes itself in onDetachedFromRecyclerView. After the list changes, the
 * EmptyStateListener is told whether any rows remain. Of the many status callbacks, only the
 * install-finish, download-stop and uninstall ones change anything.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadFinishViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.QrCodeDialog;
import com.telvovex.app.store.hd.ui.widget.view.AppStateButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Analytics;
import unnamed.ApiCacheDao;
import unnamed.AppStatusListener;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.DownloadManager2;
import unnamed.DownloadTask;
import unnamed.ImageLoader;
import unnamed.PackageWatcher;

public class DownloadFinishAdapter extends RecyclerView.Adapter<DownloadFinishAdapter.FinishBaseViewHolder>
        implements PackageWatcher.PackageStateListener, AppStatusListener {

    public Context context;

    public final DownloadManager downloadStateBinder;

    public final DownloadManager2 downloadManager;

    public final ApiCacheDao appDao;

    public final ImageLoader imageLoader;

    /**
     * setItems stores the caller's list itself, so removals and inserts here also change that
     * list. Every item is expected to have a non-null package name, because the remove loops call
     * equals on it.
     */
    public List<DownloadFinishViewBean> items;

    public EmptyStateListener emptyListener;

    public DownloadFinishAdapter(Context context, EmptyStateListener listener) {
        this.context = context;
        this.emptyListener = listener;
        this.items = new ArrayList<>();
        downloadStateBinder = DownloadManager.getInstance();
        imageLoader = ImageLoader.getInstance();
        appDao = DbHelper.getInstance().getAppDao();
        downloadManager = DownloadManager2.getInstance();
        // Paired with removeListener in onDetachedFromRecyclerView.
        downloadManager.addListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onUninstallFinish(String packageName) {

        // Removes only the first matching row, because of the break. The empty state is reported
        // even when no row matched.
        Iterator<DownloadFinishViewBean> iterator = items.iterator();

        while (iterator.hasNext()) {

            if (iterator.next().getPackageName().equals(packageName)) {

                iterator.remove();

                // A full refresh rebinds every row, so each row's position-based stat info follows
                // the shift.
                notifyDataSetChanged();

                break;
            }
        }

        if (emptyListener != null) {
            emptyListener.onEmptyStateChanged(items == null || items.size() <= 0);
        }
    }

    @Override
    public void onDownloadStop(String packageName) {
        // Locked like onInstallFinish because both methods change items. Here the empty state
        // is reported only when a row was removed.
        synchronized (this) {
            Iterator<DownloadFinishViewBean> iterator = items.iterator();

            while (iterator.hasNext()) {

                if (iterator.next().getPackageName().equals(packageName)) {

                    iterator.remove();

                    notifyDataSetChanged();

                    if (emptyListener != null) {
                        emptyListener.onEmptyStateChanged(items == null || items.size() <= 0);
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onInstallFinish(String packageName) {

        synchronized (this) {
            // An app missing from the DAO produces no row.
            AppViewBean appViewBean = appDao.findByPackageName(packageName);

            if (appViewBean != null) {

                DownloadFinishViewBean dfvb = new DownloadFinishViewBean();
                dfvb.setDescribe(appViewBean.getDescribe());
                dfvb.setLogoUrl(appViewBean.getLogoUrl());
                dfvb.setName(appViewBean.getName());
                dfvb.setPackageName(appViewBean.getPackageName());
                dfvb.setDownloadUrl(appViewBean.getDownloadUrl());

                // The duplicate check relies on DownloadFinishViewBean's equals, so what counts as
                // the same app depends on that class.
                if (!items.contains(dfvb)) {

                    items.add(0, dfvb);

                    // Inserting at 0 puts the newest install on top; with 3 rows before, the range
                    // change that follows covers positions 1 to 3.
                    notifyItemInserted(0);
                    // The rows below are rebound so their stat info carries their new position.
                    notifyItemRangeChanged(1, items.size() - 1);

                    if (emptyListener != null) {
                        emptyListener.onEmptyStateChanged(items == null || items.size() <= 0);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Single row type; onCreateViewHolder inflates the finish-item layout for 13.
        return 13;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        downloadManager.removeListener(this);
    }

    @Override
    public void onBindViewHolder(@NonNull FinishBaseViewHolder holder, int position) {

        if (holder instanceof FinishItemViewHolder) {

            FinishItemViewHolder itemHolder = (FinishItemViewHolder) holder;

            // Guards against a bind position beyond the current list.
            if (items.size() > position) {

                final DownloadFinishViewBean finishViewBean = items.get(position);

                if (finishViewBean != null) {

                    imageLoader.loadRoundedImage(context, finishViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, itemHolder.logoView);

                    itemHolder.nameView.setText(finishViewBean.getName());

                    itemHolder.nameView.setBackground(null);

                    itemHolder.describeView.setText(finishViewBean.getDescribe());

                    itemHolder.describeView.setBackground(null);

                    // The stat info stores the position from bind time, while the QR click below
                    // reads getAdapterPosition when clicked, so the click event reports the row's
                    // current place even after inserts that have not yet rebound it.
                    itemHolder.stateButton.setStatInfo("page_download_finish", "pos_download_finish_list", String.valueOf(position));

                    // Paired with unbindObserver in onViewRecycled, so each holder's button is
                    // unbound before it is reused for another item.
                    downloadStateBinder.bindObserver(itemHolder.stateButton, finishViewBean);

                    itemHolder.qrButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.ClickEvent event = new Analytics.ClickEvent();
                            event.setPage("page_download_finish");
                            event.setPos("pos_download_finish_list");
                            event.setEle(String.valueOf(itemHolder.getAdapterPosition()));
                            event.setPackageName(finishViewBean.getPackageName());
                            event.setAppName(finishViewBean.getName());
                            event.setAction("action_qr_code");
                            event.track();

                            // The dialog gets the package name and logo URL of the row that was
                            // bound.
                            QrCodeDialog dialog = new QrCodeDialog(context, finishViewBean.getPackageName(), finishViewBean.getLogoUrl());
                            dialog.show();
                        }
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    public FinishBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        FinishBaseViewHolder holder = null;

        switch (viewType) {

            case 13:

                holder = new FinishItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_download_manager_item_finish, parent, false));

                break;
        }

        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull FinishBaseViewHolder holder) {

        if (holder instanceof FinishItemViewHolder) {

            FinishItemViewHolder itemHolder = (FinishItemViewHolder) holder;

            downloadStateBinder.unbindObserver(itemHolder.stateButton);
        }
    }

    /**
     * Replaces the whole list and refreshes every row, but does not report the empty state.
     */
    public void setItems(List<DownloadFinishViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {

        // Every task in the DAO is marked as not shown in the finish list and written back before
        // the visible rows are cleared.
        for (DownloadTask task : appDao.getAll()) {
            task.setShowInFinishList(false);
            appDao.update(task);
        }

        // The count is taken before clear, because notifyItemRangeRemoved needs the old size; 5
        // rows give a removal of positions 0 to 4.
        int count = items.size();

        items.clear();

        notifyItemRangeRemoved(0, count);

        if (emptyListener != null) {
            // After clearing, this always reports true.
            emptyListener.onEmptyStateChanged(items == null || items.size() <= 0);
        }
    }

    public class FinishItemViewHolder extends FinishBaseViewHolder {

        public final TextView nameView;

        public final TextView describeView;

        public final AppStateButton stateButton;

        public final ImageButton qrButton;

        public final ImageView logoView;

        public FinishItemViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);

            describeView = itemView.findViewById(R.id.tv_describe);

            qrButton = itemView.findViewById(R.id.btn_qr);

            stateButton = itemView.findViewById(R.id.btn_download);

            logoView = itemView.findViewById(R.id.img_logo);
        }
    }

    public class FinishBaseViewHolder extends RecyclerView.ViewHolder {
        public FinishBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * This and the status callbacks below do nothing; only install finish, download stop and
     * uninstall change the list.
     */
    @Override
    public void onConnection(String packageName) {

    }

    @Override
    public void onDownloadWait(String packageName) {

    }

    @Override
    public void onDownloading(String packageName, String speed, long downloadLength, long totalLength) {

    }

    @Override
    public void onDownloadPause(String packageName) {

    }

    @Override
    public void onInstall(String packageName) {

    }

    @Override
    public void onError(String packageName) {

    }

    @Override
    public void onSubscribe(String packageName) {

    }

    @Override
    public void onInstallStart(String packageName) {

    }

    @Override
    public void onDownloadFinish(String packageName) {

    }

    @Override
    public void onSubscribed(String packageName) {

    }

    @Override
    public void onUpgrade(String packageName) {

    }

    public void onAppStart(String packageName) {

    }

    public void onAppInstalled(String packageName) {

    }

    /**
     * Receives true when the list has no rows after a change, and false otherwise.
     */
    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

}
