/*
 * Shows up to six app cards in a search-results row, each with a rounded logo, name, star rating,
 * score and download button. setCards swaps in the list and refreshes, and getItemCount then sizes
 * the list, padding it to six blank rows while no cards are present. onBindViewHolder either fills
 * a row from its card or blanks it. When it fills a row, it binds the download button to the
 * shared DownloadManager and tracks an impression. onViewRecycled unbinds the button, so a bound
 * button is released before its holder is reused.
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

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;

public class SearchResultMoreChannelAdapter extends RecyclerView.Adapter<SearchResultMoreChannelAdapter.ChannelHolder> {

    /**
     * Returned for every position by getItemViewType, so every holder this adapter creates is a
     * ChannelItemHolder.
     */
    public final static int TYPE_ITEM = 6;

    /**
     * Null until setCards is called. The adapter keeps the caller's list reference rather than a
     * copy, so later changes to that list show only after a notify call.
     */
    public List<CardWithVLogoViewBean> cards;
    public final ImageLoader imageLoader;
    public Context context;
    /**
     * Shared DownloadManager instance that links each row's DownloadButton to a card through
     * bindObserver and unbindObserver.
     */
    public final DownloadManager downloadHelper;

    public SearchResultMoreChannelAdapter(Context context) {
        this.context = context;
        this.downloadHelper = DownloadManager.getInstance();
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Static accessor that the click listener in onBindViewHolder uses to reach the context when
     * it opens the app detail screen.
     */
    public static Context getContext(SearchResultMoreChannelAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM ;
    }

    @Override
    public int getItemCount() {
        // at most 6 items; 6 while there is no data
        if(cards != null && cards.size() > 0 && cards.size() <= 6) {
            return cards.size();
        } else {
            return 6;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        if (holder instanceof ChannelItemHolder) {
            ChannelItemHolder itemHolder = (ChannelItemHolder) holder;
            // Placeholder rows past the end of cards get no image, text, listener or download
            // binding; any left from an earlier card are cleared.
            if(cards != null && cards.size() > position) {
                final CardWithVLogoViewBean card = cards.get(position);
                // The logo is loaded with an 8 dp radius on all corners, converted to pixels for
                // the device density.
                imageLoader.loadRoundedImage(context,card.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, ChannelItemHolder. getIcon(itemHolder));
                ChannelItemHolder.getNameView(itemHolder).setText(card.getName());
                // setBackground(null) drops whatever background the layout gives the name view, so
                // a filled row shows plain text.
                ChannelItemHolder.getNameView(itemHolder).setBackground(null);
                ChannelItemHolder.getRatingStar(itemHolder).setRating(card.getScore());
                ChannelItemHolder.getScoreView(itemHolder).setText(String.valueOf(card.getScore()));
                // The position string is the element id sent with download statistics, and it
                // matches the ele field of the click and impression events below.
                ChannelItemHolder.getDownloadButton(itemHolder).setStatInfo("page_search_result", "pos_search_other_channel",String.valueOf(position));
                // Paired with unbindObserver in onViewRecycled, so a reused holder's button is
                // released before it is bound to another card.
                downloadHelper.bindObserver(ChannelItemHolder.getDownloadButton(itemHolder), card);
                // The listener captures this card and position, so a tap reports and opens the
                // card the row was last bound to. Each rebind replaces the listener.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage("page_search_result");
                        clickEvent.setPos("pos_search_other_channel");
                        clickEvent.setEle(String.valueOf(position));
                        clickEvent.setPackageName(card.getPackageName());
                        clickEvent.setAppName(card.getName());
                        clickEvent.setAction("action_app_detail");
                        clickEvent.track();
                        ActivityNavigator.openAppDetailById(getContext(SearchResultMoreChannelAdapter.this), card.getGameId(),card.getPackageName(),card.getName());
                    }
                });
                // An impression is tracked on each bind, so a row that scrolls off and is bound
                // again reports another impression.
                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                impressionEvent.setPage("page_search_result");
                impressionEvent.setPos("pos_search_other_channel");
                impressionEvent.setEle(String.valueOf(position));
                impressionEvent.setPackageName(card.getPackageName());
                impressionEvent.setAppName(card.getName());
                impressionEvent.track();
            } else {
                ChannelItemHolder.getIcon(itemHolder).setImageDrawable(null);
                ChannelItemHolder.getNameView(itemHolder).setText(null);
                ChannelItemHolder.getScoreView(itemHolder).setText(null);
                ChannelItemHolder.getRatingStar(itemHolder).setRating(0);
                downloadHelper.unbindObserver(ChannelItemHolder.getDownloadButton(itemHolder));
                itemHolder.itemView.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch(viewType) {
            case TYPE_ITEM: {
                // The row layout is inflated against parent without attaching it, so RecyclerView
                // adds the view itself.
                return new ChannelItemHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_other_channel, parent, false));
            }
        }

        return null;
    }

    @Override
    public void onViewRecycled(@NonNull ChannelHolder holder) {
        if (holder instanceof ChannelItemHolder) {
            ChannelItemHolder itemHolder = (ChannelItemHolder) holder;
            downloadHelper.unbindObserver(ChannelItemHolder.getDownloadButton(itemHolder));
        }
    }

    /**
     * Common base type handed to RecyclerView; it holds no views of its own.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {

        public ChannelHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's five views once at creation, so binding does not search the view tree
     * again. The static getters below are how the adapter reads them.
     */
    public class ChannelItemHolder extends ChannelHolder {

        public final ImageView icon;
        public final TextView nameView;
        public final TextView scoreView;
        public final RatingStarView ratingStar;
        public final DownloadButton downloadButton;


        public ChannelItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_item_search_result_other_channel_logo);
            nameView = itemView.findViewById(R.id.txt_item_search_result_other_channel_name);
            scoreView = itemView.findViewById(R.id.txt_item_search_result_other_channel_score);
            ratingStar = itemView.findViewById(R.id.rate_item_search_result_other_channel_score);
            downloadButton = itemView.findViewById(R.id.btn_item_search_result_other_channel_download);
        }

        public static ImageView getIcon(ChannelItemHolder itemHolder) {
            return itemHolder.icon;
        }

        public static TextView getNameView(ChannelItemHolder itemHolder) {
            return itemHolder.nameView;
        }

        public static RatingStarView getRatingStar(ChannelItemHolder itemHolder) {
            return itemHolder.ratingStar;
        }

        public static TextView getScoreView(ChannelItemHolder itemHolder) {
            return itemHolder.scoreView;
        }

        public static DownloadButton getDownloadButton(ChannelItemHolder itemHolder) {
            return itemHolder.downloadButton;
        }
    }

    /**
     * Replaces the whole list and refreshes every row. Passing null or an empty list brings back
     * the six placeholder rows.
     */
    public void setCards(List<CardWithVLogoViewBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }
}
