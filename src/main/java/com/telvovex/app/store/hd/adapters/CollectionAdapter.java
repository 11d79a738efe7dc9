/*
 * Shows collection entries in a RecyclerView and keeps the row list, the table reached through
 * DbHelper, and AppStatsManager in step. Rows arrive all at once through setItems, or one at a
 * time through addApp, which copies a stored AppViewBean into a new CollectionViewBean at the top;
 * removeByPackage drops a row from the list without touching storage. Each bound row ties its
 * DownloadButton to DownloadManager until onViewRecycled unbinds it. A row's action button tells
 * the OnCollectionRemoveListener the game id, then removes the entry from the table, the list and
 * the recent store.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.entities.CollectionViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.AppStatsManager;
import unnamed.CollectionDao;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    public Context context;
    /**
     * Backing list. setItems stores the caller's list reference, so rows added or removed here
     * also change that list; a null list is treated as empty by getItemCount.
     */
    public List<CollectionViewBean> items;
    public OnCollectionRemoveListener listener;
    /**
     * Table access taken from DbHelper's getTaskDao; addApp reads from it and the action button
     * deletes from it.
     */
    public final CollectionDao collectionStore;
    public final AppStatsManager recentStore;
    public final DownloadManager downloadManager;
    public final ImageLoader imageLoader;

    public CollectionAdapter(Context context, OnCollectionRemoveListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
        collectionStore = DbHelper.getInstance().getTaskDao();
        recentStore = AppStatsManager.getInstance();
    }


    /**
     * A null list counts as zero rows, so passing null to setItems leaves an empty view rather
     * than a crash in counting.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up packageName in the table and, if it is found, prepends a copied row and redraws
     * everything. An unknown package changes nothing. Existing rows are not checked, so a package
     * already shown gets a second row.
     */
    public void addApp(String packageName) {
        AppViewBean installedApp = collectionStore.getByPackageName(packageName);
        if (installedApp != null) {
            CollectionViewBean installedBean = new CollectionViewBean();
            installedBean.setName(installedApp.getName());
            installedBean.setPackageName(installedApp.getPackageName());
            installedBean.setLogoUrl(installedApp.getLogoUrl());
            installedBean.setGameType(installedApp.getGameType());
            installedBean.setGameId(installedApp.getGameId());
            installedBean.setDownloadUrl(installedApp.getDownloadUrl());
            installedBean.setDescribe(installedApp.getDescribe());
            // Index 0 puts the newest entry first.
            items.add(0, installedBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first row whose package matches and then stops. Unlike the action button,
     * it leaves the table and the recent store untouched.
     */
    public void removeByPackage(String packageName) {
        Iterator<CollectionViewBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPackageName().equals(packageName)) {
                iterator.remove();
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CollectionViewHolder holder, final int position) {
        // Binding is skipped when the list is null or shorter than position, so the holder keeps
        // whatever it showed last.
        if (items != null && items.size() > position) {
            final AppViewBean bean = items.get(position);
            if (bean != null) {
                // Values are copied into finals so the click listeners keep this bind's data.
                final int gameId = bean.getGameId();
                final String packageName = bean.getPackageName();
                final String logoUrl = bean.getLogoUrl();
                final String name = bean.getName();
                final String describe = bean.getDescribe();

                // The logo is rounded on all corners with an 8 dp radius converted to pixels.
                imageLoader.loadRoundedImage(context,logoUrl, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, holder.logoView);
                holder.titleView.setText(name);
                holder.titleView.setBackground(null);
                holder.describeView.setText(describe);
                holder.describeView.setBackground(null);
                // Download stats carry the page tag page_collection and the bound position as
                // text, e.g. row 3 reports "3".
                holder.downloadButton.setStatInfo("page_collection", String.valueOf(position),"");
                // Binding lets DownloadManager drive this button for this bean; onViewRecycled
                // releases it.
                downloadManager.bindObserver(holder.downloadButton, bean);
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // NO_POSITION means the holder is no longer tied to a row, e.g. while it
                        // is being removed, so the tap is ignored rather than removing a wrong
                        // index.
                        final int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The listener is optional and is told first, before storage or the list
                        // change.
                        if (listener != null) {
                            listener.onItemRemoved(gameId);
                        }
                        // The table entry is deleted by package name, the same key used for the
                        // recent store below.
                        collectionStore.deleteByPackageName(packageName);
                        // The position is read from the holder at click time, so it stays correct
                        // even before the rows after it have been rebound.
                        items.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rebinding every row after the removed one refreshes the positions their
                        // listeners captured. For example, removing index 2 of 6 leaves 5 rows and
                        // rebinds 3 of them, starting at index 2.
                        notifyItemRangeChanged(adapterPosition, items.size() - adapterPosition);
                        recentStore.removeCollection(packageName);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage("page_collection");
                        // This is the position captured when the row was bound.
                        clickEvent.setPos(String.valueOf(position));
                        clickEvent.track();
                        ActivityNavigator.openAppDetailById(context, gameId, packageName, name);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_collection_view, parent, false);
        return new CollectionViewHolder(rootView);
    }

    @Override
    public void onViewRecycled(@NonNull CollectionViewHolder holder) {
        // Unbinding stops the recycled button from following the previous row's download before it
        // is bound again.
        downloadManager.unbindObserver(holder.downloadButton);
    }

    /**
     * Looks up the row's views once per inflation so binding does not search the layout again.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView describeView;
        public final ImageView logoView;
        public final DownloadButton downloadButton;
        public final Button actionButton;

        public CollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            describeView = itemView.findViewById(R.id.describe);
            ImageView coverView = itemView.findViewById(R.id.cover);
            logoView = itemView.findViewById(R.id.logo);
            downloadButton = itemView.findViewById(R.id.download_button);
            actionButton = itemView.findViewById(R.id.action_button);
        }
    }

    /**
     * Called with the game id of a row removed through its action button, before that row is
     * deleted anywhere.
     */
    public interface OnCollectionRemoveListener {
        void onItemRemoved(int gameId);
    }

    /**
     * Replaces the list reference and redraws every row; no diffing is done.
     */
    public void setItems(List<CollectionViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
