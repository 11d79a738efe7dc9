/*
 * Lists game cards with the same row layout and the same bind steps as the praise list. Each row
 * shows a logo, a name, stars with the numeric score, and a download button tied to the shared
 * download manager. A row click tracks analytics and opens the app-detail page, and an optional
 * exposure event is reported. Before setCards it reports twelve rows and fills none of them;
 * afterwards the row count is the list's size, so an empty list shows nothing. Every event is
 * tagged pos_choice_soar_game, with the adapter position as the element.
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
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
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

public class ChoiceSoarGameAdapter extends RecyclerView.Adapter<ChoiceSoarGameAdapter.SoarGameBaseHolder> {

    private Context context;
    /**
     * Null until setCards. Both the row count and the early return in onBindViewHolder depend on
     * this.
     */
    private List<CardWithVLogoViewBean> cards;
    private ResultCallback exposureListener;
    private ImageLoader imageLoader;
    private DownloadManager downloadManager;

    public ChoiceSoarGameAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    public int getItemCount() {
        // With no list, twelve rows are laid out from the item layout and left unfilled by
        // onBindViewHolder.
        return cards == null ? 12 : cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SoarGameBaseHolder holder, final int position) {
        // Rows bound while the list is null keep the inflated layout as is. setCards rebinds them
        // all later.
        if (cards == null) {
            return;
        }
        // The cast holds because onCreateViewHolder only creates SoarGameViewHolder.
        SoarGameViewHolder sHolder = (SoarGameViewHolder) holder;
        final CardWithVLogoViewBean card = cards.get(position);
        // Captured by the click listener, so a click opens the detail page with this card's id,
        // package and name.
        final int gameId = card.getGameId();
        final String packageName = card.getPackageName();
        final String gameName = card.getName();

        imageLoader.loadRoundedImage(
                context,
                card.getLogoUrl(),
                DensityUtils.dp2px(8f),
                CornerRadiusOptions.CornerPosition.ALL,
                SoarGameViewHolder.getLogoView(sHolder)
        );

        SoarGameViewHolder.getNameView(sHolder).setText(card.getName());
        SoarGameViewHolder.getNameView(sHolder).setBackground(null);

        // One score value drives both the star view and its text.
        SoarGameViewHolder.getRatingStar(sHolder).setRating(card.getScore());
        SoarGameViewHolder.getScoreView(sHolder).setText(String.valueOf(card.getScore()));

        // The element is the adapter position, so the third row reports "2".
        SoarGameViewHolder.getDownloadButton(sHolder).setStatInfo(
                "page_choice",
                "pos_choice_soar_game",
                String.valueOf(position));
        // Rebinding links the reused button to this card's download state.
        downloadManager.bindObserver(
                SoarGameViewHolder.getDownloadButton(sHolder),
                card);
        // The listener is replaced on every bind, so a recycled row never opens the previous
        // card's page.
        sHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Analytics.ClickEvent builder = new Analytics.ClickEvent();
                builder.setPage("page_choice");
                builder.setPos("pos_choice_soar_game");
                builder.setEle(String.valueOf(position));
                builder.setPackageName(packageName);
                builder.setAppName(gameName);
                builder.setAction("action_app_detail");
                builder.track();
                ActivityNavigator.openAppDetailById(context, gameId, packageName, gameName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Called on each bind of a filled row, so a row rebound after scrolling is reported again.
        if (exposureListener != null) {
            exposureListener.onResult(
                    sHolder.itemView,
                    new ExposureEvent(
                            "pos_choice_soar_game",
                            String.valueOf(position),
                            card.getPackageName(),
                            card.getName()
                    )
            );
        }
    }

    @NonNull
    @Override
    public SoarGameBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the praise list's item layout, so the holder looks up the same view ids as
        // PraiseGameViewHolder.
        return new SoarGameViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.praise_game_list_item,
                        parent,
                        false
                )
        );
    }

    /**
     * The list is held as given and all rows are rebound. The row count switches from twelve to
     * the list's size.
     */
    public void setCards(List<CardWithVLogoViewBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void setExposureListener(ResultCallback listener) {
        this.exposureListener = listener;
    }

    public class SoarGameBaseHolder extends RecyclerView.ViewHolder {

        public SoarGameBaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its child views once per inflated row, and onBindViewHolder reaches them through
     * the static getters.
     */
    public class SoarGameViewHolder extends SoarGameBaseHolder {

        private final ImageView logo;
        private final TextView nameView;
        private final TextView scoreView;
        private final RatingStarView ratingStar;
        private final DownloadButton downloadButton;

        public SoarGameViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.item_praise_game_logo);
            nameView = itemView.findViewById(R.id.item_praise_game_name);
            scoreView = itemView.findViewById(R.id.item_praise_game_score);
            ratingStar = itemView.findViewById(R.id.item_praise_game_rating_bar);
            downloadButton = itemView.findViewById(R.id.item_praise_game_download);
        }

        public static ImageView getLogoView(SoarGameViewHolder holder) {
            return holder.logo;
        }

        public static TextView getNameView(SoarGameViewHolder holder) {
            return holder.nameView;
        }

        public static RatingStarView getRatingStar(SoarGameViewHolder holder) {
            return holder.ratingStar;
        }

        public static TextView getScoreView(SoarGameViewHolder holder) {
            return holder.scoreView;
        }

        public static DownloadButton getDownloadButton(SoarGameViewHolder holder) {
            return holder.downloadButton;
        }
    }
}
