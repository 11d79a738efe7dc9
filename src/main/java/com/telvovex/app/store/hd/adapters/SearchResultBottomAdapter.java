/*
 * Fills a fixed twelve-row RecyclerView block of recommended games from one
 * SearchResultRecommendViewBean passed to setRecommendViewBean. getItemViewType maps each position
 * to a header, a good-game card or a soar-game card, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder resets a card holder and then fills it from the section list its
 * position selects. Each filled card observes its download button through DownloadManager until
 * the next bind or onViewRecycled, and tracks a click event and opens the app detail screen when
 * tapped. It also sends an exposure event to the ResultCallback set with setClickListener on every
 * bind.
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
import com.telvovex.app.store.hd.ui.entities.CardWithImageViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.GoodGameViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SoarGameViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.Analytics;
import unnamed.ActivityNavigator;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.ResultCallback;
import com.blankj.utilcode.util.StringUtils;

/**
 * Rows sit at fixed positions: 0 is the good-game header, 1–4 are good-game cards, 5 is the
 * soar-game header and 6–11 are soar-game cards. The offsets position-1 and position-6 in
 * onBindViewHolder and its click listeners depend on this map.
 */
public class SearchResultBottomAdapter extends RecyclerView.Adapter<SearchResultBottomAdapter.SearchResultItemViewHolder> {

    /**
     * Used to inflate the three row layouts, to load images and to open the app detail screen from
     * a click.
     */
    private Context context;
    /**
     * Receives an exposure event from every bind of a filled card. Unlike click tracking, which
     * here runs regardless, exposure is skipped while this is null.
     */
    private ResultCallback clickListener;
    /**
     * Shared instance from getInstance. Card buttons are unbound at the start of each card bind
     * and again in onViewRecycled.
     */
    private DownloadManager downloadManager;
    private final ImageLoader imageLoader;
    /**
     * Null until setRecommendViewBean is called. While null, onBindViewHolder returns at once, so
     * all twelve rows show their inflated layouts.
     */
    private SearchResultRecommendViewBean recommendViewBean;

    /**
     * Stores the context and fetches the shared download and image helpers; rows get data only
     * after setRecommendViewBean.
     */
    public SearchResultBottomAdapter(Context context) {
        this.context = context;
        downloadManager = DownloadManager.getInstance();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // The count is fixed whatever the data holds. Rows without matching data are left empty,
        // and every row before setRecommendViewBean stays as inflated.
        return 12;
    }

    /**
     * Returns 0 for headers at 0 and 5, 1 for good-game cards at 1–4, and 6 for everything else.
     * With the count fixed at 12, the default branch covers positions 6–11.
     */
    @Override
    public int getItemViewType(int position) {
        switch(position){
            case 0:
            case 5:
                return 0;
            case 1:
            case 2:
            case 3:
            case 4:
                return 1;
            default:
                return 6;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultItemViewHolder holder, int position) {
        // With no data, even card holders skip the reset below, so they keep whatever an earlier
        // bind left in them.
        if (recommendViewBean==null){
            return;
        }
        if (holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder=(HeaderViewHolder)holder;
            GoodGameViewBean goodGameViewBean=recommendViewBean.getGoodGameViewBean();
            SoarGameViewBean soarGameViewBean=recommendViewBean.getSoarGameViewBean();
            // Headers are chosen by fixed position: 0 for good games, 5 for soar games. The title
            // is cleared first, so a missing or empty title leaves it empty.
            HeaderViewHolder.getTitleView(headerViewHolder).setText(null);
            switch (position){
                case 0:
                    if(goodGameViewBean !=null){
                        String title = goodGameViewBean.getTitle();
                        if (!StringUtils.isEmpty(title)){
                            HeaderViewHolder.getTitleView(headerViewHolder).setText(title);
                        }
                    }
                    break;
                case 5:
                    if(soarGameViewBean !=null){
                        String title = soarGameViewBean.getTitle();
                        if (!StringUtils.isEmpty(title)){
                            HeaderViewHolder.getTitleView(headerViewHolder).setText(title);
                        }
                    }
                    break;
            }
            // The shared header layout also holds subtitle, extra and label views. Only the title
            // is used here, so those three are hidden on every bind.
            HeaderViewHolder.getSubtitleView(headerViewHolder).setVisibility(View.GONE);
            HeaderViewHolder.getExtraView(headerViewHolder).setVisibility(View.GONE);
            HeaderViewHolder.getLabelView(headerViewHolder).setVisibility(View.GONE);
        }else if (holder instanceof GoodGameViewHolder){
            GoodGameViewHolder goodGameViewHolder=(GoodGameViewHolder)holder;
            // Content, listener and download binding from an earlier bind are cleared first.
            downloadManager.unbindObserver(GoodGameViewHolder.getDownloadButton(goodGameViewHolder));
            goodGameViewHolder.itemView.setOnClickListener(null);
            GoodGameViewHolder.getBackgroundView(goodGameViewHolder).setImageDrawable(null);
            GoodGameViewHolder.getLogoView(goodGameViewHolder).setImageDrawable(null);
            GoodGameViewHolder.getNameView(goodGameViewHolder).setText(null);
            GoodGameViewHolder.getDescriptionView(goodGameViewHolder).setText(null);
            GoodGameViewHolder.getRatingView(goodGameViewHolder).setRating(0);
            GoodGameViewHolder.getScoreView(goodGameViewHolder).setText(null);
            GoodGameViewBean goodGameViewBean=recommendViewBean.getGoodGameViewBean();
            if (goodGameViewBean!=null){
                List<CardWithImageViewBean> cardWithImageViewBeans=goodGameViewBean.getCardWithImageViewBeans();
                // Good-game cards use index position-1, so positions 1–4 map to 0–3. A null or
                // shorter list leaves the extra rows cleared, and entries past the fourth are
                // never shown.
                if (cardWithImageViewBeans!=null&&cardWithImageViewBeans.size()>position-1){
                    CardWithImageViewBean cardWithImageViewBean=cardWithImageViewBeans.get(position-1);
                    // The large image is rounded by 6dp on its top corners only. The logo below is
                    // rounded by 8dp on all corners.
                    imageLoader.loadRoundedImage(context, cardWithImageViewBean.getImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP, GoodGameViewHolder.getBackgroundView(goodGameViewHolder));
                    imageLoader.loadRoundedImage(context, cardWithImageViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, GoodGameViewHolder.getLogoView(goodGameViewHolder));
                    GoodGameViewHolder.getNameView(goodGameViewHolder).setText(cardWithImageViewBean.getName());
                    // Both text views lose any background they had once real text is set; the
                    // reset above does not restore it.
                    GoodGameViewHolder.getNameView(goodGameViewHolder).setBackground(null);
                    GoodGameViewHolder.getDescriptionView(goodGameViewHolder).setText(cardWithImageViewBean.getRecommendDescribe());
                    GoodGameViewHolder.getDescriptionView(goodGameViewHolder).setBackground(null);
                    GoodGameViewHolder.getRatingView(goodGameViewHolder).setRating(cardWithImageViewBean.getScore());
                    GoodGameViewHolder.getScoreView(goodGameViewHolder).setText(String.valueOf(cardWithImageViewBean.getScore()));
                    // Gives the download button the page, position and ele of this card. For
                    // example, position 3 gives ele "2", the same value used by the click and
                    // exposure events below.
                    GoodGameViewHolder.getDownloadButton(goodGameViewHolder).setStatInfo("page_search_result","pos_search_result_good_game",String.valueOf(position-1));
                    // Starts download-state updates for this card. They end at the unbind at the
                    // top of the next bind or in onViewRecycled.
                    downloadManager.bindObserver(GoodGameViewHolder.getDownloadButton(goodGameViewHolder),cardWithImageViewBean);

                    // The listener captures this bind's bean and position, so a tap always reports
                    // and opens the card that was shown when it was last bound.
                    goodGameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // 数据收集
                            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                            clickEvent.setPage("page_search_result");
                            clickEvent.setPos("pos_search_result_good_game");
                            // The same position-1 value as the stat info and exposure event, so
                            // all three events for one card carry matching ele values.
                            clickEvent.setEle(String.valueOf(position-1));
                            clickEvent.setPackageName(cardWithImageViewBean.getPackageName());
                            clickEvent.setAppName(cardWithImageViewBean.getName());
                            clickEvent.setAction("action_app_detail");
                            // Unlike the default search adapter, the click event is tracked even
                            // when no clickListener is set.
                            clickEvent.track();

                            // Opens the detail screen from the bean's game id, package name and
                            // name, then hands the click to the Sensors Data auto-track helper.
                            ActivityNavigator.openAppDetailById(SearchResultBottomAdapter.this.context,cardWithImageViewBean.getGameId(),cardWithImageViewBean.getPackageName(), cardWithImageViewBean.getName());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    // There is no record of reported positions here, so every bind with a listener
                    // set sends another exposure event. That includes a card scrolled back into
                    // view or refreshed by setRecommendViewBean.
                    if(this.clickListener !=null){
                        this.clickListener.onResult(goodGameViewHolder.itemView,new ExposureEvent("pos_search_result_good_game",String.valueOf(position-1),cardWithImageViewBean.getPackageName(), cardWithImageViewBean.getName()));
                    }
                }
            }
        }else if (holder instanceof SoarGameViewHolder){
            SoarGameViewHolder soarGameViewHolder=(SoarGameViewHolder)holder;
            // Content, listener and download binding from an earlier bind are cleared first.
            downloadManager.unbindObserver(SoarGameViewHolder.getDownloadButton(soarGameViewHolder));
            soarGameViewHolder.itemView.setOnClickListener(null);
            SoarGameViewHolder.getLogoView(soarGameViewHolder).setImageDrawable(null);
            SoarGameViewHolder.getNameView(soarGameViewHolder).setText(null);
            SoarGameViewHolder.getRatingView(soarGameViewHolder).setRating(0);
            SoarGameViewHolder.getScoreView(soarGameViewHolder).setText(null);
            SoarGameViewBean soarGameViewBean=recommendViewBean.getSoarGameViewBean();
            if (soarGameViewBean!=null){
                List<CardWithVLogoViewBean> cardWithVLogoViewBeans=soarGameViewBean.getCardWithVLogoViewBeans();
                // Soar-game cards use index position-6, so positions 6–11 map to 0–5. At most six
                // entries are shown; shorter or null lists leave rows cleared.
                if (cardWithVLogoViewBeans!=null&&cardWithVLogoViewBeans.size()>position-6){
                    // Reads index position-6. For example, position 8 reads index 2 and reports
                    // ele "2" in the stat info, click and exposure events.
                    CardWithVLogoViewBean cardWithVLogoViewBean=cardWithVLogoViewBeans.get(position-6);
                    // The soar card shows only a logo, rounded by 8dp on all corners, with no
                    // background image or description.
                    imageLoader.loadRoundedImage(context, cardWithVLogoViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, SoarGameViewHolder.getLogoView(soarGameViewHolder));
                    SoarGameViewHolder.getNameView(soarGameViewHolder).setText(cardWithVLogoViewBean.getName());
                    SoarGameViewHolder.getNameView(soarGameViewHolder).setBackground(null);
                    SoarGameViewHolder.getRatingView(soarGameViewHolder).setRating(cardWithVLogoViewBean.getScore());
                    SoarGameViewHolder.getScoreView(soarGameViewHolder).setText(String.valueOf(cardWithVLogoViewBean.getScore()));
                    // Starts download-state updates for this card. They end at the unbind at the
                    // top of the next bind or in onViewRecycled.
                    downloadManager.bindObserver(SoarGameViewHolder.getDownloadButton(soarGameViewHolder),cardWithVLogoViewBean);
                    SoarGameViewHolder.getDownloadButton(soarGameViewHolder).setStatInfo("page_search_result","pos_search_result_soar_game",String.valueOf(position-6));
                    // Captures this bind's bean and position, like the good-game listener. It
                    // tracks a click under pos_search_result_soar_game, then opens the detail
                    // screen.
                    soarGameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // 数据收集
                            Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                            clickEvent.setPage("page_search_result");
                            clickEvent.setPos("pos_search_result_soar_game");
                            clickEvent.setEle(String.valueOf(position-6));
                            clickEvent.setPackageName(cardWithVLogoViewBean.getPackageName());
                            clickEvent.setAppName(cardWithVLogoViewBean.getName());
                            clickEvent.setAction("action_app_detail");
                            clickEvent.track();

                            // Navigation uses the captured bean, so a recycled holder that rebinds
                            // to another card gets a new listener with that card's values.
                            ActivityNavigator.openAppDetailById(SearchResultBottomAdapter.this.context,cardWithVLogoViewBean.getGameId(),cardWithVLogoViewBean.getPackageName(), cardWithVLogoViewBean.getName());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    // Sent on every bind while a listener is set, with the same position-6 ele as
                    // the click event.
                    if(this.clickListener !=null){
                        this.clickListener.onResult(soarGameViewHolder.itemView,new ExposureEvent("pos_search_result_soar_game",String.valueOf(position-6),cardWithVLogoViewBean.getPackageName(), cardWithVLogoViewBean.getName()));
                    }
                }
            }
        }
    }

    /**
     * Inflates item_header_title for type 0, item_good_game for type 1 and item_recommend_common_v
     * for type 6. Any other type would return null, but getItemViewType yields only these three.
     */
    @NonNull
    @Override
    public SearchResultItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchResultItemViewHolder holder=null;
        switch (viewType){
            case 0:
                holder=new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_header_title,parent,false));
                break;
            case 1:
                holder=new GoodGameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_game,parent,false));
                break;
            case 6:
                holder=new SoarGameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_common_v,parent,false));
                break;
        }
        return holder;
    }

    /**
     * Unbinds the download button of either card type before the holder is reused, so
     * DownloadManager stops updating a button that is leaving the screen. Headers have nothing to
     * release.
     */
    @Override
    public void onViewRecycled(@NonNull SearchResultItemViewHolder holder) {
        if (holder instanceof SoarGameViewHolder){
            SoarGameViewHolder soarGameViewHolder=(SoarGameViewHolder)holder;
            downloadManager.unbindObserver(SoarGameViewHolder.getDownloadButton(soarGameViewHolder));
        }else if (holder instanceof GoodGameViewHolder){
            GoodGameViewHolder goodGameViewHolder=(GoodGameViewHolder)holder;
            downloadManager.unbindObserver(GoodGameViewHolder.getDownloadButton(goodGameViewHolder));
        }
    }

    /**
     * Takes effect on later binds only. Rows already bound send no exposure until they bind again.
     */
    public void setClickListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the data and rebinds all twelve rows. Passing null does not change the count, and
     * because bind then returns early, rows keep their previous content.
     */
    public void setRecommendViewBean(SearchResultRecommendViewBean recommendViewBean) {
        this.recommendViewBean = recommendViewBean;
        this.notifyDataSetChanged();
    }

    /**
     * Common base so the adapter can be typed for all three row kinds. onBindViewHolder and
     * onViewRecycled tell them apart with instanceof.
     */
    public class SearchResultItemViewHolder extends RecyclerView.ViewHolder {
        public SearchResultItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the four text views of item_header_title once per holder. Only the title gets text;
     * the other three are hidden on every bind.
     */
    public class HeaderViewHolder extends SearchResultItemViewHolder {
        private final TextView titleView;
        private final TextView labelView;
        private final TextView subtitleView;
        private final TextView extraView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_title);
            labelView=itemView.findViewById(R.id.tv_label);
            subtitleView=itemView.findViewById(R.id.tv_subtitle);
            extraView=itemView.findViewById(R.id.tv_extra);
        }

        /**
         * The static accessors take the holder as an argument and return the view cached in its
         * constructor.
         */
        public static TextView getTitleView(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.titleView;
        }

        public static TextView getLabelView(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.labelView;
        }

        public static TextView getSubtitleView(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.subtitleView;
        }

        public static TextView getExtraView(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.extraView;
        }
    }

    /**
     * Caches the seven views of item_good_game. The bind code clears them all before filling them,
     * so none carry over from an earlier card.
     */
    public class GoodGameViewHolder extends SearchResultItemViewHolder {
        private final ImageView backgroundView;
        private final ImageView logoView;
        private final TextView nameView;
        private final TextView descriptionView;
        private final RatingStarView ratingView;
        private final TextView scoreView;
        private final DownloadButton downloadButton;

        public GoodGameViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView=itemView.findViewById(R.id.iv_background);
            logoView=itemView.findViewById(R.id.iv_logo);
            nameView=itemView.findViewById(R.id.tv_name);
            scoreView=itemView.findViewById(R.id.tv_score);
            ratingView=itemView.findViewById(R.id.ratingStarView);
            downloadButton=itemView.findViewById(R.id.btn_download);
            descriptionView=itemView.findViewById(R.id.tv_description);
        }

        /**
         * Also used by onViewRecycled and by the reset at the start of each bind to unbind the
         * button from DownloadManager.
         */
        public static DownloadButton getDownloadButton(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.downloadButton;
        }

        public static ImageView getBackgroundView(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.backgroundView;
        }

        public static ImageView getLogoView(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.logoView;
        }

        public static TextView getNameView(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.nameView;
        }

        public static TextView getDescriptionView(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.descriptionView;
        }

        public static RatingStarView getRatingView(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.ratingView;
        }

        public static TextView getScoreView(GoodGameViewHolder goodGameViewHolder) {
            return goodGameViewHolder.scoreView;
        }
    }

    /**
     * Caches the five views of item_recommend_common_v. The bind code clears the logo, name,
     * rating and score before filling them.
     */
    public class SoarGameViewHolder extends SearchResultItemViewHolder {
        private final ImageView logoView;
        private final TextView nameView;
        private final RatingStarView ratingView;
        private final TextView scoreView;
        private final DownloadButton downloadButton;

        public SoarGameViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView=itemView.findViewById(R.id.iv_logo);
            nameView=itemView.findViewById(R.id.tv_name);
            scoreView=itemView.findViewById(R.id.tv_score);
            ratingView=itemView.findViewById(R.id.ratingStarView);
            downloadButton=itemView.findViewById(R.id.btn_download);
        }

        public static ImageView getLogoView(SoarGameViewHolder soarGameViewHolder) {
            return soarGameViewHolder.logoView;
        }

        public static TextView getNameView(SoarGameViewHolder soarGameViewHolder) {
            return soarGameViewHolder.nameView;
        }

        public static RatingStarView getRatingView(SoarGameViewHolder soarGameViewHolder) {
            return soarGameViewHolder.ratingView;
        }

        public static TextView getScoreView(SoarGameViewHolder soarGameViewHolder) {
            return soarGameViewHolder.scoreView;
        }

        /**
         * Also used by onViewRecycled and by the reset at the start of each bind to unbind the
         * button from DownloadManager.
         */
        public static DownloadButton getDownloadButton(SoarGameViewHolder soarGameViewHolder) {
            return soarGameViewHolder.downloadButton;
        }
    }
}
