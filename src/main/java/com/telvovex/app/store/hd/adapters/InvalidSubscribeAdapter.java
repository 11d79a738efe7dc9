/*
 * Lists subscription entries (SubscribeViewBean) as RecyclerView rows with a rounded logo, a name,
 * a description and a DownloadButton. On each bind the button is tagged with page
 * "page_invalid_subscribe" and the row position for stats, then handed to
 * DownloadManager.bindObserver together with the entry, so the adapter itself never updates the
 * button. Tapping the row logs a click event and opens the app detail page. setItems swaps the
 * list reference, while clearItems empties the held list in place.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;

/**
 * 无效的订阅列表适配器
 *
 */

public class InvalidSubscribeAdapter extends RecyclerView.Adapter<InvalidSubscribeAdapter.SubscribeViewHolder> {

    private Context context;
    private List<SubscribeViewBean> items;

    private final ImageLoader imageLoader;
    private final DownloadManager downloadManager;//应用下载管理

    /**
     * The list starts empty, so getItemCount is 0 until setItems is called.
     */
    public InvalidSubscribeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    @NonNull
    @Override
    public SubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_list_invalid_subscribe, parent, false);
        return new SubscribeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscribeViewHolder holder, final int position) {
        // Guards against a position past the end of the list after a replacement or a clear.
        if (items == null || items.size() <= position) {
            return;
        }

        SubscribeViewBean subscribeApp = items.get(position);
        if (subscribeApp == null) {
            return;
        }

        final int gameId = subscribeApp.getGameId();
        final String packageName = subscribeApp.getPackageName();
        String logo = subscribeApp.getLogoUrl();
        final String name = subscribeApp.getName();
        String describe = subscribeApp.getDescribe();

        // The 8 dp corner radius is converted to pixels for the current screen density and applied
        // to all four corners.
        imageLoader.loadRoundedImage(context, logo, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, holder.logoView);
        holder.nameView.setText(name);
        holder.nameView.setBackground(null);
        holder.describeView.setText(describe);
        holder.describeView.setBackground(null);
        // The tag is set on every bind because holders are recycled and the position changes. The
        // third stat field is passed as an empty string.
        holder.downloadButton.setStatInfo("page_invalid_subscribe", String.valueOf(position), "");
        // Called on every bind with the entry this holder now shows.
        downloadManager.bindObserver(holder.downloadButton, subscribeApp);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_invalid_subscribe");
                // This is the position captured when the row was bound.
                clickEvent.setPos(String.valueOf(position));
                clickEvent.track();
                ActivityNavigator.openAppDetailById(context, gameId, packageName, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<SubscribeViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Only non-empty lists are cleared and redrawn, so clearing an empty or null list does
        // nothing.
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's views, including the DownloadButton, once per holder.
     */
    public class SubscribeViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView describeView;
        private final ImageView logoView;
        private final DownloadButton downloadButton;

        public SubscribeViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_view);
            describeView = itemView.findViewById(R.id.describe_view);
            itemView.findViewById(R.id.view_image);
            logoView = itemView.findViewById(R.id.logo_view);
            downloadButton = itemView.findViewById(R.id.view_download);
        }
    }
}
