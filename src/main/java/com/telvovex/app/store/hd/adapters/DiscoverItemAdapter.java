/*
 * Shows a discover section as a title row followed by one card per CardWithVLogoViewBean taken
 * from the DiscoverViewBean. When the view bean or its card list is null, the adapter reports
 * seven rows and onBindViewHolder leaves every row as inflated. Position 0 gets view type 0 and
 * the title layout, and every later position gets type 6 and the card layout. Card binding fills
 * the logo, name and score and links the download button. It also sets a click handler that tracks
 * a click event and opens the app detail. When an exposure listener is set, it is told about each
 * bound card.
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
import com.telvovex.app.store.hd.ui.entities.DiscoverViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;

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

public class DiscoverItemAdapter extends RecyclerView.Adapter<DiscoverItemAdapter.DiscoverBaseViewHolder> {
    /**
     * Set only in the constructor, with no setter, so a caller that swaps it must also call a
     * notify method.
     */
    public DiscoverViewBean viewBean;

    public final ImageLoader imageLoader;

    public final DownloadManager downloadStateBinder;

    public Context context;

    /**
     * Only cards bound after this is set report exposure, because it is read at bind time.
     */
    public ResultCallback exposureListener;

    public DiscoverItemAdapter(Context context, DiscoverViewBean viewBean) {
        this.context = context;
        this.viewBean = viewBean;
        imageLoader = ImageLoader.getInstance();
        downloadStateBinder = DownloadManager.getInstance();
    }

    @Override
    public int getItemCount() {

        if (viewBean == null) {
            return 7;
        }

        List<CardWithVLogoViewBean> beans = viewBean.getCardWithVLogoViewBeans();

        // One extra row for the title, so 3 beans give 4 rows: the title at 0, then cards at 1, 2
        // and 3.
        return beans == null ? 7 : beans.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverBaseViewHolder holder, int position) {

        // placeholder rows are shown while there is no data
        if (viewBean == null) {
            return;
        }

        if (holder instanceof DiscoverTitleViewHolder) {

            DiscoverTitleViewHolder titleHolder = (DiscoverTitleViewHolder) holder;

            String title = viewBean.getTitle();

            if (!StringUtils.isEmpty(title)) {
                titleHolder.titleView.setText(title);
            }

        } else if (holder instanceof DiscoverCardViewHolder) {

            DiscoverCardViewHolder cardHolder = (DiscoverCardViewHolder) holder;

            List<CardWithVLogoViewBean> beans = viewBean.getCardWithVLogoViewBeans();

            // Shifts past the title row, so position 1 maps to bean 0 and position 3 to bean 2.
            int index = position - 1;

            // A position past the end of the list, such as the placeholder rows when the list is
            // shorter, binds nothing.
            if (beans != null && beans.size() > index) {

                CardWithVLogoViewBean bean = beans.get(index);

                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, cardHolder.logoView);

                cardHolder.nameView.setText(bean.getName());

                // Drops the name view's background once real text is in place; unbound rows keep
                // whatever their layout gives them.
                cardHolder.nameView.setBackground(null);

                cardHolder.ratingView.setRating(bean.getScore());

                cardHolder.scoreView.setText(String.valueOf(bean.getScore()));

                // The position string and element index here are the same ones used by the click
                // event and the exposure event, so all three line up. A null title becomes
                // "pos_discover_null" through Java string concatenation.
                cardHolder.downloadButton.setStatInfo("page_discover", "pos_discover_" + viewBean.getTitle(), String.valueOf(index));

                downloadStateBinder.bindObserver(cardHolder.downloadButton, bean);

                // A new listener is set on every bind, so a recycled row always captures the bean
                // and index of its current position. The click event is tracked before the detail
                // screen opens.
                cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_discover");
                        event.setPos("pos_discover_" + viewBean.getTitle());
                        event.setEle(String.valueOf(index));
                        event.setPackageName(bean.getPackageName());
                        event.setAppName(bean.getName());
                        event.setAction("action_app_detail");
                        event.track();

                        ActivityNavigator.openAppDetailById(context,bean.getGameId(),bean.getPackageName(),bean.getName());
                    }
                });

                // Fires on every bind, so a card that scrolls out and back in reports again.
                if (exposureListener != null) {
                    exposureListener.onResult(cardHolder.itemView,
                            new ExposureEvent("pos_discover_" + viewBean.getTitle(), String.valueOf(index), bean.getPackageName(), bean.getName()));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the title; every other position is a card, and onCreateViewHolder
        // maps 0 and 6 to their layouts.
        if (position == 0) {
            return 0;
        }

        return 6;
    }

    @NonNull
    @Override
    public DiscoverBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiscoverBaseViewHolder holder = null;

        // Only types 0 and 6 are handled, matching the only values getItemViewType returns.
        switch (viewType) {

            case 0:

                holder = new DiscoverTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_discover_item_title, parent, false));

                break;

            case 6:

                holder = new DiscoverCardViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_discover_item_card1, parent, false));

                break;

        }

        return holder;
    }

    public void setExposureListener(ResultCallback exposureListener) {
        this.exposureListener = exposureListener;
    }

    public class DiscoverTitleViewHolder extends DiscoverBaseViewHolder {

        public final TextView titleView;

        public DiscoverTitleViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);

           TextView tvAll = itemView.findViewById(R.id.tv_title_all);
            TextView tvHeader = itemView.findViewById(R.id.tv_title_header);
            TextView tvFooter = itemView.findViewById(R.id.tv_title_footer);
        }

    }

    // 显示图标 logo
    public class DiscoverCardViewHolder extends DiscoverBaseViewHolder {

        public final ImageView logoView;

        public final TextView nameView;

        public final TextView scoreView;

        public final RatingStarView ratingView;

        public final DownloadButton downloadButton;

        public DiscoverCardViewHolder(@NonNull View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.img_logo);

            nameView = itemView.findViewById(R.id.tv_name);

            scoreView = itemView.findViewById(R.id.tv_score);

            ratingView = itemView.findViewById(R.id.view_star);

            downloadButton = itemView.findViewById(R.id.btn_download);
        }
    }

    /**
     * Common holder type, so one adapter can return both the title row and the card row.
     */
    public class DiscoverBaseViewHolder extends RecyclerView.ViewHolder {
        public DiscoverBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
