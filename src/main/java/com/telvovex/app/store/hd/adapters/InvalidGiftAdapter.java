/*
 * Lists gift entries (GiftViewBean) as RecyclerView rows with a rounded logo, a name and a
 * validity time. The row and its detail button do the same thing: they log a click event for page
 * "page_invalid_gift" with the bound position as its element, then open the gift detail page for
 * the entry's gift id. setItems swaps in a new list reference. clearItems empties whatever list is
 * currently held in place, which after setItems is the caller's list.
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
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;

/**
 * 无效的礼包兑换码列表适配器
 *
 */

public class InvalidGiftAdapter extends RecyclerView.Adapter<InvalidGiftAdapter.GiftViewHolder> {

    private Context context;
    private List<GiftViewBean> items;

    private final ImageLoader imageLoader;

    /**
     * The list starts empty, so getItemCount is 0 until setItems is called.
     */
    public InvalidGiftAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

        imageLoader = ImageLoader.getInstance();
        DownloadManager.getInstance();
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_list_invalid_gift, parent, false);
        return new GiftViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {
        // Guards against a position past the end of the list after a replacement or a clear.
        if (items == null || items.size() <= position) {
            return;
        }

        GiftViewBean subscribeApp = items.get(position);
        // Null entries are skipped without binding any views.
        if (subscribeApp == null) {
            return;
        }

        final int giftId = subscribeApp.getGiftId();
        String logo = subscribeApp.getLogoUrl();
        final String name = subscribeApp.getName();
        String validityTime = subscribeApp.getValidityTime();

        // The 8 dp corner radius is converted to pixels for the current screen density and applied
        // to all four corners.
        imageLoader.loadRoundedImage(context, logo, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, holder.logoView);
        holder.nameView.setText(name);
        holder.nameView.setBackground(null);
        holder.validityView.setText(validityTime);
        holder.validityView.setBackground(null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_invalid_gift");
                // The position is recorded through setEle here, not setPos.
                clickEvent.setEle(String.valueOf(position));
                clickEvent.track();
                ActivityNavigator.openGiftDetail(context, giftId);
            }
        });
        // The detail button repeats the row's own action: the same event and the same detail page.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_invalid_gift");
                clickEvent.setEle(String.valueOf(position));
                clickEvent.track();
                ActivityNavigator.openGiftDetail(context, giftId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<GiftViewBean> items) {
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
     * Caches the row's views once so binding does not search the layout again.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView validityView;
        private final ImageView logoView;
        private final Button actionButton;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_view);
            validityView = itemView.findViewById(R.id.validity_view);
            itemView.findViewById(R.id.view_image);
            logoView = itemView.findViewById(R.id.logo_view);
            actionButton = itemView.findViewById(R.id.view_detail);
        }
    }
}
