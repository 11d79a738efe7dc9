/*
 * Shows a recommendation block with a fixed five rows: a title at position 0 and up to four image
 * cards taken from the DownloadRecommendViewBean. Until setViewBean supplies a bean,
 * onBindViewHolder returns without touching any row. Each card bind first clears the row's
 * download binding and click handler and hides it. It then shows and fills the row only when a
 * bean exists for that position. Download bindings are also released when a card holder is
 * recycled, so a reused holder never keeps the previous app's button state.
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
import com.telvovex.app.store.hd.ui.entities.DownloadRecommendViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;
import com.blankj.utilcode.util.StringUtils;

public class DownloadRecommendAdapter extends RecyclerView.Adapter<DownloadRecommendAdapter.RecommendBaseViewHolder> {

    public final ImageLoader imageLoader;

    public final DownloadManager downloadStateBinder;

    public Context context;

    /**
     * Null until setViewBean is called, and rows bind nothing while it is null.
     */
    public DownloadRecommendViewBean viewBean;

    public DownloadRecommendAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        downloadStateBinder = DownloadManager.getInstance();
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendBaseViewHolder holder, int position) {

        if (viewBean != null) {

            if (holder instanceof RecommendTitleViewHolder) {

                RecommendTitleViewHolder titleHolder = (RecommendTitleViewHolder) holder;

                // The title row always hides the "more", header and footer views, whatever the
                // data.
                titleHolder.moreView.setVisibility(View.GONE);

                titleHolder.headerView.setVisibility(View.GONE);

                titleHolder.footerView.setVisibility(View.GONE);

                // Only position 0 gets view type 0, so only the title row reaches this check.
                if (position == 0) {

                    String title = viewBean.getTitle();

                    // An empty or null title leaves the text the view already had.
                    if (!StringUtils.isEmpty(title)) {
                        titleHolder.titleView.setText(title);
                    }
                }

            } else if (holder instanceof RecommendCardViewHolder) {

                RecommendCardViewHolder cardHolder = (RecommendCardViewHolder) holder;

                // A card row without a bean is released and hidden; a bound row is shown again below.
                downloadStateBinder.unbindObserver(cardHolder.downloadButton);

                cardHolder.itemView.setOnClickListener(null);

                // INVISIBLE rather than GONE keeps the row's space, so hidden cards do not shift
                // the layout.
                cardHolder.itemView.setVisibility(View.INVISIBLE);

                List<CardWithImageViewBean> beans = viewBean.getCardWithImageViewBeans();

                // With a null or empty list, all four card rows stay hidden.
                if (beans != null && beans.size() > 0) {

                    // Row 0 is the title, so positions 1 to 4 map to beans 0 to 3. Beans after the
                    // fourth are never shown, and with fewer beans the remaining card rows stay
                    // hidden.
                    int index = position - 1;

                    if (beans.size() > index) {

                        CardWithImageViewBean bean = beans.get(index);

                        cardHolder.itemView.setVisibility(View.VISIBLE);

                        // The cover image rounds only its top corners, at 6 dp, while the logo
                        // below rounds all corners, at 8 dp.
                        imageLoader.loadRoundedImage(context, bean.getImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP, cardHolder.coverView);

                        imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, cardHolder.logoView);

                        cardHolder.nameView.setText(bean.getName());

                        cardHolder.nameView.setBackground(null);

                        cardHolder.describeView.setText(bean.getRecommendDescribe());

                        cardHolder.describeView.setBackground(null);

                        cardHolder.ratingView.setRating(bean.getScore());

                        cardHolder.scoreView.setText(String.valueOf(bean.getScore()));

                        // The element index is the bean index, so position 2 reports "1".
                        cardHolder.downloadButton.setStatInfo("page_choice", "pos_choice_good_game", String.valueOf(index));

                        downloadStateBinder.bindObserver(cardHolder.downloadButton, bean);

                        // This click only opens the app detail, with no click event tracked.
                        cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openAppDetailById(context,bean.getGameId(),bean.getPackageName(),bean.getName());
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the title row, and every later position is a card.
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @NonNull
    @Override
    public RecommendBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendBaseViewHolder holder = null;

        // Only types 0 and 1 are handled, matching the only values getItemViewType returns.
        switch (viewType) {

            // 游戏推荐
            case 0:

                holder = new RecommendTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_discover_item_title, parent, false));

                break;

            case 1:

                holder = new RecommendCardViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_discover_item_card_wit_background, parent, false));

                break;
        }

        return holder;
    }

    /**
     * Releases the card's download binding when RecyclerView recycles the holder.
     */
    @Override
    public void onViewRecycled(@NonNull RecommendBaseViewHolder holder) {
        if (holder instanceof RecommendCardViewHolder) {
            RecommendCardViewHolder cardHolder = (RecommendCardViewHolder) holder;
            downloadStateBinder.unbindObserver(cardHolder.downloadButton);
        }
    }

    /**
     * Replaces the bean and rebinds all five rows; passing null stops binding but leaves the rows
     * as they were.
     */
    public void setViewBean(DownloadRecommendViewBean viewBean) {
        this.viewBean = viewBean;
        notifyDataSetChanged();
    }

    // 头部
    public class RecommendTitleViewHolder extends RecommendBaseViewHolder {

        public final TextView titleView;

        public final TextView moreView;

        public final TextView headerView;

        public final TextView footerView;

        /**
         * The title holder looks up the header, "more" and footer views so each bind can hide
         * them.
         */
        public RecommendTitleViewHolder(@NonNull View itemView) {
            super(itemView);

            headerView = itemView.findViewById(R.id.tv_title_header);
            moreView = itemView.findViewById(R.id.tv_title_all);
            footerView = itemView.findViewById(R.id.tv_title_footer);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    // 卡片 描述图片显示
    public class RecommendCardViewHolder extends RecommendBaseViewHolder {
        public final TextView describeView;

        public final ImageView logoView;

        public final ImageView coverView;

        public final TextView nameView;

        public final TextView scoreView;

        public final DownloadButton downloadButton;

        public final RatingStarView ratingView;

        public RecommendCardViewHolder(@NonNull View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.img_part_image);

            logoView = itemView.findViewById(R.id.img_logo);

            nameView = itemView.findViewById(R.id.tv_name);

            scoreView = itemView.findViewById(R.id.tv_score);

            ratingView = itemView.findViewById(R.id.view_star);

            downloadButton = itemView.findViewById(R.id.btn_download);

            describeView = itemView.findViewById(R.id.tv_describe);
        }
    }

    public class RecommendBaseViewHolder extends RecyclerView.ViewHolder {
        public RecommendBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Always five rows, one title and four cards, whatever the bean or its list size. Beans past
     * the fourth are never shown.
     */
    @Override
    public int getItemCount() {
        return 5;
    }
}
