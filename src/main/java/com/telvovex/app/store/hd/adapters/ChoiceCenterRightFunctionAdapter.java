/*
 * Fills a fixed 13-row list from one ChoiceRightViewBean set through setChoiceBean: a title row,
 * one promotional card image, a second title row, and ten ranking rows. getItemViewType picks the
 * row type from the position alone, so the layout of the list stays the same whatever the bean
 * contains, and onBindViewHolder reads only the part of the bean that belongs to each row. Images
 * load through the shared ImageLoader, and ranking download buttons are registered with the shared
 * DownloadManager. Taps log an Analytics click event before they navigate or call
 * MoreClickListener, and bound rows are reported to the optional exposure callback.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardImageViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithDownloadCountViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceRightViewBean;
import com.telvovex.app.store.hd.ui.entities.GamerCenterViewBean;
import com.telvovex.app.store.hd.ui.entities.RankingGameViewBean;
import com.telvovex.app.store.hd.ui.widget.view.CornerMarkerImageView;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import unnamed.ResultCallback;
import com.blankj.utilcode.util.StringUtils;

public class ChoiceCenterRightFunctionAdapter extends RecyclerView.Adapter<ChoiceCenterRightFunctionAdapter.ChoiceBaseHolder> {

    /**
     * Called when the label on the second title row is tapped; the adapter only forwards the tap
     * and leaves what happens to the owner.
     */
    public interface MoreClickListener {
        void onMoreClick();
    }

    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private static final int HEADER_VIEW = 0;
    private static final int GAMER_CENTER_VIEW = 16;
    private static final int RANKING_ITEM = 18;
    /**
     * Rank badge drawables indexed by zero-based rank: ranking row position 3 uses index 0 and
     * position 12 uses index 9. The ten entries match the ten ranking rows, so the index computed
     * in onBindViewHolder stays in range.
     */
    public static List<Integer> rankIconIds = new ArrayList<>();
    static {
        rankIconIds.add(R.mipmap.ic_rank_1);
        rankIconIds.add(R.mipmap.ic_rank_2);
        rankIconIds.add(R.mipmap.ic_rank_3);
        rankIconIds.add(R.mipmap.ic_rank_4);
        rankIconIds.add(R.mipmap.ic_rank_5);
        rankIconIds.add(R.mipmap.ic_rank_6);
        rankIconIds.add(R.mipmap.ic_rank_7);
        rankIconIds.add(R.mipmap.ic_rank_8);
        rankIconIds.add(R.mipmap.ic_rank_9);
        rankIconIds.add(R.mipmap.ic_rank_10);
    }

    public Context context;
    /**
     * Null until setChoiceBean is called; every bind branch returns early on null, so no row shows
     * data until a bean arrives.
     */
    public ChoiceRightViewBean choiceBean;
    /**
     * Process-wide instances fetched once in the constructor and reused for every row.
     */
    public final ImageLoader imageLoader;
    public final DownloadManager downloadBinder;
    public MoreClickListener clickListener;

    /**
     * Optional; when null no exposure events are sent. When set, it receives the bound row's
     * itemView with a position code, index, package name and app name.
     */
    public ResultCallback exposureListener;

    /**
     * The context is kept for inflation, resources, image loading and navigation; clickListener
     * may be null, in which case a title-label tap is only passed to the Sensors Data tracker.
     */
    public ChoiceCenterRightFunctionAdapter(Context context, MoreClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.imageLoader = ImageLoader.getInstance();
        this.downloadBinder = DownloadManager.getInstance();
    }

    public void setExposureListener(ResultCallback listener) {
        this.exposureListener = listener;
    }

    /**
     * Replaces the whole bean and rebinds every row; the row count does not change because it is
     * fixed.
     */
    public void setChoiceBean(ChoiceRightViewBean choiceBean) {
        this.choiceBean = choiceBean;
        notifyDataSetChanged();
    }

    /**
     * Maps positions to types without looking at the data: 0 and 2 are title rows, 1 is the card
     * image, and every position from 3 up is a ranking row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
            case 2:
                viewType = HEADER_VIEW;
                break;
            case 1:
                viewType = GAMER_CENTER_VIEW;
                break;
            default:
                viewType = RANKING_ITEM;
                break;
        }
        return viewType;
    }

    /**
     * Because the count is fixed, all ten ranking rows exist even when the bean holds fewer
     * entries; the extra rows are bound blank.
     */
    @Override
    public int getItemCount() {
        // 1个顶部（”游民中心“） + 1个游民中心 + 1个中部 (“排行榜”) + 10个排行条目
        return 13;
    }

    /**
     * Branches on the holder class rather than the position. Each branch reads its own part of
     * choiceBean and returns early when that part is missing, which leaves the row as inflated or
     * as it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final ChoiceBaseHolder holder, final int position) {
        if (holder instanceof HeaderHolder) {
            if (choiceBean == null) {
                return;
            }
            // Both title rows share one layout: position 0 hides all three labels, and position 2
            // shows only gamerLabel, which is the tap target for MoreClickListener.
            HeaderHolder headerHolder = (HeaderHolder) holder;
            switch (position) {
                case 0:
                    headerHolder.moreLabel.setVisibility(View.GONE);
                    headerHolder.rankingLabel.setVisibility(View.GONE);
                    headerHolder.gamerLabel.setVisibility(View.GONE);
                    // “游民中心”
                    GamerCenterViewBean gamerCenter = choiceBean.getGamerCenterViewBean();
                    if (gamerCenter != null) {
                        String title = gamerCenter.getTitle();
                        // A null or empty title leaves whatever text the view already holds.
                        if (!StringUtils.isEmpty(title)) {
                            headerHolder.titleView.setText(title);
                        }
                    }
                    break;
                case 2:
                    headerHolder.moreLabel.setVisibility(View.GONE);
                    headerHolder.rankingLabel.setVisibility(View.GONE);
                    headerHolder.gamerLabel.setVisibility(View.VISIBLE);
                    // “排行榜”
                    RankingGameViewBean rankingGame = choiceBean.getRankingGameViewBean();
                    if (rankingGame != null) {
                        String title = rankingGame.getTitle();
                        if (!StringUtils.isEmpty(title)) {
                            headerHolder.titleView.setText(title);
                        }
                    }
                    break;
            }

            // The listener is attached on both title rows, but at position 0 the label is GONE and
            // receives no taps. The click event is tracked only when a MoreClickListener exists.
            headerHolder.gamerLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (clickListener != null) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage("page_choice");
                        clickEvent.setPos("pos_choice_ranking_game_detail");
                        clickEvent.track();

                        clickListener.onMoreClick();
                    }
                    // Runs on every tap, whether or not clickListener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof GamerCenterHolder) {
            GamerCenterHolder gamerCenterHolder = (GamerCenterHolder) holder;
            // The card row gets an image, listener and exposure event only when the bean, its
            // GamerCenterViewBean and its CardImageViewBean are all present.
            if (choiceBean == null) {
                return;
            }
            GamerCenterViewBean gamerCenter = choiceBean.getGamerCenterViewBean();
            if (gamerCenter == null) {
                return;
            }
            final CardImageViewBean cardImage = gamerCenter.getCardImageViewBean();
            if (cardImage == null) {
                return;
            }

            // Copied into finals so the anonymous click listener can use them.
            final int openType = cardImage.getOpenType();
            final String turnUrl = cardImage.getTurnUrl();

            // The image is drawn with all four corners rounded by 6dp.
            imageLoader.loadRoundedImage(context,
                    cardImage.getImageUrl(),
                    DensityUtils.dp2px(6.0F),
                    CornerRadiusOptions.CornerPosition.ALL,
                    gamerCenterHolder.imageView);
            gamerCenterHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage("page_choice");
                    clickEvent.setPos("pos_choice_gamer_center");
                    clickEvent.setPackageName(cardImage.getPackageName());
                    clickEvent.setAppName(cardImage.getName());
                    clickEvent.setAction("action_app_detail");
                    clickEvent.track();

                    // openType picks the action: 3 opens turnUrl, 1 opens the app detail screen by
                    // game id, 2 passes turnUrl to MediaUtils.showTrackNotification, and any other
                    // value only logs the click.
                    switch (openType) {
                        case 3:
                            MediaUtils.openUrl(context, turnUrl);
                            break;
                        case 1:
                            ActivityNavigator.openAppDetailById(context,
                                    cardImage.getGameId(), cardImage.getPackageName(), cardImage.getName());
                            break;
                        case 2:
                            MediaUtils.showTrackNotification(context, turnUrl);
                            break;
                        default:
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Sent each time this row binds, with index "0" because there is only one card.
            if (exposureListener != null) {
                exposureListener.onResult(holder.itemView, new ExposureEvent("pos_choice_gamer_center",
                        String.valueOf(0),
                        cardImage.getPackageName(),
                        cardImage.getName()));
            }
        } else if (holder instanceof RankingItemHolder) {
            RankingItemHolder rankingItemHolder = (RankingItemHolder) holder;

            if (choiceBean == null) {
                return;
            }
            // Cleared first so rows without an entry do not keep a recycled holder's content.
            rankingItemHolder.cornerMarker.setVisibility(View.INVISIBLE);
            rankingItemHolder.titleView.setText("");
            rankingItemHolder.countView.setText("");
            rankingItemHolder.downloadButton.setVisibility(View.INVISIBLE);
            rankingItemHolder.itemView.setOnClickListener(null);
            RankingGameViewBean gameViewBean = choiceBean.getRankingGameViewBean();
            if (gameViewBean != null) {
                List<CardWithDownloadCountViewBean> downloadCountViewBeans = gameViewBean.getCardWithDownloadCountViewBeans();
                if (downloadCountViewBeans != null && downloadCountViewBeans.size() > 0) {
                    // Ranking rows start at position 3, so position 3 maps to list index 0 and
                    // position 12 to index 9; with a 6-entry list, positions 9 to 12 fail the size
                    // check and stay cleared.
                    int currentPosition = position - 3;
                    if (downloadCountViewBeans.size() > currentPosition) {
                        final CardWithDownloadCountViewBean countViewBean = downloadCountViewBeans.get(currentPosition);
                        final int rankPosition = currentPosition;
                        rankingItemHolder.cornerMarker.setVisibility(View.VISIBLE);
                        rankingItemHolder.downloadButton.setVisibility(View.VISIBLE);
                        // The logo goes into cornerMarker with 8dp rounded corners, and the rank
                        // badge taken from rankIconIds is then set on the same view through
                        // setSortMarker.
                        imageLoader.loadRoundedImage(context,
                                countViewBean.getLogoUrl(),
                                DensityUtils.dp2px(8.0F),
                                CornerRadiusOptions.CornerPosition.ALL,
                                rankingItemHolder.cornerMarker);
                        // The badge bitmap is decoded from resources again on every bind.
                        rankingItemHolder.cornerMarker.setSortMarker(BitmapFactory.decodeResource(context.getResources(), rankIconIds.get(rankPosition)));
                        rankingItemHolder.titleView.setText(countViewBean.getName());
                        rankingItemHolder.titleView.setBackground(null);
                        int downloadCount = countViewBean.getDownloadCount();
                        // Counts above 9999 are shown in units of ten thousand, using integer
                        // division and a "W" suffix: 123456 becomes "12W" and 10000 becomes "1W",
                        // while 9999 is shown as "9999".
                        if (downloadCount > 9999) {
                            downloadCount = downloadCount / 10000;
                            rankingItemHolder.countView.setText(downloadCount + "W");
                        } else {
                            rankingItemHolder.countView.setText(String.valueOf(downloadCount));
                        }
                        rankingItemHolder.countView.setBackground(null);
                        // Tags the download button with page, position code and rank index, then
                        // registers it with DownloadManager as an observer for this entry.
                        rankingItemHolder.downloadButton.setStatInfo("page_choice", "pos_choice_ranking_game", String.valueOf(rankPosition));
                        downloadBinder.bindObserver(rankingItemHolder.downloadButton, countViewBean);
                        // A tap anywhere on the row logs the click with the rank index and opens
                        // the app detail screen. The listener is replaced on each bind, and it was
                        // cleared above for rows without an entry.
                        rankingItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_ranking_game");
                                clickEvent.setEle(String.valueOf(rankPosition));
                                clickEvent.setPackageName(countViewBean.getPackageName());
                                clickEvent.setAppName(countViewBean.getName());
                                clickEvent.setAction("action_app_detail");
                                clickEvent.track();

                                ActivityNavigator.openAppDetailById(context,
                                        countViewBean.getGameId(), countViewBean.getPackageName(), countViewBean.getName());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        // Only rows that have an entry are reported, each with its zero-based rank
                        // as the index.
                        if (exposureListener != null) {
                            exposureListener.onResult(holder.itemView, new ExposureEvent("pos_choice_ranking_game",
                                    String.valueOf(rankPosition),
                                    countViewBean.getPackageName(),
                                    countViewBean.getName()));
                        }
                    }
                }
            }

            // Restores the height read when the holder was built. Position 12 sets a different
            // height, and a holder recycled from that row into another position would otherwise
            // keep it.
            ViewGroup.LayoutParams containerParams = rankingItemHolder.container.getLayoutParams();
            if (containerParams != null) {
                containerParams.height = rankingItemHolder.defaultHeight;
            }
            // One card background is split across the ten rows: the first ranking row rounds only
            // its top corners, the last rounds only its bottom corners and takes its own height,
            // and the rows between are square, so together they form one rounded block.
            switch (position) {
                case 3: {
                    GradientDrawable gd = new GradientDrawable();
                    // GradientDrawable takes radii as x,y pairs in the order top-left, top-right,
                    // bottom-right, bottom-left, so indices 0 to 3 round the top edge.
                    float[] radius = new float[8];
                    radius[0] = DensityUtils.dp2px(6.0F);
                    radius[1] = DensityUtils.dp2px(6.0F);
                    radius[2] = DensityUtils.dp2px(6.0F);
                    radius[3] = DensityUtils.dp2px(6.0F);
                    radius[4] = 0;
                    radius[5] = 0;
                    radius[6] = 0;
                    radius[7] = 0;
                    gd.setCornerRadii(radius);
                    gd.setColor(context.getResources().getColor(R.color.ranking_row_bg));
                    rankingItemHolder.container.setBackground(gd);
                    break;
                }
                case 12: {
                    GradientDrawable gd = new GradientDrawable();
                    float[] radius = new float[8];
                    // Here indices 4 to 7 round the bottom-right and bottom-left corners.
                    radius[0] = 0;
                    radius[1] = 0;
                    radius[2] = 0;
                    radius[3] = 0;
                    radius[4] = DensityUtils.dp2px(6.0F);
                    radius[5] = DensityUtils.dp2px(6.0F);
                    radius[6] = DensityUtils.dp2px(6.0F);
                    radius[7] = DensityUtils.dp2px(6.0F);
                    gd.setCornerRadii(radius);
                    gd.setColor(context.getResources().getColor(R.color.ranking_row_bg));
                    rankingItemHolder.container.setBackground(gd);
                    ViewGroup.LayoutParams params = rankingItemHolder.container.getLayoutParams();
                    if (params != null) {
                        params.height = (int) context.getResources().getDimension(R.dimen.ranking_last_row_height);
                    }
                    break;
                }
                default: {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(context.getResources().getColor(R.color.ranking_row_bg));
                    rankingItemHolder.container.setBackground(gd);
                    break;
                }
            }
        }
    }

    /**
     * Inflates one of three layouts by view type; getItemViewType only produces these three codes.
     */
    @NonNull
    @Override
    public ChoiceBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChoiceBaseHolder holder = null;
        switch (viewType) {
            case HEADER_VIEW:
                holder = new HeaderHolder(LayoutInflater.from(context).
                        inflate(R.layout.item_choice_ranking_header, parent, false));
                break;
            case GAMER_CENTER_VIEW:
                holder = new GamerCenterHolder(LayoutInflater.from(context).
                        inflate(R.layout.item_choice_gamer_center, parent, false));
                break;
            case RANKING_ITEM:
                holder = new RankingItemHolder(LayoutInflater.from(context).
                        inflate(R.layout.item_choice_ranking, parent, false));
                break;
        }
        return holder;
    }

    /**
     * 普通Holder
     */
    public class ChoiceBaseHolder extends RecyclerView.ViewHolder {

        public ChoiceBaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 顶部与中部标题Holder
     */
    public class HeaderHolder extends ChoiceBaseHolder {

        public final TextView rankingLabel;
        public final TextView gamerLabel;
        public final TextView moreLabel;
        public final TextView titleView;

        /**
         * Looks up the four views once per holder so that binding needs no findViewById calls.
         */
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            rankingLabel = itemView.findViewById(R.id.choice_ranking);
            gamerLabel = itemView.findViewById(R.id.choice_gamer);
            moreLabel = itemView.findViewById(R.id.choice_more);
            titleView = itemView.findViewById(R.id.choice_title);
        }
    }

    /**
     * 游民中心Holder
     */
    public class GamerCenterHolder extends ChoiceBaseHolder {

        public final ImageView imageView;

        public GamerCenterHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    /**
     * 排行榜item Holder
     */
    public class RankingItemHolder extends ChoiceBaseHolder {
        public final ConstraintLayout container;
        public final CornerMarkerImageView cornerMarker;
        public final TextView titleView;
        public final DownloadButton downloadButton;
        public final TextView countView;
        /**
         * Height of the inflated layout before any bind changes it, or WRAP_CONTENT when the
         * container has no layout params; onBindViewHolder restores it on every bind.
         */
        private final int defaultHeight;

        public RankingItemHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            cornerMarker = itemView.findViewById(R.id.corner_icon);
            titleView = itemView.findViewById(R.id.title_view);
            downloadButton = itemView.findViewById(R.id.download_button);
            countView = itemView.findViewById(R.id.count_text);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            defaultHeight = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
