/*
 * Each bind fills the logo, the name and a formatted download count, and sets the rank marker
 * bitmap. It also links the download button to the shared download manager, wires the row click to
 * analytics and the app-detail page and, if a listener is set, reports an exposure event. The
 * adapter position serves as both the rank-icon index and the element reported in stat info and
 * events. setCards replaces the list and rebinds all ten rows.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardWithDownloadCountViewBean;
import com.telvovex.app.store.hd.ui.widget.view.CornerMarkerImageView;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.Analytics;
import unnamed.DownloadManager;
import unnamed.DensityUtils;
import unnamed.ExposureEvent;
import unnamed.ResultCallback;
import unnamed.ImageLoader;
import unnamed.ActivityNavigator;
import unnamed.CornerRadiusOptions;

/**
 * Shows a ranking of ten games. There are always ten rows; rows past the end of the list are
 * hidden, and each row's rank marker is picked by its position.
 */
public class ChoiceRankGameAdapter extends RecyclerView.Adapter<ChoiceRankGameAdapter.RankGameBaseHolder> {

    private Context context;

    /**
     * Null until setCards. A null or short list leaves the unfilled rows of the ten hidden.
     */
    private List<CardWithDownloadCountViewBean> cards;
    private ResultCallback exposureListener;
    private ImageLoader imageLoader;
    private DownloadManager downloadManager;

    public ChoiceRankGameAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    /**
     * This also bounds the index into ChoiceCenterRightFunctionAdapter.rankIconIds, which needs an entry for every
     * position from 0 to RANK_COUNT - 1.
     */
    private static final int RANK_COUNT = 10;

    @Override
    public int getItemCount() {
        return RANK_COUNT;
    }

    @Override
    public void onBindViewHolder(@NonNull RankGameBaseHolder holder, final int position) {
        // Slots past the end of the list are hidden and lose their click listener.
        if (cards == null || cards.size() <= position) {
            // INVISIBLE keeps the slot's space, so the ranking layout does not collapse around
            // missing entries.
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // A recycled row may have been hidden for an earlier, shorter list, so it is made visible
        // again.
        holder.itemView.setVisibility(View.VISIBLE);
        // The cast holds because onCreateViewHolder only creates RankGameViewHolder.
        RankGameViewHolder rHolder = (RankGameViewHolder) holder;
        final CardWithDownloadCountViewBean card = cards.get(position);

        // The game logo and the rank marker share one CornerMarkerImageView. The logo goes in as
        // its image with 8dp rounded corners, and the marker is set next as a separate bitmap.
        imageLoader.loadRoundedImage(
                context,
                card.getLogoUrl(),
                DensityUtils.dp2px(8f),
                CornerRadiusOptions.CornerPosition.ALL,
                RankGameViewHolder.getSortMarker(rHolder));

        // The position picks the icon, so row 0 gets rankIconIds entry 0. The resource is decoded
        // anew on every bind.
        RankGameViewHolder.getSortMarker(rHolder).setSortMarker(
                BitmapFactory.decodeResource(context.getResources(), ChoiceCenterRightFunctionAdapter.rankIconIds.get(position).intValue())
        );

        RankGameViewHolder.getNameView(rHolder).setText(card.getName());
        RankGameViewHolder.getNameView(rHolder).setBackground(null);

        // Counts of ten thousand or more are shown in units of 10,000
        int count = card.getDownloadCount();
        // Integer division truncates: 123456 shows as "12W", 10000 as "1W", and 9999 stays "9999".
        RankGameViewHolder.getDownloadCountView(rHolder).setText(
                count > 9999 ? count / 10000 + "W" : String.valueOf(count));

        RankGameViewHolder.getDownloadCountView(rHolder).setBackground(null);

        // Stat info, click events and the exposure event all report the zero-based row position as
        // the element.
        RankGameViewHolder.getDownloadButton(rHolder).setStatInfo("page_choice",
                "pos_choice_ranking_game",
                String.valueOf(position));
        // Links the reused download button to this card's state through the shared manager on each
        // bind.
        downloadManager.bindObserver(
                RankGameViewHolder.getDownloadButton(rHolder),
                card);
        // Created anew on each bind, capturing this card, so a recycled row opens the detail page
        // of the game it now shows.
        rHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Analytics.ClickEvent builder = new Analytics.ClickEvent();
                builder.setPage("page_choice");
                builder.setPos("pos_choice_ranking_game");
                builder.setEle(String.valueOf(position));
                builder.setPackageName(card.getPackageName());
                builder.setAppName(card.getName());
                builder.setAction("action_app_detail");
                builder.track();
                ActivityNavigator.openAppDetailById(context, card.getGameId(), card.getPackageName(), card.getName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reported on every bind of a visible row. Hidden slots return early and report nothing.
        if (exposureListener != null) {
            exposureListener.onResult(rHolder.itemView, new ExposureEvent(
                    "pos_choice_ranking_game",
                    String.valueOf(position),
                    card.getPackageName(),
                    card.getName()
            ));
        }
    }

    @NonNull
    @Override
    public RankGameBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankGameViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rank_game_list_item, parent, false));
    }

    /**
     * Held as given. Rebinding all rows re-applies visibility, so a shorter list hides the rows it
     * no longer fills.
     */
    public void setCards(List<CardWithDownloadCountViewBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void setExposureListener(ResultCallback listener) {
        this.exposureListener = listener;
    }

    public class RankGameBaseHolder extends RecyclerView.ViewHolder {

        public RankGameBaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class RankGameViewHolder extends RankGameBaseHolder {

        private final CornerMarkerImageView sortMarker;
        private final TextView nameView;
        private final TextView downloadCountView;
        private final DownloadButton downloadButton;

        /**
         * Child views are looked up once per inflated row. The rank marker view is found under the
         * logo view id.
         */
        public RankGameViewHolder(@NonNull View itemView) {
            super(itemView);
            ConstraintLayout background = itemView.findViewById(R.id.rank_game_list_item_bg);
            sortMarker = itemView.findViewById(R.id.item_praise_game_logo);
            nameView = itemView.findViewById(R.id.item_praise_game_name);
            downloadButton = itemView.findViewById(R.id.item_praise_game_download);
            downloadCountView = itemView.findViewById(R.id.item_rank_game_download_count);
        }

        public static CornerMarkerImageView getSortMarker(RankGameViewHolder holder) {
            return holder.sortMarker;
        }

        public static TextView getNameView(RankGameViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getDownloadCountView(RankGameViewHolder holder) {
            return holder.downloadCountView;
        }

        public static DownloadButton getDownloadButton(RankGameViewHolder holder) {
            return holder.downloadButton;
        }
    }
}
