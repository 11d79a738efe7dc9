/*
 * Fills a RecyclerView for a topic page: position 0 is a header with the topic's cover, name and
 * description, the last position is a load-more footer, and each position between shows one game
 * card from cards, offset by one. setTopicDetail supplies the header data and the first card list,
 * appendCards adds later pages, and setLoadState switches the footer between a spinning loading
 * icon and end text. Game rows bind their download button to DownloadManager while shown and
 * unbind it on recycling, report clicks and exposures under a page key built from topicId, and
 * open the app detail screen on tap. setExposureTracker has to be called before any game row
 * binds.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicDetailViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.ResultCallback;

public class TopicDetailAdapter extends RecyclerView.Adapter<TopicDetailAdapter.BaseViewHolder> {
    /**
     * The view type codes only need to differ from each other; onCreateViewHolder switches on them
     * to pick the layout.
     */
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_GAME = 6;
    private static final int TYPE_FOOTER = 19;

    public Context context;
    public String topicId;
    public TopicDetailViewBean topicDetail;
    /**
     * Holds whatever list the bean's getter returns, and appendCards adds to that list in place,
     * so it has to accept addAll.
     */
    public List<CardWithVLogoViewBean> cards;
    // 2 means everything is loaded; any other state shows the loading spinner
    public int loadState = 3;
    /**
     * Created on the first bind that shows the spinner and reused by every later footer bind.
     */
    public RotateAnimation loadingAnimation;
    public final DownloadManager downloadManager;
    public final ImageLoader imageLoader;
    /**
     * Receives each game row's view and an ExposureEvent on every bind of that row; set through
     * setExposureTracker.
     */
    public ResultCallback exposureTracker;

    /**
     * topicId is used only in analytics page keys; the card data arrives later through
     * setTopicDetail.
     */
    public TopicDetailAdapter(Context context, String topicId) {
        this.topicId = topicId;
        this.context = context;
        this.downloadManager = DownloadManager.getInstance();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // The header and footer add two rows, so 10 cards give 12 rows. Before cards are set, a
        // fixed count is returned and the middle rows bind as game rows that skip filling because
        // cards is null.
        return cards == null ? 26 : cards.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type depends only on position: with 3 cards, position 0 is the header, 1 to 3 are
        // games and 4 is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_GAME;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // Without topic data the header keeps its inflated layout, text backgrounds included;
            // those backgrounds are cleared only once real text is set.
            if (topicDetail != null) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                imageLoader.loadRoundedImage(context, topicDetail.getLargeImage(),
                        DensityUtils.dp2px(6.0F),
                        CornerRadiusOptions.CornerPosition.TOP,
                        headerHolder.getCover());
                headerHolder.getTitle().setText(topicDetail.getTopicName());
                headerHolder.getTitle().setBackground(null);
                headerHolder.getDescription().setText(topicDetail.getTopicDescribe());
                headerHolder.getDescription().setBackground(null);
            }

        } else if (holder instanceof GameViewHolder) {
            // Game rows start at position 1, so position 1 maps to card 0; the size check skips
            // rows that have no card yet.
            final int cardIndex = position - 1;
            if (cards != null && cards.size() > cardIndex) {
                final CardWithVLogoViewBean card = cards.get(cardIndex);
                final GameViewHolder gameHolder = (GameViewHolder) holder;
                final int gameId = card.getGameId();
                imageLoader.loadRoundedImage(context, card.getLogoUrl(),
                        DensityUtils.dp2px(8.0F),
                        CornerRadiusOptions.CornerPosition.ALL,
                        gameHolder.getIcon());
                gameHolder.getNameText().setText(card.getName());
                gameHolder.getNameText().setBackground(null);
                gameHolder.getRatingView().setRating(card.getScore());
                gameHolder.getScoreText().setText(String.valueOf(card.getScore()));
                // The 0-based card index is the element value here and in the click and exposure
                // events, all under the same page key.
                gameHolder.getDownloadButton().setStatInfo("page_topic_detail_" + topicId, "pos_topic_detail_game", String.valueOf(cardIndex));
                // Links the button to this card's download state; onViewRecycled undoes it so a
                // reused button does not keep following the old card.
                downloadManager.bindObserver(gameHolder.getDownloadButton(), card);
                // setOnClickListener replaces the previous listener on each bind, so a recycled
                // row opens the card it now shows.
                gameHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_topic_detail_" + TopicDetailAdapter.this.topicId);
                        event.setPos("pos_topic_detail_game");
                        event.setEle(String.valueOf(cardIndex));
                        event.setPackageName(card.getPackageName());
                        event.setAppName(card.getName());
                        event.setAction("action_app_detail");
                        event.track();
                        // gameId and card were captured at bind time; the listener uses them
                        // rather than reading the list again.
                        ActivityNavigator.openAppDetailById(TopicDetailAdapter.this.context,
                                gameId,
                                card.getPackageName(),
                                card.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Called on every bind, including re-binds of the same card after scrolling; any
                // deduplication is up to the tracker.
                exposureTracker.onResult(gameHolder.itemView, new ExposureEvent(
                        "pos_topic_detail_game",
                        String.valueOf(cardIndex),
                        card.getPackageName(),
                        card.getName()));

            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // A recycled footer may still be spinning; clearing first means the loaded state stops
            // the animation instead of leaving it running while the icon is hidden.
            footerHolder.getLoadingIcon().clearAnimation();
            if (loadState == 2) {
                footerHolder.getLoadingIcon().setVisibility(View.INVISIBLE);
                footerHolder.getEndText().setVisibility(View.VISIBLE);
            } else {
                footerHolder.getLoadingIcon().setVisibility(View.VISIBLE);
                footerHolder.getEndText().setVisibility(View.INVISIBLE);
                // A single animation object: a full turn around the icon's centre every 1.5
                // seconds, linear and repeating without end, shared by any footer that binds.
                if (loadingAnimation == null) {
                    loadingAnimation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    loadingAnimation.setDuration(1500);
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    loadingAnimation.setRepeatCount(Animation.INFINITE);
                }
                footerHolder.getLoadingIcon().startAnimation(loadingAnimation);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated without attaching it to parent, since RecyclerView attaches the
        // item view itself.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(
                        LayoutInflater.from(context)
                                .inflate(R.layout.holder_app_detail_topic_info_header, parent, false));
            case TYPE_GAME:
                return new GameViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.list_item_app_detail_game_all, parent, false));
            case TYPE_FOOTER:
                return new FooterViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.load_more_layout, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Only game rows hold a download observer that needs releasing.
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameHolder = (GameViewHolder) holder;
            downloadManager.unbindObserver(gameHolder.getDownloadButton());
        }
    }


    public int getLoadState() {
        return loadState;
    }

    public void setExposureTracker(ResultCallback exposureTracker) {
        this.exposureTracker = exposureTracker;
    }

    /**
     * Only the loaded state forces a redraw, so the footer swaps the spinner for the end text;
     * other states take effect the next time the footer binds.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (this.loadState == 2) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the header data and the whole card list at once, then redraws every row; viewBean
     * must be non-null.
     */
    public void setTopicDetail(TopicDetailViewBean viewBean) {
        this.topicDetail = viewBean;
        this.cards = viewBean.getCardWithVLogoViewBeanList();
        notifyDataSetChanged();
    }

    /**
     * setTopicDetail must have run first; cards is null until then. The new rows follow the header
     * and the earlier cards, before the footer.
     */
    public void appendCards(List<CardWithVLogoViewBean> cards) {
        this.cards.addAll(cards);
        // Example: 5 cards, append 3, size becomes 8 and the start is 8 - 3 + 1 = 6, so positions
        // 6 to 8 are inserted and the footer moves from 6 to 9.
        notifyItemRangeInserted(this.cards.size() - cards.size() + 1, cards.size());
    }

    /**
     * Common holder type so one adapter can return header, game and footer holders; it adds
     * nothing to RecyclerView.ViewHolder.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView description;

        /**
         * Views are looked up once here and kept in final fields, so binds never search the layout
         * again.
         */
        public HeaderViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.iv_cover);
            title = view.findViewById(R.id.tv_name);
            description = view.findViewById(R.id.tv_description);
        }

        public ImageView getCover() {
            return cover;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getDescription() {
            return description;
        }
    }

    public class FooterViewHolder extends BaseViewHolder {
        public final TextView endText;
        public final ImageView loadingIcon;

        public FooterViewHolder(@NonNull View view) {
            super(view);
            // Both ids must exist in the load-more layout; onBindViewHolder toggles their
            // visibility on every footer bind.
            endText = view.findViewById(R.id.tv_end);
            loadingIcon = view.findViewById(R.id.pb_loading);
        }

        public TextView getEndText() {
            return endText;
        }

        public ImageView getLoadingIcon() {
            return loadingIcon;
        }
    }

    public class GameViewHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView nameText;
        public final TextView scoreText;
        public final RatingStarView ratingView;
        public final DownloadButton downloadButton;

        /**
         * tv_name is the same id the header layout uses; each holder finds it within its own
         * inflated view.
         */
        public GameViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            nameText = view.findViewById(R.id.tv_name);
            scoreText = view.findViewById(R.id.tv_score);
            ratingView = view.findViewById(R.id.rv_score);
            downloadButton = view.findViewById(R.id.download_btn);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getNameText() {
            return nameText;
        }

        public RatingStarView getRatingView() {
            return ratingView;
        }

        public TextView getScoreText() {
            return scoreText;
        }

        public DownloadButton getDownloadButton() {
            return downloadButton;
        }
    }
}
