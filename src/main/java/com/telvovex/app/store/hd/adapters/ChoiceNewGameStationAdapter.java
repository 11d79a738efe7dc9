/*
 * Shows game cards three at a time out of a longer list, paging through it in groups of three. The
 * adapter always reports three rows, and onBindViewHolder maps each row to the card at pageIndex *
 * 3 + row. nextPage advances pageIndex, wraps it back to the first page, and asks all three rows
 * to rebind. Each filled row wires a play action on the play button and cover, an app-detail
 * action on the whole row, analytics for each click, the download button's link to the shared
 * download manager and, if a listener is set, an exposure event. setCards replaces the list
 * without resetting pageIndex.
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
import com.telvovex.app.store.hd.ui.entities.CardWithVideoViewBean;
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
import com.blankj.utilcode.util.StringUtils;

public class ChoiceNewGameStationAdapter extends RecyclerView.Adapter<ChoiceNewGameStationAdapter.BaseStationViewHolder> {

    private Context context;
    /**
     * The list given to setCards, held as given. It is null until then, and while it is null all
     * three rows are hidden.
     */
    private List<CardWithVideoViewBean> cards;
    /**
     * Optional. When set, it is called on each bind of a filled row with the row view and an
     * exposure event.
     */
    private ResultCallback exposureListener;
    private ImageLoader imageLoader;
    private DownloadManager downloadManager;

    // Index of the page of three cards currently shown
    private int pageIndex = 0;

    public ChoiceNewGameStationAdapter(Context context) {
        this.context = context;
        // Both helpers are singletons fetched once here and used on every bind.
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    @NonNull
    @Override
    public BaseStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(context).inflate(
                R.layout.new_fn_station_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseStationViewHolder holder, int position) {
        // Absolute index into cards: row 1 on page 2 gives 2 * 3 + 1 = 7. The download stat info,
        // the click events and the exposure event all report this index, not the row position.
        final int pos = pageIndex * 3 + position;
        // If there is no card for this slot, the row is hidden and loses its click listener.
        if (cards == null || cards.size() <= pos) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the three-row layout
            // does not shift.
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Rows are recycled, so a row hidden for a short page must be made visible again before it
        // is filled.
        holder.itemView.setVisibility(View.VISIBLE);
        // The cast holds because onCreateViewHolder only creates StationViewHolder.
        StationViewHolder stationViewHolder = (StationViewHolder) holder;
        CardWithVideoViewBean card = cards.get(pos);
        StationViewHolder.getNameView(stationViewHolder).setText(card.getName());
        StationViewHolder.getNameView(stationViewHolder).setBackground(null);
        StationViewHolder.getDescriptionView(stationViewHolder).setText(card.getDescribe());
        StationViewHolder.getDescriptionView(stationViewHolder).setBackground(null);
        // The cover gets 6dp rounding on its top corners only, while the logo below gets 8dp on
        // all corners.
        imageLoader.loadRoundedImage(
                context,
                card.getVideoImageUrl(),
                DensityUtils.dp2px(6f),
                CornerRadiusOptions.CornerPosition.TOP,
                StationViewHolder.getCoverImage(stationViewHolder));
        imageLoader.loadRoundedImage(
                context,
                card.getLogoUrl(),
                DensityUtils.dp2px(8f),
                CornerRadiusOptions.CornerPosition.ALL,
                StationViewHolder.getLogoImage(stationViewHolder));
        StationViewHolder.getDownloadButton(stationViewHolder).setStatInfo("page_choice",
                "pos_choice_new_game_station", String.valueOf(pos));
        // Links the button to this card's download state through the shared manager. This is
        // repeated on each bind because a recycled button may have shown another card.
        downloadManager.bindObserver(StationViewHolder.getDownloadButton(stationViewHolder), card);
        // Listeners are created anew on every bind and capture this bind's pos and card, so a
        // recycled row acts only for the card it now shows.
        StationViewHolder.getPlayButton(stationViewHolder).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent builder = new Analytics.ClickEvent();
                        builder.setPage("page_choice");
                        builder.setPos("pos_choice_new_game_station");
                        builder.setEle(String.valueOf(pos));
                        builder.setPackageName(card.getPackageName());
                        builder.setAppName(card.getName());
                        builder.setAction("action_play_video");
                        builder.track();
                        // The play event is tracked even when the card has no video URL. Only the
                        // navigation is skipped when StringUtils.isEmpty reports the URL empty.
                        String url = card.getVideoUrl();
                        if (!StringUtils.isEmpty(url)) {
                            ActivityNavigator.openVideo(context, url);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // A cover click does exactly what the play button does: the same action_play_video event
        // and the same video navigation.
        StationViewHolder.getCoverImage(stationViewHolder).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent builder = new Analytics.ClickEvent();
                        builder.setPage("page_choice");
                        builder.setPos("pos_choice_new_game_station");
                        builder.setEle(String.valueOf(pos));
                        builder.setPackageName(card.getPackageName());
                        builder.setAppName(card.getName());
                        builder.setAction("action_play_video");
                        builder.track();
                        String url = card.getVideoUrl();
                        if (!StringUtils.isEmpty(url)) {
                            ActivityNavigator.openVideo(context, url);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        // A click elsewhere on the row tracks action_app_detail and opens the game's detail page
        // by id, package name and name.
        stationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Analytics.ClickEvent builder = new Analytics.ClickEvent();
                builder.setPage("page_choice");
                builder.setPos("pos_choice_new_game_station");
                builder.setEle(String.valueOf(pos));
                builder.setPackageName(card.getPackageName());
                builder.setAppName(card.getName());
                builder.setAction("action_app_detail");
                builder.track();
                ActivityNavigator.openAppDetailById(context, card.getGameId(),
                        card.getPackageName(), card.getName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Exposure is reported on every bind, so paging or scrolling that rebinds a row calls the
        // listener again.
        if (exposureListener != null) {
            exposureListener.onResult(stationViewHolder.itemView, new ExposureEvent(
                    "pos_choice_new_game_station",
                    String.valueOf(pos),
                    card.getPackageName(),
                    card.getName()
            ));
        }
    }

    @Override
    public int getItemCount() {
        // This is always three rows, whatever the list size. Slots past the end of the list are
        // hidden.
        return 3;
    }

    /**
     * Every row is rebound, but pageIndex is kept. If the new list is shorter, rows whose pos
     * falls past its end stay hidden until nextPage wraps to page 0.
     */
    public void setCards(List<CardWithVideoViewBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * Only full groups of three count as pages. With 9 cards, 9 / 3 = 3, so pageIndex goes 0, 1,
     * 2, and then 3 wraps to 0. With fewer than three cards, or with none, it stays at 0.
     */
    public void nextPage() {
        pageIndex++;
        if (cards == null || cards.size() / 3 <= pageIndex) {
            pageIndex = 0;
        }
        // A range change on all three rows rebinds them in place, without a full data-set reset.
        notifyItemRangeChanged(0, 3);
    }

    public void setExposureListener(ResultCallback listener) {
        exposureListener = listener;
    }

    public class BaseStationViewHolder extends RecyclerView.ViewHolder {

        public BaseStationViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each child view once, when the row is inflated. The static getters below hand those
     * views to onBindViewHolder.
     */
    public class StationViewHolder extends BaseStationViewHolder {

        private final ImageView cover;
        private final ImageView logo;
        private final ImageButton playButton;
        private final TextView nameView;
        private final DownloadButton downloadButton;
        private final TextView descriptionView;

        public StationViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_new_fn_station_cover);
            logo = itemView.findViewById(R.id.item_praise_game_logo);
            playButton = itemView.findViewById(R.id.item_new_fn_station_play_video);
            nameView = itemView.findViewById(R.id.item_praise_game_name);
            downloadButton = itemView.findViewById(R.id.item_praise_game_download);

            descriptionView = itemView.findViewById(R.id.item_new_fn_station_description);
        }

        public static TextView getNameView(StationViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getDescriptionView(StationViewHolder holder) {
            return holder.descriptionView;
        }

        public static ImageView getCoverImage(StationViewHolder holder) {
            return holder.cover;
        }

        public static ImageView getLogoImage(StationViewHolder holder) {
            return holder.logo;
        }

        public static DownloadButton getDownloadButton(StationViewHolder holder) {
            return holder.downloadButton;
        }

        public static ImageButton getPlayButton(StationViewHolder holder) {
            return holder.playButton;
        }
    }
}
