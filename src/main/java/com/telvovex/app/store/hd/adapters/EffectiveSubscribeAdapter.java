/*
 * Shows subscription entries (SubscribeViewBean) as RecyclerView rows, each with a rounded logo, a
 * name, a description and an action button. Pressing the button stamps the SubscribeGame and
 * CollectionEntity records that match the row's package name with game type 1 and the current
 * time. It then calls subscribe2 on DownloadManager2, drops the row, reports the package through
 * AppMonitor.removePackage and passes the game id to the OnSubscribeRemovedListener. Tapping the
 * row itself logs a click event and opens the app detail page. The list must be supplied through
 * setItems before any rows appear.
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
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.AppMonitor;
import unnamed.CollectionDao;
import unnamed.CollectionEntity;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.DownloadManager2;
import unnamed.ImageLoader;
import unnamed.SubscribeGame;
import unnamed.SubscribeGameDao;

/**
 * 有效订阅列表的适配器
 *
 */

public class EffectiveSubscribeAdapter extends RecyclerView.Adapter<EffectiveSubscribeAdapter.EffectiveSubscribeViewHolder> {

    private Context context;
    private OnSubscribeRemovedListener listener;
    /**
     * After setItems this is the caller's own list object, so rows removed by the action button
     * also disappear from the caller's list.
     */
    private List<SubscribeViewBean> items;

    private final ImageLoader imageLoader;
    private final DownloadManager2 subscribeManager;
    private final SubscribeGameDao subscribeDao;
    private final CollectionDao collectionDao;
    private final AppMonitor statsManager;

    /**
     * The list starts empty, so getItemCount is 0 until setItems is called.
     */
    public EffectiveSubscribeAdapter(Context context, OnSubscribeRemovedListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();

        imageLoader = ImageLoader.getInstance();
        DownloadManager.getInstance();
        subscribeManager = DownloadManager2.getInstance();
        subscribeDao = DbHelper.getInstance().getSettingDao();
        collectionDao = DbHelper.getInstance().getTaskDao();
        statsManager = AppMonitor.getInstance();
    }

    @NonNull
    @Override
    public EffectiveSubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_list_effective_subscribe, parent, false);
        return new EffectiveSubscribeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectiveSubscribeViewHolder holder, final int position) {
        // Guards against a position past the end of the list, for example after the list was
        // replaced or shortened.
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
        holder.actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The holder's live adapter position is read here instead of the bind-time
                // position, because earlier removals shift rows. NO_POSITION means the holder is
                // no longer attached to a row, so nothing is changed.
                final int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Each record is looked up by package name and updated only if it exists, so a
                // missing record in one table does not stop the other update or the removal.
                SubscribeGame settingEntity = subscribeDao.getByPackageName(packageName);
                if (settingEntity != null) {
                    settingEntity.setGameType(1);
                    settingEntity.setUpdateTime(System.currentTimeMillis());
                    subscribeDao.update(settingEntity);
                }
                CollectionEntity gameEntity = collectionDao.getByPackageName(packageName);
                if (gameEntity != null) {
                    gameEntity.setGameType(1);
                    gameEntity.setUpdateTime(System.currentTimeMillis());
                    collectionDao.update(gameEntity);
                }
                subscribeManager.subscribe2(packageName);

                // 删除有效订阅游戏
                items.remove(currentPosition);
                // The removal must happen before notifyItemRemoved, so the adapter's count already
                // matches what RecyclerView is told.
                notifyItemRemoved(currentPosition);
                // Rebinds every row after the removed one so their contents follow the shifted
                // list. With 5 items and a removal at 1, the size becomes 4 and rows 1 to 3 are
                // refreshed.
                notifyItemRangeChanged(currentPosition, (items.size() - currentPosition));
                // 上报取消订阅
                statsManager.removePackage(packageName);
                // The listener is optional; with null the row is still removed and reported.
                if (listener != null) {
                    listener.onRemoved(gameId);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_effective_subscribe");
                // This is the position captured when the row was bound, not the holder's current
                // position.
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

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<SubscribeViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once so binding does not search the layout again.
     */
    public class EffectiveSubscribeViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView describeView;
        private final ImageView logoView;
        private final Button actionButton;

        public EffectiveSubscribeViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_view);
            describeView = itemView.findViewById(R.id.describe_view);
            itemView.findViewById(R.id.view_image);
            logoView = itemView.findViewById(R.id.logo_view);
            actionButton = itemView.findViewById(R.id.view_action);
        }
    }

    /**
     * Receives the game id of each row removed through its action button.
     */
    public interface OnSubscribeRemovedListener {
        void onRemoved(int gameId);
    }
}
