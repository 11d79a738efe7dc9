/*
 * Fills a fixed list of 15 rows from one ChoiceLeftViewBean, in three sections. The game section
 * has a header row, three large cover cards and three compact cards; the topic section has a
 * header and three topic cards; the video section has a header and three video cards.
 * getItemViewType maps each fixed position to a row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder reads the section's list from the bean and works out which card
 * belongs in that row. Binding a header stores how many full pages its list holds, and tapping its
 * refresh view moves that section to the next page and rebinds only its card rows. Card rows track
 * clicks through Analytics, open screens through ActivityNavigator, and report exposure either to
 * the ResultCallback or, once their section has been refreshed, as direct ImpressionEvents.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardWithHMoreViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithImageViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVideoViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceLeftViewBean;
import com.telvovex.app.store.hd.ui.entities.GoodGameViewBean;
import com.telvovex.app.store.hd.ui.entities.NewGamesStationViewBean;
import com.telvovex.app.store.hd.ui.entities.Top4ViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicViewBean;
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
import com.blankj.utilcode.util.StringUtils;

/**
 * The row count and each row's kind depend only on position, never on the sizes of the bean's
 * lists. When a list runs short, rows whose card index passes the list end are made invisible
 * rather than removed.
 */
public class ChoiceCenterLeftFunctionAdapter extends RecyclerView.Adapter<ChoiceCenterLeftFunctionAdapter.BaseViewHolder> {
    /**
     * Held for the adapter's lifetime. It is used for inflation and image loads, and it is
     * captured by every click listener for ActivityNavigator calls.
     */
    private Context context;
    /**
     * Source of all three sections. It is null until setData is called, and while it is null every
     * bind branch leaves its row as it was.
     */
    private ChoiceLeftViewBean viewBean;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. The values
     * only need to be distinct, and both methods must use the same ones.
     */
    private final static int ITEM_TYPE_TITLE = 0;
    private final static int ITEM_TYPE_GOOD_GAME = 3;
    private final static int ITEM_TYPE_FEATURED_GAME = 1;
    private final static int ITEM_TYPE_TOPIC = 4;
    private final static int ITEM_TYPE_NEW_GAMES_VIDEO = 5;

    /**
     * Fixed layout: row 0 is the game header, 1..3 are large game cards, 4..6 are compact game
     * cards, 7 is the topic header, 8..10 are topic cards, 11 is the station header and 12..14 are
     * video cards. onBindViewHolder subtracts the literal offsets 1, 8 and 12 to turn a position
     * into a list index, and the refresh handlers rebind from these start constants. Moving a row
     * therefore means changing those places as well.
     */
    private final static int TITLE_ITEM_GOOD_GAME_POSITION = 0;
    private final static int FEATURED_GAME_START_POSITION = 1;
    private final static int GOOD_GAME_START_POSITION = 4;
    private final static int TITLE_ITEM_TOPIC_POSITION = 7;
    private final static int TOPIC_START_POSITION = 8;
    private final static int TITLE_ITEM_STATION_POSITION = 11;
    private final static int NEW_GAMES_STATION_START_POSITION = 12;

    /**
     * Equals the last station row plus one (12 + 3). getItemViewType has an explicit case for
     * every position from 0 to 14.
     */
    private final static int ITEM_COUNT = 15;

    /**
     * Singletons fetched once in the constructor. imageLoader loads every cover and logo, and
     * downloadManager ties each DownloadButton to its card.
     */
    private final ImageLoader imageLoader;
    private final DownloadManager downloadManager;

    /**
     * Optional receiver of deferred exposure reports. Both the deferred path and the direct
     * ImpressionEvent path sit inside a null check on this field, so while it is null no exposure
     * of any kind is reported.
     */
    private ResultCallback resultCallback;

    /**
     * Page counter per section. The header refresh clicks advance it, and the counter is reduced
     * modulo the row count when a card index is computed. setData resets it to 0.
     */
    private int goodGameCounter, topicCounter, stationCounter;
    /**
     * Number of full pages per section: the game list size divided by 6, the topic and station
     * list sizes divided by 3, using integer division. A value is written only when the matching
     * header row binds, so card rows use whatever value the last header bind left.
     */
    private int goodGameRows, topicRows, stationRows;

    /**
     * Set true by the first refresh of a section and not cleared anywhere in this class. Once it
     * is true, that section's card binds track ImpressionEvents directly instead of handing the
     * view to resultCallback.
     */
    private boolean goodGameChanged, topicChanged, stationChanged;


    /**
     * Stores the context and fetches the two singletons. Rows stay empty until setData supplies a
     * bean.
     */
    public ChoiceCenterLeftFunctionAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    /**
     * Read at bind time, not when it is set. Rows bound before a callback is set report no
     * exposure until they are bound again.
     */
    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Every row is rebound. Refresh counters start again at the first page; row counts and changed
     * flags keep their values from earlier data.
     */
    public void setData(ChoiceLeftViewBean viewBean) {
        this.viewBean = viewBean;
        // Chained assignment. The row counts are not touched here; they are recomputed when the
        // header rows are rebound by the notify below.
        goodGameCounter = topicCounter = stationCounter = 0;

        // A full data-changed notice is needed because the item count never changes, so existing
        // rows reread the bean only when told to rebind.
        notifyDataSetChanged();
    }

    /**
     * Picks the holder class and layout from the view type. Each of the five types that
     * getItemViewType returns has a case, and parent is passed with attachToRoot false so the
     * RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the five handled cases.
        BaseViewHolder baseViewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case ITEM_TYPE_TOPIC:
                baseViewHolder = new TopicViewHolder(layoutInflater.inflate(R.layout.choice_center_left_function_topic_item, parent, false));
                break;
            case ITEM_TYPE_NEW_GAMES_VIDEO:
                baseViewHolder = new NewGamesVideoViewHolder(layoutInflater.inflate(R.layout.choice_center_left_function_new_games_video_item, parent, false));
                break;
            case ITEM_TYPE_TITLE:
                baseViewHolder = new SectionHeaderViewHolder(layoutInflater.inflate(R.layout.section_header_item, parent, false));
                break;
            case ITEM_TYPE_FEATURED_GAME:
                baseViewHolder = new FeaturedGameViewHolder(layoutInflater.inflate(R.layout.choice_center_left_function_featured_game_item, parent, false));
                break;
            case ITEM_TYPE_GOOD_GAME:
                baseViewHolder = new GoodGameViewHolder(layoutInflater.inflate(R.layout.choice_center_left_function_good_game_item, parent, false));
                break;
            default:
                break;
        }

        return baseViewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. For each kind it reads the
     * section list, computes the card index from position, page counter and row count, and then
     * fills views, listeners and exposure reporting. Listeners are set again on every bind, which
     * replaces those left from the row's earlier card.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof SectionHeaderViewHolder) {
            SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
            // A header bound while viewBean is null keeps whatever it showed before.
            if (viewBean != null) {
                String title = "";
                // Hint and refresh are hidden first because holders are recycled. Below they are
                // shown again only for a section with more than one page.
                headerViewHolder.getHintView().setVisibility(View.GONE);
                headerViewHolder.getRefreshView().setVisibility(View.GONE);
                // position can only be 0, 7 or 11 here, because getItemViewType gives the title
                // type to those rows alone.
                switch (position) {
                    case TITLE_ITEM_GOOD_GAME_POSITION:
                        headerViewHolder.getHeaderView().setVisibility(View.VISIBLE);
                        GoodGameViewBean goodGameViewBean = viewBean.getGoodGameViewBean();
                        if (goodGameViewBean != null) {
                            title = goodGameViewBean.getTitle();
                            List<CardWithImageViewBean> cardWithImageViewBeans = goodGameViewBean.getCardWithImageViewBeans();
                            // A null or empty title leaves the title view's current text in place.
                            if (!StringUtils.isEmpty(title)) {
                                headerViewHolder.getTitleView().setText(title);
                            }
                            if (cardWithImageViewBeans != null && cardWithImageViewBeans.size() > 0) {
                                // Integer division counts only full pages. With 14 cards this
                                // gives 2, so the pages cover indexes 0..11 and cards 12 and 13
                                // are never reached; with 5 cards it gives 0.
                                goodGameRows = cardWithImageViewBeans.size() / 6;
                                // The refresh control appears only for two or more pages, so a
                                // section with 0 or 1 page cannot advance its counter from the
                                // header.
                                if (goodGameRows > 1) {
                                    headerViewHolder.getHintView().setVisibility(View.VISIBLE);
                                    headerViewHolder.getRefreshView().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case TITLE_ITEM_TOPIC_POSITION:
                        headerViewHolder.getHeaderView().setVisibility(View.VISIBLE);
                        TopicViewBean topicViewBean = viewBean.getTopicViewBean();
                        if (topicViewBean != null) {
                            title = topicViewBean.getTitle();
                            List<CardWithHMoreViewBean> cardWithHMoreViewBeans = topicViewBean.getCardWithHMoreViewBeans();
                            if (!StringUtils.isEmpty(title)) {
                                headerViewHolder.getTitleView().setText(title);
                            }
                            if (cardWithHMoreViewBeans != null && cardWithHMoreViewBeans.size() > 0) {
                                // Three topic cards per page. Seven cards give topicRows 2, with
                                // pages covering 0..2 and 3..5 and card 6 unused.
                                topicRows = cardWithHMoreViewBeans.size() / 3;
                                if (topicRows > 1) {
                                    headerViewHolder.getHintView().setVisibility(View.VISIBLE);
                                    headerViewHolder.getRefreshView().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case TITLE_ITEM_STATION_POSITION:
                        headerViewHolder.getHeaderView().setVisibility(View.VISIBLE);
                        NewGamesStationViewBean newGamesStationViewBean = viewBean.getNewGamesStationViewBean();
                        if (newGamesStationViewBean != null) {
                            title = newGamesStationViewBean.getTitle();
                            List<CardWithVideoViewBean> cardWithVideoViewBeans = newGamesStationViewBean.getCardWithVideoViewBeans();
                            if (!StringUtils.isEmpty(title)) {
                                headerViewHolder.getTitleView().setText(title);
                            }
                            if (cardWithVideoViewBeans != null && cardWithVideoViewBeans.size() > 0) {
                                // Same rule for videos. Six cards give stationRows 2, with pages
                                // covering 0..2 and 3..5.
                                stationRows = cardWithVideoViewBeans.size() / 3;
                                if (stationRows > 1) {
                                    headerViewHolder.getHintView().setVisibility(View.VISIBLE);
                                    headerViewHolder.getRefreshView().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Tapping the header tracks a click and opens the full list for its section.
                // position here is the bound header row, captured by the listener.
                headerViewHolder.getHeaderView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        switch (position) {
                            case TITLE_ITEM_GOOD_GAME_POSITION: {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_good_game_detail");
                                clickEvent.track();
                                // The int argument differs between the game section and the
                                // station section and selects which common list opens.
                                ActivityNavigator.openCommonGameList(context, 1);
                                break;
                            }
                            case TITLE_ITEM_TOPIC_POSITION: {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_topic_detail");
                                clickEvent.track();
                                // The topic section opens its own list screen instead of the
                                // common game list.
                                ActivityNavigator.openTopics(context);
                                break;
                            }
                            case TITLE_ITEM_STATION_POSITION: {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_new_game_station_detail");
                                clickEvent.track();
                                ActivityNavigator.openCommonGameList(context, 2);
                                break;
                            }
                            default:
                                break;
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // A refresh tap advances that section's page and rebinds only its card rows. The
                // header itself is not rebound, so its hint and refresh views stay as they were.
                headerViewHolder.getRefreshView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        switch (position) {
                            case TITLE_ITEM_GOOD_GAME_POSITION: {
                                // The flag is set before the rebind below, so the rows rebound by
                                // this tap already take the direct impression path.
                                goodGameChanged = true;
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_good_game");
                                clickEvent.setAction("action_change");
                                clickEvent.track();
                                goodGameCounter++;
                                // Six rows starting at position 1 cover both the large cards
                                // (1..3) and the compact cards (4..6), which share
                                // goodGameCounter. With 12 cards, counter 1 makes these rows show
                                // indexes 6..11.
                                notifyItemRangeChanged(FEATURED_GAME_START_POSITION, 6);
                                break;
                            }
                            case TITLE_ITEM_TOPIC_POSITION: {
                                topicChanged = true;
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_topic");
                                clickEvent.setAction("action_change");
                                clickEvent.track();
                                topicCounter++;
                                // Rebinds topic rows 8..10.
                                notifyItemRangeChanged(TOPIC_START_POSITION, 3);
                                break;
                            }
                            case TITLE_ITEM_STATION_POSITION: {
                                stationChanged = true;
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_new_game_station");
                                clickEvent.setAction("action_change");
                                clickEvent.track();
                                stationCounter++;
                                // Rebinds video rows 12..14.
                                notifyItemRangeChanged(NEW_GAMES_STATION_START_POSITION, 3);
                                break;
                            }
                            default:
                                break;
                        }
                        // Runs after the switch, so it fires for every header refresh tap,
                        // whichever section it belongs to.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (holder instanceof FeaturedGameViewHolder) {
            // Large game cards at positions 1..3 show indexes 0..2 of the current page of six.
            FeaturedGameViewHolder featuredGameViewHolder = (FeaturedGameViewHolder) holder;
            if (viewBean != null) {
                GoodGameViewBean goodGameViewBean = viewBean.getGoodGameViewBean();
                // A missing GoodGameViewBean is treated the same as an empty list.
                List<CardWithImageViewBean> cardWithImageViewBeans = goodGameViewBean != null ? goodGameViewBean.getCardWithImageViewBeans() : null;
                // A null or empty list leaves the row untouched; it is neither filled nor hidden.
                if (cardWithImageViewBeans != null && cardWithImageViewBeans.size() > 0) {
                    // Each refresh moves on to the next page of cards, wrapping around after the last one
                    final int index = (goodGameRows > 0 ? position + (goodGameCounter % goodGameRows) * 6 : position + goodGameCounter * 6) - 1;
                    // Worked example with 12 cards, so goodGameRows is 2. With goodGameCounter 0,
                    // positions 1..6 map to indexes 0..5. Counter 1 maps them to 6..11, and
                    // counter 2 wraps back to 0..5. When the index reaches the list size, the row
                    // is hidden.
                    if (cardWithImageViewBeans.size() > index) {
                        // Made visible again because an earlier bind of this recycled row may have
                        // hidden it.
                        featuredGameViewHolder.itemView.setVisibility(View.VISIBLE);
                        final CardWithImageViewBean card = cardWithImageViewBeans.get(index);
                        // The cover is rounded on its top corners only and the logo on all
                        // corners, with radii converted from dp to pixels.
                        imageLoader.loadRoundedImage(context, card.getImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP,
                                featuredGameViewHolder.getCoverImage());
                        imageLoader.loadRoundedImage(context, card.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL,
                                featuredGameViewHolder.getLogoImage());

                        featuredGameViewHolder.getNameText().setText(card.getName());
                        featuredGameViewHolder.getNameText().setBackground(null);
                        featuredGameViewHolder.getDescribeText().setText(card.getRecommendDescribe());
                        featuredGameViewHolder.getDescribeText().setBackground(null);
                        // One score value drives both the star rating and the text shown beside
                        // it.
                        featuredGameViewHolder.getRatingStar().setRating(card.getScore());
                        featuredGameViewHolder.getScoreText().setText(String.valueOf(card.getScore()));

                        // The element id is the card's list index, not the row position, so a card
                        // reports the same id on whichever page shows it. For example, index 7
                        // reports "7".
                        featuredGameViewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_good_game",
                                String.valueOf(index));
                        // Called again on every bind, so a recycled button is bound to the card
                        // now in its row.
                        downloadManager.bindObserver(featuredGameViewHolder.getDownloadButton(), card);

                        // index and card are final locals captured by the listener, so a tap
                        // reports and opens the card bound at that time.
                        featuredGameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_good_game");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setPackageName(card.getPackageName());
                                clickEvent.setAppName(card.getName());
                                clickEvent.setAction("action_app_detail");
                                clickEvent.track();
                                ActivityNavigator.openAppDetailById(context, card.getGameId(), card.getPackageName(), card.getName());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });

                        // Exposure is reported only when a callback has been set, on both paths
                        // below.
                        if (resultCallback != null) {
                            // After a refresh of the game section the row is tracked directly.
                            // Before any refresh, the row view and an ExposureEvent with the same
                            // position, index, package and name are handed to resultCallback
                            // instead.
                            if (goodGameChanged) {
                                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                impressionEvent.setPage("page_choice");
                                impressionEvent.setPos("pos_choice_good_game");
                                impressionEvent.setEle(String.valueOf(index));
                                impressionEvent.setPackageName(card.getPackageName());
                                impressionEvent.setAppName(card.getName());
                                impressionEvent.track();
                            } else {
                                resultCallback.onResult(featuredGameViewHolder.itemView, new ExposureEvent("pos_choice_good_game",
                                        String.valueOf(index), card.getPackageName(), card.getName()));
                            }
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the row's space. For example, with 5
                        // cards goodGameRows is 0, so position 6 gives index 5, which is not below
                        // 5, and the row is hidden.
                        featuredGameViewHolder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (holder instanceof GoodGameViewHolder) {
            GoodGameViewHolder goodGameViewHolder = (GoodGameViewHolder) holder;
            if (viewBean != null) {
                GoodGameViewBean goodGameViewBean = viewBean.getGoodGameViewBean();
                List<CardWithImageViewBean> cardWithImageViewBeans = goodGameViewBean != null ? goodGameViewBean.getCardWithImageViewBeans() : null;
                if (cardWithImageViewBeans != null && cardWithImageViewBeans.size() > 0) {
                    // With 12 cards, goodGameRows 2 and counter 1, position 5 gives 5 + 6 - 1 =
                    // 10.
                    final int index = (goodGameRows > 0 ? position + (goodGameCounter % goodGameRows) * 6 : position + goodGameCounter * 6) - 1;
                    // Only the upper bound is checked. The subtracted offset equals the section's
                    // first position, so the lowest row gives an index of 0 or more.
                    if (cardWithImageViewBeans.size() > index) {
                        goodGameViewHolder.itemView.setVisibility(View.VISIBLE);
                        final CardWithImageViewBean card = cardWithImageViewBeans.get(index);
                        // Only the logo is loaded here; the compact layout has no cover.
                        imageLoader.loadRoundedImage(context, card.getLogoUrl(), DensityUtils.dp2px(8.0F),
                                CornerRadiusOptions.CornerPosition.ALL, goodGameViewHolder.getLogoImage());

                        goodGameViewHolder.getNameText().setText(card.getName());
                        goodGameViewHolder.getNameText().setBackground(null);
                        goodGameViewHolder.getDescribeText().setText(card.getRecommendDescribe());
                        goodGameViewHolder.getDescribeText().setBackground(null);
                        goodGameViewHolder.getRatingStar().setRating(card.getScore());
                        goodGameViewHolder.getScoreText().setText(String.valueOf(card.getScore()));

                        goodGameViewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_good_game",
                                String.valueOf(index));
                        // Rebinds the compact row's download button to the card now shown in this
                        // row.
                        downloadManager.bindObserver(goodGameViewHolder.getDownloadButton(), card);

                        goodGameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_good_game");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setPackageName(card.getPackageName());
                                clickEvent.setAppName(card.getName());
                                clickEvent.setAction("action_app_detail");
                                clickEvent.track();
                                ActivityNavigator.openAppDetailById(context, card.getGameId(), card.getPackageName(), card.getName());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });

                        // Same exposure choice as the large cards, under the same section flag.
                        if (resultCallback != null) {
                            if (goodGameChanged) {
                                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                impressionEvent.setPage("page_choice");
                                impressionEvent.setPos("pos_choice_good_game");
                                impressionEvent.setEle(String.valueOf(index));
                                impressionEvent.setPackageName(card.getPackageName());
                                impressionEvent.setAppName(card.getName());
                                impressionEvent.track();
                            } else {
                                resultCallback.onResult(goodGameViewHolder.itemView, new ExposureEvent("pos_choice_good_game",
                                        String.valueOf(index), card.getPackageName(), card.getName()));
                            }
                        }
                    } else {
                        // Same hiding rule as the large cards.
                        goodGameViewHolder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (holder instanceof TopicViewHolder) {
            // Topic rows 8..10 show one topic card each, three per page.
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            if (viewBean != null) {
                TopicViewBean topicViewBean = viewBean.getTopicViewBean();
                List<CardWithHMoreViewBean> cardWithHMoreViewBeans = topicViewBean != null ? topicViewBean.getCardWithHMoreViewBeans() : null;
                if (cardWithHMoreViewBeans != null && cardWithHMoreViewBeans.size() > 0) {
                    // With 7 cards, topicRows 2 and topicCounter 3, 3 % 2 is 1, so position 9
                    // gives 9 + 3 - 8 = 4.
                    final int index = (topicRows > 0 ? position + (topicCounter % topicRows) * 3 : position + topicCounter * 3) - 8;
                    if (cardWithHMoreViewBeans.size() > index) {
                        topicViewHolder.itemView.setVisibility(View.VISIBLE);
                        final CardWithHMoreViewBean card = cardWithHMoreViewBeans.get(index);
                        // Each topic card carries up to four apps, one per logo slot. Any of them
                        // may be null and is handled slot by slot below.
                        final Top4ViewBean top1 = card.getTop1ViewBean();
                        final Top4ViewBean top2 = card.getTop2ViewBean();
                        final Top4ViewBean top3 = card.getTop3ViewBean();
                        final Top4ViewBean top4 = card.getTop4ViewBean();
                        // A new rounded drawable is built on every bind and filled with the card's
                        // own color.
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(DensityUtils.dp2px(6.0F));
                        // The color string must be in a form that Color.parseColor accepts;
                        // otherwise it throws IllegalArgumentException and the bind fails.
                        myGrad.setColor(Color.parseColor(card.getBackgroundColor()));
                        // The rounded, colored drawable becomes the background of the inner
                        // container, not of the whole row.
                        topicViewHolder.getTopicContainer().setBackgroundDrawable(myGrad);
                        topicViewHolder.getNameText().setText(card.getName());
                        topicViewHolder.getNameText().setBackground(null);

                        topicViewHolder.getSubTitleText().setText(card.getSubTitle());
                        topicViewHolder.getSubTitleText().setBackground(null);

                        // A null entry skips both the image load and the click listener for that
                        // slot, and hides its logo, so a refreshed row shows no app of its earlier
                        // card.
                        if (top1 != null) {
                            topicViewHolder.getLogo1().setVisibility(View.VISIBLE);
                            imageLoader.loadRoundedImage(context, top1.getLogoUrl(), DensityUtils.dp2px(8.0F),
                                    CornerRadiusOptions.CornerPosition.ALL, topicViewHolder.getLogo1());
                            topicViewHolder.getLogo1().setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                    clickEvent.setPage("page_choice");
                                    clickEvent.setPos("pos_choice_topic");
                                    // The element id joins the topic's list index and the slot
                                    // number 0..3. For example, "4_2" is the third app of topic 4.
                                    clickEvent.setEle(index + "_0");
                                    clickEvent.setPackageName(top1.getPackageName());
                                    clickEvent.setAppName(top1.getName());
                                    clickEvent.setAction("action_app_detail");
                                    clickEvent.track();
                                    int gameId = top1.getGameId();
                                    // The click is tracked in every case, but the detail screen
                                    // opens only for a positive game id.
                                    if (gameId > 0) {
                                        ActivityNavigator.openAppDetailById(context, gameId, top1.getPackageName(), top1.getName());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        } else {
                            topicViewHolder.getLogo1().setVisibility(View.INVISIBLE);
                        }
                        if (top2 != null) {
                            topicViewHolder.getLogo2().setVisibility(View.VISIBLE);
                            imageLoader.loadRoundedImage(context, top2.getLogoUrl(), DensityUtils.dp2px(8.0F),
                                    CornerRadiusOptions.CornerPosition.ALL, topicViewHolder.getLogo2());
                            topicViewHolder.getLogo2().setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                    clickEvent.setPage("page_choice");
                                    clickEvent.setPos("pos_choice_topic");
                                    clickEvent.setEle(index + "_1");
                                    clickEvent.setPackageName(top2.getPackageName());
                                    clickEvent.setAppName(top2.getName());
                                    clickEvent.setAction("action_app_detail");
                                    clickEvent.track();
                                    int gameId = top2.getGameId();
                                    if (gameId > 0) {
                                        ActivityNavigator.openAppDetailById(context, gameId, top2.getPackageName(), top2.getName());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        } else {
                            topicViewHolder.getLogo2().setVisibility(View.INVISIBLE);
                        }
                        if (top3 != null) {
                            topicViewHolder.getLogo3().setVisibility(View.VISIBLE);
                            imageLoader.loadRoundedImage(context, top3.getLogoUrl(), DensityUtils.dp2px(8.0F),
                                    CornerRadiusOptions.CornerPosition.ALL, topicViewHolder.getLogo3());
                            topicViewHolder.getLogo3().setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                    clickEvent.setPage("page_choice");
                                    clickEvent.setPos("pos_choice_topic");
                                    clickEvent.setEle(index + "_2");
                                    clickEvent.setPackageName(top3.getPackageName());
                                    clickEvent.setAppName(top3.getName());
                                    clickEvent.setAction("action_app_detail");
                                    clickEvent.track();
                                    int gameId = top3.getGameId();
                                    if (gameId > 0) {
                                        ActivityNavigator.openAppDetailById(context, gameId, top3.getPackageName(), top3.getName());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        } else {
                            topicViewHolder.getLogo3().setVisibility(View.INVISIBLE);
                        }
                        if (top4 != null) {
                            topicViewHolder.getLogo4().setVisibility(View.VISIBLE);
                            imageLoader.loadRoundedImage(context, top4.getLogoUrl(), DensityUtils.dp2px(8.0F),
                                    CornerRadiusOptions.CornerPosition.ALL, topicViewHolder.getLogo4());
                            topicViewHolder.getLogo4().setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                    clickEvent.setPage("page_choice");
                                    clickEvent.setPos("pos_choice_topic");
                                    clickEvent.setEle(index + "_3");
                                    clickEvent.setPackageName(top4.getPackageName());
                                    clickEvent.setAppName(top4.getName());
                                    clickEvent.setAction("action_app_detail");
                                    clickEvent.track();
                                    int gameId = top4.getGameId();
                                    if (gameId > 0) {
                                        ActivityNavigator.openAppDetailById(context, gameId, top4.getPackageName(), top4.getName());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        } else {
                            topicViewHolder.getLogo4().setVisibility(View.INVISIBLE);
                        }
                        // The detail button and the whole row track the same click and open the
                        // same topic detail screen.
                        topicViewHolder.getDetailButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_topic");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setTopicName(card.getName());
                                clickEvent.setAction("action_game_collection_detail");
                                clickEvent.track();
                                String title = card.getName();
                                int topicId = card.getTopicId();
                                ActivityNavigator.openTopicDetail(context, topicId, title);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_topic");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setTopicName(card.getName());
                                clickEvent.setAction("action_game_collection_detail");
                                clickEvent.track();
                                String title = card.getName();
                                int topicId = card.getTopicId();
                                ActivityNavigator.openTopicDetail(context, topicId, title);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });

                        // Topic exposure covers each non-null app slot and the topic card itself,
                        // on either path.
                        if (resultCallback != null) {
                            if (topicChanged) {
                                // Each present app gets its own impression under the slot-suffixed
                                // element id, and the topic then gets one under its plain index.
                                if (top1 != null) {
                                    Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                    impressionEvent.setPage("page_choice");
                                    impressionEvent.setPos("pos_choice_topic_game");
                                    impressionEvent.setEle(index + "_0");
                                    impressionEvent.setPackageName(top1.getPackageName());
                                    impressionEvent.setAppName(top1.getName());
                                    impressionEvent.track();
                                }
                                if (top2 != null) {
                                    Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                    impressionEvent.setPage("page_choice");
                                    impressionEvent.setPos("pos_choice_topic_game");
                                    impressionEvent.setEle(index + "_1");
                                    impressionEvent.setPackageName(top2.getPackageName());
                                    impressionEvent.setAppName(top2.getName());
                                    impressionEvent.track();
                                }
                                if (top3 != null) {
                                    Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                    impressionEvent.setPage("page_choice");
                                    impressionEvent.setPos("pos_choice_topic_game");
                                    impressionEvent.setEle(index + "_2");
                                    impressionEvent.setPackageName(top3.getPackageName());
                                    impressionEvent.setAppName(top3.getName());
                                    impressionEvent.track();
                                }
                                if (top4 != null) {
                                    Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                    impressionEvent.setPage("page_choice");
                                    impressionEvent.setPos("pos_choice_topic_game");
                                    impressionEvent.setEle(index + "_3");
                                    impressionEvent.setPackageName(top4.getPackageName());
                                    impressionEvent.setAppName(top4.getName());
                                    impressionEvent.track();
                                }

                                // The topic's own impression carries the topic name instead of a
                                // package or app name.
                                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                impressionEvent.setPage("page_choice");
                                impressionEvent.setPos("pos_choice_topic");
                                impressionEvent.setEle(String.valueOf(index));
                                impressionEvent.setTopicName(card.getName());
                                impressionEvent.track();
                            } else {
                                // Each app slot hands over its own logo view rather than the row,
                                // so each app is paired with the view that shows it.
                                if (top1 != null) {
                                    resultCallback.onResult(topicViewHolder.getLogo1(),
                                            new ExposureEvent("pos_choice_topic_game",
                                                    index + "_0", top1.getPackageName(), top1.getName()));
                                }
                                if (top2 != null) {
                                    resultCallback.onResult(topicViewHolder.getLogo2(),
                                            new ExposureEvent("pos_choice_topic_game",
                                                    index + "_1", top2.getPackageName(), top2.getName()));
                                }
                                if (top3 != null) {
                                    resultCallback.onResult(topicViewHolder.getLogo3(),
                                            new ExposureEvent("pos_choice_topic_game",
                                                    index + "_2", top3.getPackageName(), top3.getName()));
                                }
                                if (top4 != null) {
                                    resultCallback.onResult(topicViewHolder.getLogo4(),
                                            new ExposureEvent("pos_choice_topic_game",
                                                    index + "_3", top4.getPackageName(), top4.getName()));
                                }
                                // Uses the three-argument ExposureEvent, which carries the topic
                                // name and no package name.
                                resultCallback.onResult(topicViewHolder.itemView, new ExposureEvent("pos_choice_topic",
                                        String.valueOf(index), card.getName()));
                            }
                        }
                    } else {
                        // Same hiding rule as the game rows. For example, with 2 topic cards
                        // position 10 gives index 2, so that row is hidden.
                        topicViewHolder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (holder instanceof NewGamesVideoViewHolder) {
            // Video rows 12..14 show one station card each, three per page.
            NewGamesVideoViewHolder newGamesVideoViewHolder = (NewGamesVideoViewHolder) holder;
            if (viewBean != null) {
                NewGamesStationViewBean newGamesStationViewBean = viewBean.getNewGamesStationViewBean();
                List<CardWithVideoViewBean> cardWithVideoViewBeans = newGamesStationViewBean != null ? newGamesStationViewBean.getCardWithVideoViewBeans() : null;
                if (cardWithVideoViewBeans != null && cardWithVideoViewBeans.size() > 0) {
                    // With 6 cards, stationRows 2 and stationCounter 1, position 14 gives 14 + 3 -
                    // 12 = 5.
                    final int index = (stationRows > 0 ? position + (stationCounter % stationRows) * 3 : position + stationCounter * 3) - 12;
                    if (cardWithVideoViewBeans.size() > index) {
                        newGamesVideoViewHolder.itemView.setVisibility(View.VISIBLE);
                        final CardWithVideoViewBean card = cardWithVideoViewBeans.get(index);
                        newGamesVideoViewHolder.getNameText().setText(card.getName());
                        newGamesVideoViewHolder.getNameText().setBackground(null);
                        newGamesVideoViewHolder.getDescribeText().setText(card.getDescribe());
                        newGamesVideoViewHolder.getDescribeText().setBackground(null);
                        // The cover shows the video's image URL, rounded on its top corners.
                        imageLoader.loadRoundedImage(context, card.getVideoImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP,
                                newGamesVideoViewHolder.getCoverImage());
                        imageLoader.loadRoundedImage(context, card.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL,
                                newGamesVideoViewHolder.getLogoImage());

                        newGamesVideoViewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_new_game_station",
                                String.valueOf(index));
                        // Rebinds the download button to the card now in this row, after its stat
                        // info has been set.
                        downloadManager.bindObserver(newGamesVideoViewHolder.getDownloadButton(), card);
                        // The play button and the cover both track "action_play_video" and open
                        // the player. A tap elsewhere in the row opens the app detail instead.
                        newGamesVideoViewHolder.getPlayButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_new_game_station");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setPackageName(card.getPackageName());
                                clickEvent.setAppName(card.getName());
                                clickEvent.setAction("action_play_video");
                                clickEvent.track();
                                String videoUrl = card.getVideoUrl();
                                // An empty or null URL still tracks the click but opens nothing.
                                if (!StringUtils.isEmpty(videoUrl)) {
                                    ActivityNavigator.openVideo(context, videoUrl);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        newGamesVideoViewHolder.getCoverImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_new_game_station");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setPackageName(card.getPackageName());
                                clickEvent.setAppName(card.getName());
                                clickEvent.setAction("action_play_video");
                                clickEvent.track();
                                String videoUrl = card.getVideoUrl();
                                if (!StringUtils.isEmpty(videoUrl)) {
                                    ActivityNavigator.openVideo(context, videoUrl);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        // The row-level tap records "action_app_detail", unlike the play button
                        // and cover taps.
                        newGamesVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage("page_choice");
                                clickEvent.setPos("pos_choice_new_game_station");
                                clickEvent.setEle(String.valueOf(index));
                                clickEvent.setPackageName(card.getPackageName());
                                clickEvent.setAppName(card.getName());
                                clickEvent.setAction("action_app_detail");
                                clickEvent.track();
                                ActivityNavigator.openAppDetailById(context, card.getGameId(), card.getPackageName(), card.getName());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });

                        if (resultCallback != null) {
                            // Because stationChanged is set when the station section is refreshed,
                            // this direct path is taken once that refresh has happened.
                            if (stationChanged) {
                                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                impressionEvent.setPage("page_choice");
                                impressionEvent.setPos("pos_choice_new_game_station");
                                impressionEvent.setEle(String.valueOf(index));
                                impressionEvent.setPackageName(card.getPackageName());
                                impressionEvent.setAppName(card.getName());
                                impressionEvent.track();
                            } else {
                                // The whole row view is handed over with the station position and
                                // the card's list index.
                                resultCallback.onResult(newGamesVideoViewHolder.itemView, new ExposureEvent("pos_choice_new_game_station",
                                        String.valueOf(index), card.getPackageName(), card.getName()));
                            }
                        }
                    } else {
                        // Same hiding rule as the other sections.
                        newGamesVideoViewHolder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * A constant 15 regardless of data, so header and card rows exist even before setData; they
     * simply stay unfilled.
     */
    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    /**
     * Maps each position from 0 to 14 to a view type, with an explicit case for all 15.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        switch (position) {
            case TITLE_ITEM_GOOD_GAME_POSITION:
            case TITLE_ITEM_TOPIC_POSITION:
            case TITLE_ITEM_STATION_POSITION:
                type = ITEM_TYPE_TITLE;
                break;
            // The three large game rows, 1..3. The compact rows 4..6 get a separate type even
            // though they read the same list.
            case FEATURED_GAME_START_POSITION:
            case FEATURED_GAME_START_POSITION + 1:
            case FEATURED_GAME_START_POSITION + 2:
                type = ITEM_TYPE_FEATURED_GAME;
                break;
            case GOOD_GAME_START_POSITION:
            case GOOD_GAME_START_POSITION + 1:
            case GOOD_GAME_START_POSITION + 2:
                type = ITEM_TYPE_GOOD_GAME;
                break;
            case TOPIC_START_POSITION:
            case TOPIC_START_POSITION + 1:
            case TOPIC_START_POSITION + 2:
                type = ITEM_TYPE_TOPIC;
                break;
            case NEW_GAMES_STATION_START_POSITION:
            case NEW_GAMES_STATION_START_POSITION + 1:
            case NEW_GAMES_STATION_START_POSITION + 2:
                type = ITEM_TYPE_NEW_GAMES_VIDEO;
                break;
            // Reached only for positions outside 0..14, which getItemCount does not produce.
            default:
                type = ITEM_TYPE_TITLE;
                break;
        }

        return type;
    }

    /**
     * Holder for video rows. It looks up its views once at creation, so each bind only calls
     * getters.
     */
    public class NewGamesVideoViewHolder extends BaseViewHolder {
        private final TextView nameText;
        private final TextView describeText;
        private final ImageView coverImage;
        private final ImageView logoImage;
        private final ImageButton playButton;
        private final DownloadButton downloadButton;

        /**
         * findViewById returns null for an id missing from the layout, and the failure would then
         * surface at bind time.
         */
        public NewGamesVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            logoImage = itemView.findViewById(R.id.iv_logo);
            playButton = itemView.findViewById(R.id.ib_play);
            nameText = itemView.findViewById(R.id.tv_title);
            downloadButton = itemView.findViewById(R.id.db_download);
            describeText = itemView.findViewById(R.id.tv_describe);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getDescribeText() {
            return describeText;
        }

        public ImageView getCoverImage() {
            return coverImage;
        }

        public ImageView getLogoImage() {
            return logoImage;
        }

        public DownloadButton getDownloadButton() {
            return downloadButton;
        }

        public ImageButton getPlayButton() {
            return playButton;
        }

    }

    /**
     * Holder for topic rows, with four fixed logo slots that match top1..top4 of a topic card.
     */
    public class TopicViewHolder extends BaseViewHolder {
        private final ConstraintLayout topicContainer;
        private final ImageView logo1;
        private final ImageView logo2;
        private final ImageView logo3;
        private final ImageView logo4;
        private final TextView nameText;
        private final TextView subTitleText;
        private final Button detailButton;

        /**
         * The title and subtitle reuse the tv_title and tv_describe ids that the other card
         * layouts use.
         */
        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            topicContainer = itemView.findViewById(R.id.cl_topic_container);
            nameText = itemView.findViewById(R.id.tv_title);
            subTitleText = itemView.findViewById(R.id.tv_describe);
            logo1 = itemView.findViewById(R.id.iv_logo1);
            logo2 = itemView.findViewById(R.id.iv_logo2);
            logo3 = itemView.findViewById(R.id.iv_logo3);
            logo4 = itemView.findViewById(R.id.iv_logo4);
            detailButton = itemView.findViewById(R.id.btn_detail);
        }

        public ConstraintLayout getTopicContainer() {
            return topicContainer;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getSubTitleText() {
            return subTitleText;
        }

        public ImageView getLogo1() {
            return logo1;
        }

        public ImageView getLogo2() {
            return logo2;
        }

        public ImageView getLogo3() {
            return logo3;
        }

        public ImageView getLogo4() {
            return logo4;
        }

        public Button getDetailButton() {
            return detailButton;
        }

    }

    /**
     * Holder for compact game rows: the same views as the large card, minus the cover.
     */
    public class GoodGameViewHolder extends BaseViewHolder {
        private final ImageView logoImage;
        private final TextView nameText;
        private final TextView describeText;
        private final RatingStarView ratingStar;
        private final TextView scoreText;
        private final DownloadButton downloadButton;

        public GoodGameViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.iv_logo);
            nameText = itemView.findViewById(R.id.tv_title);
            scoreText = itemView.findViewById(R.id.tv_score);
            ratingStar = itemView.findViewById(R.id.rs_star);
            downloadButton = itemView.findViewById(R.id.db_download);
            describeText = itemView.findViewById(R.id.tv_describe);
        }

        public ImageView getLogoImage() {
            return logoImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getDescribeText() {
            return describeText;
        }

        public RatingStarView getRatingStar() {
            return ratingStar;
        }

        public TextView getScoreText() {
            return scoreText;
        }

        public DownloadButton getDownloadButton() {
            return downloadButton;
        }

    }

    /**
     * Holder for large game rows, which add a cover image above the logo and text.
     */
    public class FeaturedGameViewHolder extends BaseViewHolder {
        private final ImageView coverImage;
        private final ImageView logoImage;
        private final TextView nameText;
        private final TextView describeText;
        private final RatingStarView ratingStar;
        private final TextView scoreText;
        private final DownloadButton downloadButton;

        public FeaturedGameViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            logoImage = itemView.findViewById(R.id.iv_logo);
            nameText = itemView.findViewById(R.id.tv_title);
            scoreText = itemView.findViewById(R.id.tv_score);
            describeText = itemView.findViewById(R.id.tv_describe);
            ratingStar = itemView.findViewById(R.id.rs_star);
            downloadButton = itemView.findViewById(R.id.db_download);
        }

        public ImageView getCoverImage() {
            return coverImage;
        }

        public ImageView getLogoImage() {
            return logoImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getDescribeText() {
            return describeText;
        }

        public RatingStarView getRatingStar() {
            return ratingStar;
        }

        public TextView getScoreText() {
            return scoreText;
        }

        public DownloadButton getDownloadButton() {
            return downloadButton;
        }

    }

    /**
     * Holder for header rows. headerView opens the section's full list, while hint and refresh are
     * shown only for sections with more than one page.
     */
    public class SectionHeaderViewHolder extends BaseViewHolder {
        private final TextView titleView;
        private final TextView hintView;
        private final TextView refreshView;
        private final TextView headerView;

        public SectionHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tv_hint);
            headerView = itemView.findViewById(R.id.tv_header);
            refreshView = itemView.findViewById(R.id.tv_refresh);
            titleView = itemView.findViewById(R.id.tv_section_title);
        }

        public TextView getHeaderView() {
            return headerView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getHintView() {
            return hintView;
        }

        public TextView getRefreshView() {
            return refreshView;
        }
    }

    /**
     * Common base type, so onCreateViewHolder can return any row kind and onBindViewHolder can
     * dispatch with instanceof.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
