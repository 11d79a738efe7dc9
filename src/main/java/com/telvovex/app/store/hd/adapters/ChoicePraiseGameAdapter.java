/*
 * Lists game cards one row per card, with a logo, a name, a star rating with its numeric score,
 * and a download button. Before setCards is called it reports six rows and binds nothing into
 * them. Once a list is set, the row count is the list's size, so an empty list gives no rows. Each
 * bind wires the row click to analytics and the app-detail page and, if a listener is set, reports
 * an exposure event keyed by the row position.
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

public class ChoicePraiseGameAdapter extends RecyclerView.Adapter<ChoicePraiseGameAdapter.PraiseGameBaseHolder> {

    private Context context;
    /**
     * Null until setCards. Both getItemCount and onBindViewHolder switch on this null check.
     */
    private List<CardWithVLogoViewBean> cards;
    private ResultCallback exposureListener;
    private ImageLoader imageLoader;
    private DownloadManager downloadManager;

    public ChoicePraiseGameAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    public int getItemCount() {
        // With no list, six rows are still laid out from the item layout, and onBindViewHolder
        // leaves them unfilled.
        return cards == null ? 6 : cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseGameBaseHolder holder, final int position) {
        // Rows bound while the list is null keep whatever the inflated layout shows. setCards
        // later rebinds all of them.
        if (cards == null) {
            return;
        }

        // The cast holds because onCreateViewHolder only creates PraiseGameViewHolder.
        PraiseGameViewHolder pHolder = (PraiseGameViewHolder) holder;
        final CardWithVLogoViewBean card = cards.get(position);

        // These values are captured by the click listener, so it carries this card's id, package
        // and name.
        final int gameId = card.getGameId();
        final String packageName = card.getPackageName();
        final String gameName = card.getName();

        imageLoader.loadRoundedImage(
                context,
                card.getLogoUrl(),
                DensityUtils.dp2px(8f),
                CornerRadiusOptions.CornerPosition.ALL,
                PraiseGameViewHolder.getLogoView(pHolder)
        );

        PraiseGameViewHolder.getNameView(pHolder).setText(card.getName());
        PraiseGameViewHolder.getNameView(pHolder).setBackground(null);

        // The same score value feeds both the stars and the text beside them.
        PraiseGameViewHolder.getRatingStar(pHolder).setRating(card.getScore());
        PraiseGameViewHolder.getScoreView(pHolder).setText(String.valueOf(card.getScore()));

        // Stat info and events use the adapter position as the element, so the first row is
        // reported as "0".
        PraiseGameViewHolder.getDownloadButton(pHolder).setStatInfo(
                "page_choice",
                "pos_choice_praise_game",
                String.valueOf(position));
        // Links the reused button to this card's download state through the shared manager.
        downloadManager.bindObserver(
                PraiseGameViewHolder.getDownloadButton(pHolder),
                card);
        // The listener is replaced on every bind, so a recycled row opens only the detail page of
        // the card it now shows.
        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Analytics.ClickEvent builder = new Analytics.ClickEvent();
                builder.setPage("page_choice");
                builder.setPos("pos_choice_praise_game");
                builder.setEle(String.valueOf(position));
                builder.setPackageName(packageName);
                builder.setAppName(gameName);
                builder.setAction("action_app_detail");
                builder.track();
                ActivityNavigator.openAppDetailById(context, gameId, packageName ,gameName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Exposure is reported on each bind of a filled row. Nothing is reported while cards is
        // null, because of the early return above.
        if (exposureListener != null) {
            exposureListener.onResult(
                    pHolder.itemView,
                    new ExposureEvent(
                            "pos_choice_praise_game",
                            String.valueOf(position),
                            card.getPackageName(),
                            card.getName()
                    )
            );
        }
    }

    @NonNull
    @Override
    public PraiseGameBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PraiseGameViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.praise_game_list_item,
                        parent,
                        false
                )
        );
    }

    /**
     * The list is held as given and every row is rebound. The row count switches from six to the
     * list's size.
     */
    public void setCards(List<CardWithVLogoViewBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void setExposureListener(ResultCallback listener) {
        this.exposureListener = listener;
    }

    public class PraiseGameBaseHolder extends RecyclerView.ViewHolder {

        public PraiseGameBaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds its child views once per inflated row, and onBindViewHolder reads them through the
     * static getters.
     */
    public class PraiseGameViewHolder extends PraiseGameBaseHolder {

        private final ImageView logo;
        private final TextView nameView;
        private final TextView scoreView;
        private final RatingStarView ratingStar;
        private final DownloadButton downloadButton;

        public PraiseGameViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.item_praise_game_logo);
            nameView = itemView.findViewById(R.id.item_praise_game_name);
            scoreView = itemView.findViewById(R.id.item_praise_game_score);
            ratingStar = itemView.findViewById(R.id.item_praise_game_rating_bar);
            downloadButton = itemView.findViewById(R.id.item_praise_game_download);
        }

        public static ImageView getLogoView(PraiseGameViewHolder holder) {
            return holder.logo;
        }

        public static TextView getNameView(PraiseGameViewHolder holder) {
            return holder.nameView;
        }

        public static RatingStarView getRatingStar(PraiseGameViewHolder holder) {
            return holder.ratingStar;
        }

        public static TextView getScoreView(PraiseGameViewHolder holder) {
            return holder.scoreView;
        }

        public static DownloadButton getDownloadButton(PraiseGameViewHolder holder) {
            return holder.downloadButton;
        }
    }
}
