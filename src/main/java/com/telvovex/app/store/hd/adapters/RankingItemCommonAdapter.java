/*
 * Binds a ranking list of app cards into a RecyclerView with three row kinds: one top-three row
 * for beans 0 to 2, one row per remaining bean, and a loading footer as the last row. getItemCount
 * and getItemViewType set the row layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder maps each row position back to a bean index. Each bound bean gets its logo,
 * name, score and rating, plus a download button tied to DownloadManager. Its click records an
 * analytics event and opens the app detail screen, and it sends a one-time exposure report.
 * onViewRecycled undoes the download bindings, while appendCards and setFooterState drive paging
 * from outside.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.RankingViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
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
import unnamed.ResultCallback;

/**
 * 排行列表适配器
 */
public class RankingItemCommonAdapter extends RecyclerView.Adapter<RankingItemCommonAdapter.BaseViewHolder> {
    /**
     * Used to inflate rows, to load logos and to open the detail screen from click handlers.
     */
    public Context context;
    /**
     * Held by reference as returned by the ranking bean, so it may be null; every bean lookup and
     * getItemCount check for that, but appendCards adds to it directly.
     */
    public final List<CardWithVLogoViewBean> cardBeans;
    /**
     * Appended to "page_ranking_" to form the page name in every click event and download button
     * stat, so a type of "hot" gives "page_ranking_hot".
     */
    public String rankingType;
    /**
     * 底部视图 的状态(已加载 或 正加载)，默认正加载中
     */
    public int footerState = 3;
    /**
     * Created on the first loading bind and then shared by every footer holder, so all spinners
     * run the same animation instance.
     */
    public RotateAnimation loadingAnimation;
    public final ImageLoader imageLoader;
    public final DownloadManager downloadHelper;
    /**
     * Receives the row view and an ExposureEvent the first time each bean is bound; while it is
     * null nothing is reported and nothing is marked as reported.
     */
    public ResultCallback exposureListener;
    /**
     * Bean indexes already reported: 0 to 2 for the top-three row, and position + 2 for list rows,
     * which start at 3, so the two ranges never collide. contains is a linear scan, and this class
     * only adds to the list, so each bean is reported at most once.
     */
    public List<Integer> exposureReportIndexes = new ArrayList<>();

    /**
     * rankingViewBean must be non-null because its list is read here; the image loader and the
     * download manager are taken once from their shared instances.
     */
    public RankingItemCommonAdapter(Context context, String rankingType, RankingViewBean rankingViewBean) {
        this.context = context;
        this.rankingType = rankingType;
        this.cardBeans = rankingViewBean.getCardWithVLogoViewBeans();
        imageLoader = ImageLoader.getInstance();
        downloadHelper = DownloadManager.getInstance();
    }

    @Override
    public int getItemCount() {
        if (cardBeans != null && cardBeans.size() > 0) {
            // With N beans (N >= 2) there are N-1 rows: row 0 shows beans 0 to 2, rows 1 to N-3 show beans
            // 3 to N-1, and row N-2 is the footer. For example, 10 beans give 9 rows, with the
            // footer at row 8. A single bean gives one row, the top-three row.
            return Math.max(cardBeans.size() - 1, 1);
        }
        // With a null or empty list the adapter still reports 20 rows. Row 0 is the top-three row,
        // rows 1 to 18 are list rows whose size check fails so they bind nothing, and row 19 is
        // the footer, which shows the spinner unless footerState is 2.
        return 20;
    }

    /**
     * Maps positions to the three layouts that onCreateViewHolder switches on: 9 for the top-three
     * row, 19 for the footer and 6 for a list row.
     */
    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the top-three row, even when it is also the last row (N = 1 or 2). The footer
        // check is never reached for it.
        if (position == 0) {
            return 9;
        } else if (position == getItemCount() - 1) {
            // The last row is the footer, so with 10 beans row 8 gets type 19 while rows 1 to 7
            // get type 6.
            return 19;
        } else {
            return 6;
        }
    }

    /**
     * Chooses the binding by holder class, not by view type. The same click, stat and exposure
     * steps repeat for the list row and for each of the three top-three slots, and each is guarded
     * by a size check so that a missing bean leaves its slot unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Row 1 shows bean 3, so the bean index is position + 2; with 10 beans, rows 1 to 7
            // cover beans 3 to 9.
            final int pos = position + 2;
            // Skips rows that have no bean, as in the 20-row case for an empty list.
            if (cardBeans != null && cardBeans.size() > pos) {
                final CardWithVLogoViewBean bean = cardBeans.get(pos);
                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, viewHolder.logoView);
                viewHolder.nameView.setText(bean.getName());
                viewHolder.nameView.setBackground(null);
                viewHolder.scoreView.setText(String.valueOf(bean.getScore()));
                viewHolder.ratingBar.setRating(bean.getScore());
                // The element index is position - 1, so row 1 (bean 3) reports "0". The
                // "pos_ranking_item" position keeps these apart from the top-three slots, which
                // also start at "0".
                viewHolder.downloadButton.setStatInfo("page_ranking_" + rankingType, "pos_ranking_item", String.valueOf(position - 1));
                // Attaches the button to this bean's download state; onViewRecycled detaches it
                // when the row is recycled.
                downloadHelper.bindObserver(viewHolder.downloadButton, bean);
                // The listener captures this bind's bean and position and is replaced on every
                // rebind, so a recycled row opens the bean it now shows.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The app's click event is tracked before navigation and carries the same
                        // page, position and element as the button stat.
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_ranking_" + rankingType);
                        event.setPos("pos_ranking_item");
                        event.setEle(String.valueOf(position - 1));
                        event.setPackageName(bean.getPackageName());
                        event.setAppName(bean.getName());
                        event.setAction("action_app_detail");
                        event.track();

                        ActivityNavigator.openAppDetailById(context, bean.getGameId(), bean.getPackageName(), bean.getName());
                        // Passes the clicked view to the SensorsData auto-track helper after the
                        // app's own handling.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Reports only when a listener is set and this bean index has not been reported
                // yet, so scrolling back over a row sends nothing new.
                if (exposureListener != null && !exposureReportIndexes.contains(pos)) {
                    exposureListener.onResult(viewHolder.itemView, new ExposureEvent("pos_ranking_item",
                            String.valueOf(position - 1), bean.getPackageName(), bean.getName()));
                    // The index is recorded only after a report, so a bean bound while no listener
                    // was set is still reported on a later bind once one is set.
                    exposureReportIndexes.add(pos);
                }
            }
        } else if (holder instanceof Top3ViewHolder) {
            // Fills up to three slots from beans 0, 1 and 2; with a single bean only slot 1 is
            // bound, and slots 2 and 3 keep whatever the layout shows.
            Top3ViewHolder viewHolder = (Top3ViewHolder) holder;
            //首位应用
            if (cardBeans != null && cardBeans.size() > 0) {
                final CardWithVLogoViewBean bean = cardBeans.get(0);
                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, viewHolder.rank1Logo);
                viewHolder.rank1Name.setText(bean.getName());
                viewHolder.rank1Name.setBackground(null);
                viewHolder.rank1Describe.setText(bean.getDescribe());
                viewHolder.rank1Describe.setBackground(null);
                viewHolder.rank1Score.setText(String.valueOf(bean.getScore()));
                viewHolder.rank1Rating.setRating(bean.getScore());
                // Top-three slots use fixed element indexes 0, 1 and 2, which equal the bean
                // index, unlike list rows.
                viewHolder.rank1Button.setStatInfo("page_ranking_" + rankingType, "pos_ranking_top3", String.valueOf(0));
                downloadHelper.bindObserver(viewHolder.rank1Button, bean);
                viewHolder.rank1Container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_ranking_" + rankingType);
                        event.setPos("pos_ranking_top3");
                        event.setEle(String.valueOf(0));
                        event.setPackageName(bean.getPackageName());
                        event.setAppName(bean.getName());
                        event.setAction("action_app_detail");
                        event.track();

                        ActivityNavigator.openAppDetailById(context, bean.getGameId(), bean.getPackageName(), bean.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Exposure for each slot is keyed by the bean index itself, 0 here, in the same
                // list the list rows use.
                if (exposureListener != null && !exposureReportIndexes.contains(0)) {
                    exposureListener.onResult(viewHolder.rank1Container, new ExposureEvent("pos_ranking_top3",
                            String.valueOf(0), bean.getPackageName(), bean.getName()));
                    exposureReportIndexes.add(0);
                }
            }
            //次位应用
            if (cardBeans != null && cardBeans.size() > 1) {
                // Slot 2 repeats the slot 1 binding with bean 1 and element "1"; it is skipped
                // when there are fewer than two beans.
                final CardWithVLogoViewBean bean = cardBeans.get(1);
                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, viewHolder.rank2Logo);
                viewHolder.rank2Name.setText(bean.getName());
                viewHolder.rank2Name.setBackground(null);
                viewHolder.rank2Describe.setText(bean.getDescribe());
                viewHolder.rank2Describe.setBackground(null);
                viewHolder.rank2Score.setText(String.valueOf(bean.getScore()));
                viewHolder.rank2Rating.setRating(bean.getScore());
                viewHolder.rank2Button.setStatInfo("page_ranking_" + rankingType, "pos_ranking_top3", String.valueOf(1));
                downloadHelper.bindObserver(viewHolder.rank2Button, bean);
                viewHolder.rank2Container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_ranking_" + rankingType);
                        event.setPos("pos_ranking_top3");
                        event.setEle(String.valueOf(1));
                        event.setPackageName(bean.getPackageName());
                        event.setAppName(bean.getName());
                        event.setAction("action_app_detail");
                        event.track();

                        ActivityNavigator.openAppDetailById(context, bean.getGameId(), bean.getPackageName(), bean.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                if (exposureListener != null && !exposureReportIndexes.contains(1)) {
                    exposureListener.onResult(viewHolder.rank2Container, new ExposureEvent("pos_ranking_top3",
                            String.valueOf(1), bean.getPackageName(), bean.getName()));
                    exposureReportIndexes.add(1);
                }
            }
            //第三位应用
            if (cardBeans != null && cardBeans.size() > 2) {
                // Slot 3 does the same with bean 2 and element "2", and is skipped below three
                // beans.
                final CardWithVLogoViewBean bean = cardBeans.get(2);
                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, viewHolder.rank3Logo);
                viewHolder.rank3Name.setText(bean.getName());
                viewHolder.rank3Name.setBackground(null);
                viewHolder.rank3Describe.setText(bean.getDescribe());
                viewHolder.rank3Describe.setBackground(null);
                viewHolder.rank3Score.setText(String.valueOf(bean.getScore()));
                viewHolder.rank3Rating.setRating(bean.getScore());
                viewHolder.rank3Button.setStatInfo("page_ranking_" + rankingType, "pos_ranking_top3", String.valueOf(2));
                downloadHelper.bindObserver(viewHolder.rank3Button, bean);
                viewHolder.rank3Container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_ranking_" + rankingType);
                        event.setPos("pos_ranking_top3");
                        event.setEle(String.valueOf(2));
                        event.setPackageName(bean.getPackageName());
                        event.setAppName(bean.getName());
                        event.setAction("action_app_detail");
                        event.track();

                        ActivityNavigator.openAppDetailById(context, bean.getGameId(), bean.getPackageName(), bean.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                if (exposureListener != null && !exposureReportIndexes.contains(2)) {
                    exposureListener.onResult(viewHolder.rank3Container, new ExposureEvent("pos_ranking_top3",
                            String.valueOf(2), bean.getPackageName(), bean.getName()));
                    exposureReportIndexes.add(2);
                }
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Stops any animation left from a previous bind first, so a footer that switches to
            // the finished state stops spinning.
            viewHolder.loadingIcon.clearAnimation();
            // Only state 2 counts as finished; the default 3 and any other value show the spinner.
            if (footerState == 2) {
                //没有更多数据
                viewHolder.loadingIcon.setVisibility(View.INVISIBLE);
                viewHolder.loadingText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.loadingIcon.setVisibility(View.VISIBLE);
                viewHolder.loadingText.setVisibility(View.INVISIBLE);
                //正加载中
                if (loadingAnimation == null) {
                    // One full turn about the icon's centre (0.5 of its own width and height)
                    // every 1500 ms, at constant speed and repeating without end.
                    loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    loadingAnimation.setDuration(1500);
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    loadingAnimation.setRepeatCount(Animation.INFINITE);
                }
                // Restarted on every loading bind, because the clearAnimation call above removed
                // it.
                viewHolder.loadingIcon.startAnimation(loadingAnimation);
            }
        }
    }

    /**
     * View types come from the position rules in getItemViewType. Each layout is inflated against
     * parent without attaching it, as RecyclerView requires.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 9:
                return new Top3ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ranking_top3, parent, false));
            case 6:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_app, parent, false));
            case 19:
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_loading_footer, parent, false));
            default:
                return null;
        }
    }

    /**
     * viewHolder回收前做清理工作
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Detaches each download button bound in onBindViewHolder; the footer binds nothing to
        // DownloadManager, so it needs no cleanup.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            downloadHelper.unbindObserver(viewHolder.downloadButton);
        } else if (holder instanceof Top3ViewHolder) {
            Top3ViewHolder viewHolder = (Top3ViewHolder) holder;
            // All three buttons are detached, including slots left unbound when fewer than three
            // beans exist.
            downloadHelper.unbindObserver(viewHolder.rank1Button);
            downloadHelper.unbindObserver(viewHolder.rank2Button);
            downloadHelper.unbindObserver(viewHolder.rank3Button);
        }
    }

    /**
     * Returns the last value given to setFooterState, or 3 before any call.
     */
    public int getFooterState() {
        return footerState;
    }

    /**
     * Set this before rows are bound for their first exposure to be reported; rows already bound
     * are reported on their next bind.
     */
    public void setExposureListener(ResultCallback exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Refreshes the whole list only when the state becomes 2, so the footer switches to the
     * finished text. Other states are stored and take effect on the next footer bind.
     */
    public void setFooterState(int state) {
        footerState = state;
        if (footerState == 2) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page and refreshes everything, so the row count grows with the list and the
     * footer moves to the new last row. With 10 beans plus 5 new ones, the footer moves from row 8
     * to row 13. cardBeans must be non-null here.
     */
    public void appendCards(List<CardWithVLogoViewBean> newItems) {
        cardBeans.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Common type for the three holders, so the adapter can be typed on one holder class; it adds
     * nothing to RecyclerView.ViewHolder.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of all three slots. Each slot's container receives that slot's click
     * listener and is the view passed with its exposure report.
     */
    public class Top3ViewHolder extends BaseViewHolder {
        public final ConstraintLayout rank1Container;
        public final ImageView rank1Logo;
        public final TextView rank1Name;
        public final TextView rank1Describe;
        public final TextView rank1Score;
        public final RatingStarView rank1Rating;
        public final DownloadButton rank1Button;

        public final ConstraintLayout rank2Container;
        public final ImageView rank2Logo;
        public final TextView rank2Name;
        public final TextView rank2Describe;
        public final TextView rank2Score;
        public final RatingStarView rank2Rating;
        public final DownloadButton rank2Button;

        public final ConstraintLayout rank3Container;
        public final ImageView rank3Logo;
        public final TextView rank3Name;
        public final TextView rank3Describe;
        public final TextView rank3Score;
        public final RatingStarView rank3Rating;
        public final DownloadButton rank3Button;

        /**
         * Looks up every slot's views once per holder, so binding does no view searches.
         */
        public Top3ViewHolder(@NonNull View itemView) {
            super(itemView);
            rank1Container = itemView.findViewById(R.id.rank_1_container);
            rank2Container = itemView.findViewById(R.id.rank_2_container);
            rank3Container = itemView.findViewById(R.id.rank_3_container);
            rank1Logo = itemView.findViewById(R.id.rank_1_logo);
            rank1Name = itemView.findViewById(R.id.rank_1_name);
            rank1Describe = itemView.findViewById(R.id.rank_1_describe);
            rank1Score = itemView.findViewById(R.id.rank_1_score);
            rank1Rating = itemView.findViewById(R.id.rank_1_rating);
            rank1Button = itemView.findViewById(R.id.ranking_apply_1);
            rank2Logo = itemView.findViewById(R.id.rank_2_logo);
            rank2Name = itemView.findViewById(R.id.rank_2_name);
            rank2Describe = itemView.findViewById(R.id.rank_2_describe);
            rank2Score = itemView.findViewById(R.id.rank_2_score);
            rank2Rating = itemView.findViewById(R.id.rank_2_rating);
            rank2Button = itemView.findViewById(R.id.ranking_apply_2);
            rank3Logo = itemView.findViewById(R.id.rank_3_logo);
            rank3Name = itemView.findViewById(R.id.rank_3_name);
            rank3Describe = itemView.findViewById(R.id.rank_3_describe);
            rank3Score = itemView.findViewById(R.id.rank_3_score);
            rank3Rating = itemView.findViewById(R.id.rank_3_rating);
            rank3Button = itemView.findViewById(R.id.ranking_apply_3);
        }
    }

    /**
     * Views of one list row. The whole itemView, not a child, receives the click and is passed
     * with the exposure report.
     */
    public class ItemViewHolder extends BaseViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView scoreView;
        public final RatingStarView ratingBar;
        public final DownloadButton downloadButton;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.corner_icon);
            nameView = itemView.findViewById(R.id.title_view);
            scoreView = itemView.findViewById(R.id.score_text);
            ratingBar = itemView.findViewById(R.id.rating_star_bar);
            downloadButton = itemView.findViewById(R.id.download_button);
        }
    }

    /**
     * Holds the finished text and the spinner icon, which onBindViewHolder shows one at a time
     * according to footerState.
     */
    public class FooterViewHolder extends BaseViewHolder {
        public final TextView loadingText;
        public final ImageView loadingIcon;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.complete_tips);
            loadingIcon = itemView.findViewById(R.id.loading_icon);
        }
    }
}
