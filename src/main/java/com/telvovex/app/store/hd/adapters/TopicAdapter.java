/*
 * Lists topic cards, each with a cover, a title, a subtitle and up to four featured apps, and ends
 * with one loading footer row. getItemCount adds the footer to the card count, and getItemViewType
 * gives the last position the footer type. onCreateViewHolder and onBindViewHolder then build and
 * fill a TopicItemHolder or a LoadingHolder by that type. Each filled app slot binds its
 * DownloadButton through the shared DownloadManager, and onViewRecycled unbinds all four before
 * the holder is reused. The caller grows the list with addCards and drives the footer through
 * setState, where state 2 swaps the spinning icon for a text.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardWithVMoreViewBean;
import com.telvovex.app.store.hd.ui.entities.Top4ViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    /**
     * View type ids for topic rows and for the single trailing footer row; onCreateViewHolder
     * switches on these two values.
     */
    public final static int TYPE_ITEM = 11;
    public final static int TYPE_LOADING = 19;

    public Context context;
    /**
     * The constructor keeps the caller's list itself, so addCards also grows that list. For
     * addCards to work, the list must be non-null and must support addAll.
     */
    public List<CardWithVMoreViewBean> cards;
    public final ImageLoader imageLoader;
    public final DownloadManager downloadHelper;
    /**
     * Footer state, starting at 3. Only the value 2 is tested: it shows the footer text, and any
     * other value shows the spinning icon.
     */
    public int state = 3;
    /**
     * Created on the first footer bind that spins, then reused, so every later bind restarts the
     * same animation object.
     */
    public RotateAnimation loadingAnimation;

    public TopicAdapter(Context context, List<CardWithVMoreViewBean> cards) {
        this.context = context;
        this.cards = cards;
        this.imageLoader = ImageLoader.getInstance();
        this.downloadHelper = DownloadManager.getInstance();
    }

    /**
     * Static accessor that the click listeners in onBindViewHolder use to reach the context when
     * they open a detail screen.
     */
    public static Context getContext(TopicAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemViewType(int position) {
        // the last item is the loading footer
        if(position == (getItemCount() - 1)) {
            return TYPE_LOADING;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // one extra item for the loading footer
        if(cards != null && cards.size() > 0) {
            return (cards.size() + 1);
        } else {
            return 25;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        if (holder instanceof TopicItemHolder) {
            // This check holds for every topic row when cards has items, because the footer takes
            // the only position past the list. It fails only in the no-data case, and then the row
            // is left as it is.
            if(cards != null && cards.size() > position) {

                TopicItemHolder itemHolder = (TopicItemHolder) holder;
                CardWithVMoreViewBean card = cards.get(position);

                // The id and name are copied into final locals so that the click listeners below
                // can still use them when tapped, long after this method returns.
                final int topicId = card.getTopicId();
                final String name = card.getName();

                // The four featured apps are read once, and each one drives one slot below, in
                // order 1 to 4.
                final Top4ViewBean top1ViewBean = card.getTop1ViewBean();
                final Top4ViewBean top2ViewBean = card.getTop2ViewBean();
                final Top4ViewBean top3ViewBean = card.getTop3ViewBean();
                final Top4ViewBean top4ViewBean = card.getTop4ViewBean();

                TopicItemHolder.getTitle(itemHolder).setText(card.getName());
                TopicItemHolder.getTitle(itemHolder).setBackground(null);
                TopicItemHolder.getSubtitle(itemHolder).setText(card.getSubTitle());
                TopicItemHolder.getSubtitle(itemHolder).setBackground(null);
                // The cover is rounded only on its top corners, with a 6 dp radius, unlike the app
                // logos, which are rounded on all corners with 8 dp.
                imageLoader.loadRoundedImage(context,card.getImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP, TopicItemHolder.getCover(itemHolder));

                // Each of the four app slots is filled only when its bean is non-null. A slot
                // whose bean is null is hidden, so a reused row shows no app of its earlier card.
                if(top1ViewBean != null) {
                    TopicItemHolder.getTop1Layout(itemHolder).setVisibility(View.VISIBLE);
                    imageLoader.loadRoundedImage(context, top1ViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, TopicItemHolder.getTop1Logo(itemHolder));
                    TopicItemHolder.getTop1Name(itemHolder).setText(top1ViewBean.getName());
                    TopicItemHolder.getTop1Name(itemHolder).setBackground(null);
                    TopicItemHolder.getTop1Score(itemHolder).setText(String.valueOf(top1ViewBean.getScore()));
                    TopicItemHolder.getTop1Rating(itemHolder).setRating(top1ViewBean.getScore());
                    // The element id joins the row position and the slot number, so slot 1 of row
                    // 3 reports 3_1. The click event below sends the same value.
                    TopicItemHolder.getTop1Download(itemHolder).setStatInfo("page_soar_game_detail", "", position+"_1");
                    // Every bindObserver in the four slots has a matching unbindObserver in
                    // onViewRecycled.
                    downloadHelper.bindObserver(TopicItemHolder.getTop1Download(itemHolder), top1ViewBean);
                    // A slot click reports the app-detail action together with the topic name,
                    // then opens the detail screen for that slot's app.
                    TopicItemHolder.getTop1Layout(itemHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                            clickEvent.setPage("page_soar_game_detail");
                            clickEvent.setEle(position+"_1");
                            clickEvent.setTopicName(name);
                            clickEvent.setAction("action_app_detail");
                            clickEvent.track();
                            // top1ViewBean is final and was non-null when captured, so the
                            // listener reads the same app each time it is tapped.
                            ActivityNavigator.openAppDetailById(getContext(TopicAdapter.this), top1ViewBean.getGameId(), top1ViewBean.getPackageName(), top1ViewBean.getName());
                        }
                    });
                } else {
                    // INVISIBLE keeps the slot's space in the layout, so the remaining slots stay
                    // in place when an app is missing.
                    TopicItemHolder.getTop1Layout(itemHolder).setVisibility(View.INVISIBLE);
                }

                // Slot 2 follows the same steps as slot 1, with the element id suffix _2.
                if(top2ViewBean != null) {
                    TopicItemHolder.getTop2Layout(itemHolder).setVisibility(View.VISIBLE);
                    imageLoader.loadRoundedImage(context, top2ViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, TopicItemHolder.getTop2Logo(itemHolder));
                    TopicItemHolder.getTop2Name(itemHolder).setText(top2ViewBean.getName());
                    TopicItemHolder.getTop2Name(itemHolder).setBackground(null);
                    TopicItemHolder.getTop2Score(itemHolder).setText(String.valueOf(top2ViewBean.getScore()));
                    TopicItemHolder.getTop2Rating(itemHolder).setRating(top2ViewBean.getScore());
                    TopicItemHolder.getTop2Download(itemHolder).setStatInfo("page_soar_game_detail", "", position+"_2");
                    downloadHelper.bindObserver(TopicItemHolder.getTop2Download(itemHolder), top2ViewBean);
                    TopicItemHolder.getTop2Layout(itemHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                            clickEvent.setPage("page_soar_game_detail");
                            clickEvent.setEle(position+"_2");
                            clickEvent.setTopicName(name);
                            clickEvent.setAction("action_app_detail");
                            clickEvent.track();
                            ActivityNavigator.openAppDetailById(getContext(TopicAdapter.this), top2ViewBean.getGameId(), top2ViewBean.getPackageName(), top2ViewBean.getName());
                        }
                    });
                } else {
                    TopicItemHolder.getTop2Layout(itemHolder).setVisibility(View.INVISIBLE);
                }

                // Slot 3 follows the same steps, with the suffix _3.
                if(top3ViewBean != null) {
                    TopicItemHolder.getTop3Layout(itemHolder).setVisibility(View.VISIBLE);
                    imageLoader.loadRoundedImage(context, top3ViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, TopicItemHolder.getTop3Logo(itemHolder));
                    TopicItemHolder.getTop3Name(itemHolder).setText(top3ViewBean.getName());
                    TopicItemHolder.getTop3Name(itemHolder).setBackground(null);
                    TopicItemHolder.getTop3Score(itemHolder).setText(String.valueOf(top3ViewBean.getScore()));
                    TopicItemHolder.getTop3Rating(itemHolder).setRating(top3ViewBean.getScore());
                    TopicItemHolder.getTop3Download(itemHolder).setStatInfo("page_soar_game_detail", "", position + "_3");
                    downloadHelper.bindObserver(TopicItemHolder.getTop3Download(itemHolder), top3ViewBean);
                    TopicItemHolder.getTop3Layout(itemHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                            clickEvent.setPage("page_soar_game_detail");
                            clickEvent.setEle(position+"_3");
                            clickEvent.setTopicName(name);
                            clickEvent.setAction("action_app_detail");
                            clickEvent.track();
                            ActivityNavigator.openAppDetailById(getContext(TopicAdapter.this), top3ViewBean.getGameId(),top3ViewBean.getPackageName(),top3ViewBean.getName());
                        }
                    });
                } else {
                    TopicItemHolder.getTop3Layout(itemHolder).setVisibility(View.INVISIBLE);
                }

                // Slot 4 follows the same steps, with the suffix _4.
                if(top4ViewBean != null) {
                    TopicItemHolder.getTop4Layout(itemHolder).setVisibility(View.VISIBLE);
                    imageLoader.loadRoundedImage(context, top4ViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, TopicItemHolder.getTop4Logo(itemHolder));
                    TopicItemHolder.getTop4Name(itemHolder).setText(top4ViewBean.getName());
                    TopicItemHolder.getTop4Name(itemHolder).setBackground(null);
                    TopicItemHolder.getTop4Score(itemHolder).setText(String.valueOf(top4ViewBean.getScore()));
                    TopicItemHolder.getTop4Rating(itemHolder).setRating(top4ViewBean.getScore());
                    TopicItemHolder.getTop4Download(itemHolder).setStatInfo("page_soar_game_detail", "", position + "_4");
                    downloadHelper.bindObserver(TopicItemHolder.getTop4Download(itemHolder), top4ViewBean);
                    TopicItemHolder.getTop4Layout(itemHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                            clickEvent.setPage("page_soar_game_detail");
                            clickEvent.setEle(position+"_4");
                            clickEvent.setTopicName(name);
                            clickEvent.setAction("action_app_detail");
                            clickEvent.track();
                            ActivityNavigator.openAppDetailById(getContext(TopicAdapter.this), top4ViewBean.getGameId(),top4ViewBean.getPackageName(),top4ViewBean.getName());
                        }
                    });
                } else {
                    TopicItemHolder.getTop4Layout(itemHolder).setVisibility(View.INVISIBLE);
                }

                // The cover opens this topic's detail screen. Its click event carries the position
                // and topic name but, unlike the slot clicks, sets no action.
                TopicItemHolder.getCover(itemHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage("page_soar_game_detail");
                        clickEvent.setEle(String.valueOf(position));
                        clickEvent.setTopicName(name);
                        clickEvent.track();
                        ActivityNavigator.openTopicDetail(getContext(TopicAdapter.this), topicId, name);
                    }
                });
                // The action button sends the same event and opens the same screen as the cover,
                // so either view leads to the topic detail.
                TopicItemHolder.getActionButton(itemHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage("page_soar_game_detail");
                        clickEvent.setEle(String.valueOf(position));
                        clickEvent.setTopicName(name);
                        clickEvent.track();
                        ActivityNavigator.openTopicDetail(getContext(TopicAdapter.this), topicId, name);
                    }
                });
            }
        } else if (holder instanceof TopicAdapter.LoadingHolder) {
            TopicAdapter.LoadingHolder loadingHolder = (TopicAdapter.LoadingHolder) holder;
            // The earlier animation is cleared first, so switching to state 2 stops the spinner
            // and a rebind does not leave a stale animation on the icon.
            TopicAdapter.LoadingHolder.getLoadingIcon(loadingHolder).clearAnimation();
            // State 2 shows the text in place of the icon. Every other state, including the
            // starting value 3, shows the spinning icon.
            if(state == 2) {
                TopicAdapter.LoadingHolder.getLoadingIcon(loadingHolder).setVisibility(View.INVISIBLE);
                LoadingHolder.getLoadingText(loadingHolder).setVisibility(View.VISIBLE);
            } else {
                TopicAdapter.LoadingHolder.getLoadingIcon(loadingHolder).setVisibility(View.VISIBLE);
                LoadingHolder.getLoadingText(loadingHolder).setVisibility(View.INVISIBLE);
                if(loadingAnimation == null) {
                    // One full turn from 0 to 360 degrees about the icon's centre (0.5 of its
                    // width and height), taking 1500 ms at constant speed and repeating without
                    // end.
                    loadingAnimation = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                    loadingAnimation.setDuration(1500);
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    loadingAnimation.setRepeatCount(Animation.INFINITE);
                }
                TopicAdapter.LoadingHolder.getLoadingIcon(loadingHolder).startAnimation(loadingAnimation);
            }
        }
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType produces only the two types handled here. Any other value falls through
        // to the null return.
        switch(viewType) {
            case TYPE_ITEM: {
                return new TopicItemHolder(LayoutInflater.from(context).inflate(R.layout.item_browse_topic, parent, false));
            }
            case TYPE_LOADING: {
                return new TopicAdapter.LoadingHolder(LayoutInflater.from(context).inflate(R.layout.item_browse_loading_footer, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull TopicHolder holder) {
        if (holder instanceof TopicItemHolder) {
            TopicItemHolder itemHolder = (TopicItemHolder) holder;
            // Releases all four download buttons before the holder is reused for another card,
            // matching the four bindObserver calls in onBindViewHolder.
            downloadHelper.unbindObserver(TopicItemHolder.getTop1Download(itemHolder));
            downloadHelper.unbindObserver(TopicItemHolder.getTop2Download(itemHolder));
            downloadHelper.unbindObserver(TopicItemHolder.getTop3Download(itemHolder));
            downloadHelper.unbindObserver(TopicItemHolder.getTop4Download(itemHolder));
        }
    }

    /**
     * Common base type that lets RecyclerView receive either row kind; it holds no views of its
     * own.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the cover, the text views, the action button and the views of the four app slots. Each
     * view is looked up once by id at creation, and the adapter reads them through the static
     * getters below.
     */
    public class TopicItemHolder extends TopicHolder {

        public final TextView title;
        public final ImageView cover;
        public final TextView subtitle;
        public final Button actionButton;
        public final ConstraintLayout top1Layout;
        public final ConstraintLayout top2Layout;
        public final ConstraintLayout top3Layout;
        public final ConstraintLayout top4Layout;
        public final DownloadButton top1Download;
        public final DownloadButton top2Download;
        public final DownloadButton top3Download;
        public final DownloadButton top4Download;
        public final ImageView top1Logo;
        public final ImageView top2Logo;
        public final ImageView top3Logo;
        public final ImageView top4Logo;
        public final TextView top1Name;
        public final TextView top2Name;
        public final TextView top3Name;
        public final TextView top4Name;
        public final TextView top1Score;
        public final TextView top2Score;
        public final TextView top3Score;
        public final TextView top4Score;
        public final RatingStarView top1Rating;
        public final RatingStarView top2Rating;
        public final RatingStarView top3Rating;
        public final RatingStarView top4Rating;

        /**
         * The slot views are numbered 1 to 4 to match getTop1ViewBean through getTop4ViewBean in
         * onBindViewHolder.
         */
        public TopicItemHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.txt_item_browse_topic_title);
            cover = itemView.findViewById(R.id.img_item_browse_topic_cover);
            subtitle = itemView.findViewById(R.id.txt_item_browse_topic_subtitle);
            actionButton = itemView.findViewById(R.id.btn_item_browse_topic_action);
            top1Layout = itemView.findViewById(R.id.cl_item_browse_topic_top1);
            top2Layout = itemView.findViewById(R.id.cl_item_browse_topic_top2);
            top3Layout = itemView.findViewById(R.id.cl_item_browse_topic_top3);
            top4Layout = itemView.findViewById(R.id.cl_item_browse_topic_top4);
            top1Download = itemView.findViewById(R.id.btn_item_browse_topic_top1_download);
            top2Download = itemView.findViewById(R.id.btn_item_browse_topic_top2_download);
            top3Download = itemView.findViewById(R.id.btn_item_browse_topic_top3_download);
            top4Download = itemView.findViewById(R.id.btn_item_browse_topic_top4_download);
            top1Logo = itemView.findViewById(R.id.img_item_browse_topic_top1_logo);
            top2Logo = itemView.findViewById(R.id.img_item_browse_topic_top2_logo);
            top3Logo = itemView.findViewById(R.id.img_item_browse_topic_top3_logo);
            top4Logo = itemView.findViewById(R.id.img_item_browse_topic_top4_logo);
            top1Name = itemView.findViewById(R.id.txt_item_browse_topic_top1_name);
            top2Name = itemView.findViewById(R.id.txt_item_browse_topic_top2_name);
            top3Name = itemView.findViewById(R.id.txt_item_browse_topic_top3_name);
            top4Name = itemView.findViewById(R.id.txt_item_browse_topic_top4_name);

            top1Score = itemView.findViewById(R.id.txt_item_browse_topic_top1_score);
            top2Score = itemView.findViewById(R.id.txt_item_browse_topic_top2_score);
            top3Score = itemView.findViewById(R.id.txt_item_browse_topic_top3_score);
            top4Score = itemView.findViewById(R.id.txt_item_browse_topic_top4_score);
            top1Rating = itemView.findViewById(R.id.rate_item_browse_topic_top1_score);
            top2Rating = itemView.findViewById(R.id.rate_item_browse_topic_top2_score);
            top3Rating = itemView.findViewById(R.id.rate_item_browse_topic_top3_score);
            top4Rating = itemView.findViewById(R.id.rate_item_browse_topic_top4_score);
        }

        public static TextView getTitle(TopicItemHolder itemHolder) {
            return itemHolder.title;
        }

        public static ImageView getCover(TopicItemHolder itemHolder) {
            return itemHolder.cover;
        }

        public static TextView getSubtitle(TopicItemHolder itemHolder) {
            return itemHolder.subtitle;
        }

        public static ConstraintLayout getTop1Layout(TopicItemHolder itemHolder) {
            return itemHolder.top1Layout;
        }

        public static ConstraintLayout getTop2Layout(TopicItemHolder itemHolder) {
            return itemHolder.top2Layout;
        }

        public static ConstraintLayout getTop3Layout(TopicItemHolder itemHolder) {
            return itemHolder.top3Layout;
        }

        public static ConstraintLayout getTop4Layout(TopicItemHolder itemHolder) {
            return itemHolder.top4Layout;
        }

        public static Button getActionButton(TopicItemHolder itemHolder) {
            return itemHolder.actionButton;
        }

        public static DownloadButton getTop1Download(TopicItemHolder itemHolder) {
            return itemHolder.top1Download;
        }

        public static DownloadButton getTop2Download(TopicItemHolder itemHolder) {
            return itemHolder.top2Download;
        }

        public static DownloadButton getTop3Download(TopicItemHolder itemHolder) {
            return itemHolder.top3Download;
        }

        public static DownloadButton getTop4Download(TopicItemHolder itemHolder) {
            return itemHolder.top4Download;
        }

        public static ImageView getTop1Logo(TopicItemHolder itemHolder) {
            return itemHolder.top1Logo;
        }

        public static ImageView getTop2Logo(TopicItemHolder itemHolder) {
            return itemHolder.top2Logo;
        }

        public static ImageView getTop3Logo(TopicItemHolder itemHolder) {
            return itemHolder.top3Logo;
        }

        public static ImageView getTop4Logo(TopicItemHolder itemHolder) {
            return itemHolder.top4Logo;
        }

        public static TextView getTop1Name(TopicItemHolder itemHolder) {
            return itemHolder.top1Name;
        }

        public static TextView getTop2Name(TopicItemHolder itemHolder) {
            return itemHolder.top2Name;
        }

        public static TextView getTop3Name(TopicItemHolder itemHolder) {
            return itemHolder.top3Name;
        }

        public static TextView getTop4Name(TopicItemHolder itemHolder) {
            return itemHolder.top4Name;
        }

        public static TextView getTop1Score(TopicItemHolder itemHolder) {
            return itemHolder.top1Score;
        }

        public static TextView getTop2Score(TopicItemHolder itemHolder) {
            return itemHolder.top2Score;
        }

        public static TextView getTop3Score(TopicItemHolder itemHolder) {
            return itemHolder.top3Score;
        }

        public static TextView getTop4Score(TopicItemHolder itemHolder) {
            return itemHolder.top4Score;
        }

        public static RatingStarView getTop1Rating(TopicItemHolder itemHolder) {
            return itemHolder.top1Rating;
        }

        public static RatingStarView getTop2Rating(TopicItemHolder itemHolder) {
            return itemHolder.top2Rating;
        }

        public static RatingStarView getTop3Rating(TopicItemHolder itemHolder) {
            return itemHolder.top3Rating;
        }

        public static RatingStarView getTop4Rating(TopicItemHolder itemHolder) {
            return itemHolder.top4Rating;
        }
    }

    /**
     * Footer row with an icon and a text. onBindViewHolder shows exactly one of the two, depending
     * on state.
     */
    public class LoadingHolder extends TopicHolder {

        public final TextView loadingText;
        public final ImageView loadingIcon;

        public LoadingHolder(@NonNull View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.txt_item_browse_loading_footer_text);
            loadingIcon = itemView.findViewById(R.id.img_item_browse_loading_footer);
        }

        public static ImageView getLoadingIcon(LoadingHolder loadingHolder) {
            return loadingHolder.loadingIcon;
        }

        public static TextView getLoadingText(LoadingHolder itemHolder) {
            return itemHolder.loadingText;
        }
    }

    /**
     * Returns the value last passed to setState, or 3 if setState was never called.
     */
    public int getState() {
        return this.state;
    }

    /**
     * Only setting the value 2 refreshes the list. Other values are stored and take effect at the
     * next footer bind, for example the rebind that follows addCards.
     */
    public void setState(int state) {
        this.state = state;
        if(state == 2) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the list given to the constructor and refreshes every row, which also rebinds the
     * footer with the current state. The refresh happens even when the appended list is empty.
     */
    public void addCards(List<CardWithVMoreViewBean> cards) {
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

}
