/*
 * Fills a RecyclerView list of recommended games and apps from one SearchDefaultRecommendViewBean
 * passed to setRecommendViewBean. getItemCount and getItemViewType lay out rows by fixed position.
 * onCreateViewHolder inflates a title or card holder to match, and onBindViewHolder fills each row
 * from the game or app section that its position selects. A filled card reports one exposure event
 * per position to the ResultCallback set with setClickListener, tracks a click event and opens the
 * app detail screen when tapped. Its download button is observed through DownloadManager from bind
 * until onViewRecycled.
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
import com.telvovex.app.store.hd.ui.entities.CardWithHLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchDefaultHotAppViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchDefaultHotGameViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchDefaultRecommendViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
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
 * Rows sit at fixed positions: 0 is the game title, 1–8 are game cards, 9 is the app title and
 * 10–17 are app cards. The offsets position-1 and position-10 appear in getItemCount,
 * getItemViewType, the bind paths, the stat info and the click listener, so moving a section means
 * changing all of them together.
 */
public class SearchDefaultAdapter extends RecyclerView.Adapter<SearchDefaultAdapter.SearchDefaultItemViewHolder> {

    /**
     * Used to inflate both row layouts, to load card logos and to open the app detail screen from
     * a click.
     */
    private Context context;
    /**
     * Receives exposure events as onResult(itemView, ExposureEvent). While it is null no exposure
     * is reported and click events are not tracked, but a tap still opens the detail screen.
     */
    private ResultCallback clickListener;
    /**
     * Shared instance from getInstance; it binds a card's download button on bind and unbinds it
     * on recycle.
     */
    private DownloadManager downloadManager;
    private final ImageLoader imageLoader;
    /**
     * Null until setRecommendViewBean is called. While null, getItemCount returns 18 and
     * onBindViewHolder leaves every row untouched.
     */
    private SearchDefaultRecommendViewBean recommendViewBean;
    /**
     * Adapter positions that have already sent an exposure event, checked before each report so a
     * card that rebinds while scrolling reports only once. Entries are only ever added, so they
     * stay across later setRecommendViewBean calls.
     */
    private List<Integer> exposedPositions=new ArrayList<>();

    /**
     * Only stores the context and fetches the two shared helpers; no rows appear with data until
     * setRecommendViewBean is called.
     */
    public SearchDefaultAdapter(Context context) {
        this.context = context;
        downloadManager = DownloadManager.getInstance();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Before data arrives, returns 18, the largest possible layout (title, eight games, title,
     * eight apps), so the list keeps its full height with unbound rows.
     */
    @Override
    public int getItemCount() {
        if (recommendViewBean==null){
            return 18;
        }

        // A present app section runs the count to its title at 9 plus at most eight cards. Without
        // it, a present game section gives one title row plus at most eight cards. For example, 5
        // games and 12 apps give 10+8=18 rows. With neither section the count is zero.
        int itemCount=0;
        SearchDefaultHotAppViewBean hotAppViewBean=recommendViewBean.getSearchDefaultHotAppViewBean();
        SearchDefaultHotGameViewBean hotGameViewBean=recommendViewBean.getSearchDefaultHotGameViewBean();

        if (hotAppViewBean !=null){
            List<CardWithHLogoViewBean> cardWithHLogoViewBeanList=hotAppViewBean.getCardWithHLogoViewBeans();
            // Clamps the list size to eight, because app cards only occupy positions 10–17. With
            // 12 apps, size becomes 8 and the count becomes 18.
            int size=cardWithHLogoViewBeanList.size()>8?8:cardWithHLogoViewBeanList.size();
            itemCount=10 + size;
        }

        if (hotGameViewBean!=null){
            List<CardWithHLogoViewBean> cardWithHLogoViewBeanList=hotGameViewBean.getCardWithHLogoViewBeans();
            int size=cardWithHLogoViewBeanList.size()>8?8:cardWithHLogoViewBeanList.size();
            // Math.max keeps the longer of the two layouts. For example, 3 games and no apps give
            // 1+3=4 rows, while 3 games with 2 apps give max(12, 4)=12.
            itemCount=Math.max(itemCount, 1 + size);
        }

        return itemCount;
    }

    /**
     * Returns 0 (title) for positions 0 and 9 and 7 (card) for every other position. These are the
     * only two values onCreateViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        switch(position){
            case 0:
            case 9:
                return 0;
            default:
                return 7;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchDefaultItemViewHolder holder, int position) {
        // With no data, views keep whatever they already show, either layout defaults or content
        // from an earlier bind.
        if (recommendViewBean==null){
            return;
        }

        if (holder instanceof TitleViewHolder){
            TitleViewHolder titleHolder=(TitleViewHolder)holder;
            // Titles are chosen by fixed position: 0 for the game section, 9 for the app section.
            // A missing or empty title leaves the title view empty.
            TitleViewHolder.getTitleView(titleHolder).setText(null);
            switch (position){
                case 0:
                    SearchDefaultHotGameViewBean hotGameViewBean=recommendViewBean.getSearchDefaultHotGameViewBean();
                    if (hotGameViewBean !=null){
                        String title = hotGameViewBean.getTitle();
                        if (!StringUtils.isEmpty(title)){
                            TitleViewHolder.getTitleView(titleHolder).setText(title);
                        }
                    }
                    break;
                case 9:
                    SearchDefaultHotAppViewBean hotAppViewBean=recommendViewBean.getSearchDefaultHotAppViewBean();
                    if (hotAppViewBean !=null){
                        String title = hotAppViewBean.getTitle();
                        if (!StringUtils.isEmpty(title)){
                            TitleViewHolder.getTitleView(titleHolder).setText(title);
                        }
                    }
                    break;
            }
            // The shared header layout has three more text views, and only the title is used here,
            // so they are hidden on every bind.
            TitleViewHolder.getSubtitleView(titleHolder).setVisibility(View.GONE);
            TitleViewHolder.getExtraView(titleHolder).setVisibility(View.GONE);
            TitleViewHolder.getLabelView(titleHolder).setVisibility(View.GONE);
        }else if (holder instanceof RecommendCardViewHolder){
            RecommendCardViewHolder cardHolder=(RecommendCardViewHolder)holder;
            CardWithHLogoViewBean cardWithHLogoViewBean=null;
            String page=null;
            String pos=null;
            String ele=null;
            // Positions 1–8 are game cards with index and ele position-1. For example, position 3
            // gives ele "2" and reads list index 2. If the game section is missing while apps are
            // present, these rows get no bean and are cleared.
            if (position<=8){
                page="page_search_recommend";
                pos="pos_search_game_recommend";
                ele=String.valueOf(position-1);

                SearchDefaultHotGameViewBean hotGameViewBean=recommendViewBean.getSearchDefaultHotGameViewBean();
                if(hotGameViewBean!=null){
                    List<CardWithHLogoViewBean> cardWithHLogoViewBeanList=hotGameViewBean.getCardWithHLogoViewBeans();
                    // A slot past the end of the list gets no bean, and its views are cleared below.
                    if(cardWithHLogoViewBeanList.size()>position-1){
                        cardWithHLogoViewBean=cardWithHLogoViewBeanList.get(position-1);

                        // Reports only while a listener is set and only the first time this
                        // position gets a bean. A position bound before a listener was set reports
                        // on its next bind.
                        if(this.clickListener !=null&&!exposedPositions.contains(position)){
                            this.clickListener.onResult(cardHolder.itemView,new ExposureEvent(pos,ele,cardWithHLogoViewBean.getPackageName(), cardWithHLogoViewBean.getName()));
                            exposedPositions.add(position);
                        }
                    }
                }
            }else{
                // Positions 10 and above are app cards with index and ele position-10. For
                // example, position 12 gives ele "2" and list index 2, which needs at least three
                // app entries. Position 9 never reaches here because it is a title row.
                page="page_search_recommend";
                pos="pos_search_app_recommend";
                ele=String.valueOf(position-10);

                SearchDefaultHotAppViewBean hotAppViewBean=recommendViewBean.getSearchDefaultHotAppViewBean();
                if(hotAppViewBean!=null){
                    List<CardWithHLogoViewBean> cardWithHLogoViewBeanList=hotAppViewBean.getCardWithHLogoViewBeans();
                    if(cardWithHLogoViewBeanList.size()>position-10){
                        cardWithHLogoViewBean=cardWithHLogoViewBeanList.get(position-10);

                        if(this.clickListener !=null&&!exposedPositions.contains(position)){
                            this.clickListener.onResult(cardHolder.itemView,new ExposureEvent(pos,ele,cardWithHLogoViewBean.getPackageName(), cardWithHLogoViewBean.getName()));
                            exposedPositions.add(position);
                        }
                    }
                }
            }
            // Rows without a bean skip the image load, the download observer and the click
            // listener, and their views are cleared.
            if (cardWithHLogoViewBean !=null){
                int gameId=cardWithHLogoViewBean.getGameId();
                String packageName = cardWithHLogoViewBean.getPackageName();
                String appName = cardWithHLogoViewBean.getName();

                // Loads the logo rounded by 8dp on all corners.
                imageLoader.loadRoundedImage(context, cardWithHLogoViewBean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, RecommendCardViewHolder.getLogoView(cardHolder));
                RecommendCardViewHolder.getNameView(cardHolder).setText(cardWithHLogoViewBean.getName());
                // Removes any background set on the name view before the real name is shown.
                RecommendCardViewHolder.getNameView(cardHolder).setBackground(null);
                RecommendCardViewHolder.getRatingView(cardHolder).setRating(cardWithHLogoViewBean.getScore());
                RecommendCardViewHolder.getScoreView(cardHolder).setText(String.valueOf(cardWithHLogoViewBean.getScore()));
                // Gives the download button the same page, pos and ele values chosen above, so its
                // own events line up with this row's exposure and click events.
                if (position<=8){
                    RecommendCardViewHolder.getDownloadButton(cardHolder).setStatInfo("page_search_recommend","pos_search_game_recommend",String.valueOf(position-1));
                }else {
                    RecommendCardViewHolder.getDownloadButton(cardHolder).setStatInfo("page_search_recommend","pos_search_app_recommend",String.valueOf(position-10));
                }
                // Starts download-state updates for this card's button. onViewRecycled ends them
                // when the holder is reused.
                downloadManager.bindObserver(RecommendCardViewHolder.getDownloadButton(cardHolder), cardWithHLogoViewBean);

                // Final copies so the anonymous listener can read them. The listener also captures
                // position as it was at this bind, so a click reports the index from the latest
                // bind.
                final String finalPage = page;
                final String finalPos = pos;
                final String finalEle = ele;
                cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // 数据收集

                        if (position<=8){
                            if (SearchDefaultAdapter.this.clickListener !=null){
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage(finalPage);
                                clickEvent.setPos(finalPos);
                                clickEvent.setEle(finalEle);
                                clickEvent.setPackageName(packageName);
                                clickEvent.setAppName(appName);
                                clickEvent.setAction("action_app_detail");
                                clickEvent.track();
                            }
                        }else{
                            if (SearchDefaultAdapter.this.clickListener !=null){
                                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                clickEvent.setPage(finalPage);
                                clickEvent.setPos(finalPos);
                                clickEvent.setEle(finalEle);
                                clickEvent.setPackageName(packageName);
                                clickEvent.setAppName(appName);
                                clickEvent.setAction("action_app_detail");
                                clickEvent.track();
                            }
                        }

                        // Opens the detail screen from the game id, package name and app name
                        // captured at bind, whether or not a listener is set.
                        ActivityNavigator.openAppDetailById(SearchDefaultAdapter.this.context,gameId,packageName, appName);
                        // Hands the click to the Sensors Data auto-track helper after the app's
                        // own event.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }else {
                // A holder may come back from a filled card, so its logo, name, rating and score
                // are blanked. Its click listener is removed so an empty slot cannot open a detail
                // screen.
                RecommendCardViewHolder.getLogoView(cardHolder).setImageDrawable(null);
                RecommendCardViewHolder.getNameView(cardHolder).setText(null);
                RecommendCardViewHolder.getRatingView(cardHolder).setRating(0);
                RecommendCardViewHolder.getScoreView(cardHolder).setText(null);
                cardHolder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Inflates the header layout for type 0 and the card layout for type 7. Any other type would
     * return null, but getItemViewType yields only these two.
     */
    @NonNull
    @Override
    public SearchDefaultItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchDefaultItemViewHolder holder=null;
        switch (viewType){
            case 0:
                holder=new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_header_title,parent,false));
                break;
            case 7:
                holder=new RecommendCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_common,parent,false));
                break;
        }
        return holder;
    }

    /**
     * Unbinds the download button before the holder is reused, so DownloadManager stops updating a
     * button that will show a different card. Title holders have nothing to release.
     */
    @Override
    public void onViewRecycled(@NonNull SearchDefaultItemViewHolder holder) {
        if (holder instanceof RecommendCardViewHolder){
            RecommendCardViewHolder cardHolder=(RecommendCardViewHolder)holder;
            downloadManager.unbindObserver(RecommendCardViewHolder.getDownloadButton(cardHolder));
        }
    }

    /**
     * Set before or after data. Bound rows only report exposure on later binds, and positions
     * already in exposedPositions never report again.
     */
    public void setClickListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces both sections and rebinds every row with notifyDataSetChanged. Passing null returns
     * the list to 18 unbound rows.
     */
    public void setRecommendViewBean(SearchDefaultRecommendViewBean recommendViewBean) {
        this.recommendViewBean = recommendViewBean;
        this.notifyDataSetChanged();
    }

    /**
     * Common base, so the adapter can be typed for both row kinds. onBindViewHolder tells them
     * apart with instanceof.
     */
    public class SearchDefaultItemViewHolder extends RecyclerView.ViewHolder {

        public SearchDefaultItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the four text views of item_header_title once per holder. Only the title gets text;
     * the other three are hidden on bind.
     */
    public class TitleViewHolder extends SearchDefaultItemViewHolder {
        private final TextView titleView;
        private final TextView labelView;
        private final TextView subtitleView;
        private final TextView extraView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_title);
            labelView=itemView.findViewById(R.id.tv_label);
            subtitleView=itemView.findViewById(R.id.tv_subtitle);
            extraView=itemView.findViewById(R.id.tv_extra);
        }

        /**
         * The static accessors take the holder as an argument and return the view cached in the
         * constructor.
         */
        public static TextView getTitleView(TitleViewHolder titleViewHolder) {
            return titleViewHolder.titleView;
        }

        public static TextView getLabelView(TitleViewHolder titleViewHolder) {
            return titleViewHolder.labelView;
        }

        public static TextView getSubtitleView(TitleViewHolder titleViewHolder) {
            return titleViewHolder.subtitleView;
        }

        public static TextView getExtraView(TitleViewHolder titleViewHolder) {
            return titleViewHolder.extraView;
        }
    }

    /**
     * Caches the logo, name, rating, score and download button of item_recommend_common. The bind
     * code reads them through the static accessors below.
     */
    public class RecommendCardViewHolder extends SearchDefaultItemViewHolder {
        private final ImageView logoView;
        private final TextView nameView;
        private final RatingStarView ratingView;
        private final TextView scoreView;
        private final DownloadButton downloadButton;

        public RecommendCardViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView=itemView.findViewById(R.id.iv_logo);
            nameView=itemView.findViewById(R.id.tv_name);
            scoreView=itemView.findViewById(R.id.tv_score);
            ratingView=itemView.findViewById(R.id.ratingStarView);
            downloadButton=itemView.findViewById(R.id.btn_download);
        }

        public static ImageView getLogoView(RecommendCardViewHolder recommendCardViewHolder) {
            return recommendCardViewHolder.logoView;
        }

        public static TextView getNameView(RecommendCardViewHolder recommendCardViewHolder) {
            return recommendCardViewHolder.nameView;
        }

        public static TextView getScoreView(RecommendCardViewHolder recommendCardViewHolder) {
            return recommendCardViewHolder.scoreView;
        }

        public static RatingStarView getRatingView(RecommendCardViewHolder recommendCardViewHolder) {
            return recommendCardViewHolder.ratingView;
        }

        public static DownloadButton getDownloadButton(RecommendCardViewHolder recommendCardViewHolder) {
            return recommendCardViewHolder.downloadButton;
        }
    }
}
