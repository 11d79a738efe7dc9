/*
 * Shows a category's apps as a list followed by one footer row that shows either a spinning icon
 * or a text message, chosen by loadState. Rows come from a caller-supplied list that addItems
 * appends to, while the owner drives the footer through setLoadState. Each app row binds icon,
 * name, score and a download button registered with the shared DownloadManager, and onViewRecycled
 * unregisters it again. Taps and first-time exposures are reported with the category name built
 * into the page code.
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

public class ClassificationItemCommonAdapter extends RecyclerView.Adapter<ClassificationItemCommonAdapter.CommonBaseHolder> {

    /**
     * Type codes; the footer type goes only to the last position.
     */
    private static final int CATEGORY_APP_ITEM = 6;
    private static final int CATEGORY_LOADING_ITEM = 19;

    public Context context;
    public String categoryName;
    /**
     * The caller's list is kept as given and appended to in place by addItems.
     */
    public final List<CardWithVLogoViewBean> items;
    public final ImageLoader imageLoader;
    public final DownloadManager downloadBinder;

    /**
     * One animation object, created on first use and reused by every footer bind.
     */
    public RotateAnimation loadingAnimation;
    /**
     * Footer mode: 2 shows loadingText and hides the icon, and any other value shows the spinning
     * icon. It starts at 3, so a new list shows the spinner.
     */
    public int loadState = 3;

    public ResultCallback exposureListener;
    /**
     * Positions already reported to exposureListener, so each position is reported at most once in
     * the adapter's life however often it is rebound; lookups scan the list.
     */
    public List<Integer> exposedList = new ArrayList<>();

    public ClassificationItemCommonAdapter(Context context, String categoryName, List<CardWithVLogoViewBean> items) {
        this.context = context;
        this.categoryName = categoryName;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance();
        this.downloadBinder = DownloadManager.getInstance();
    }

    public void setExposureListener(ResultCallback listener) {
        this.exposureListener = listener;
    }

    /**
     * With no items the list reports 25 rows: 24 app rows that bind nothing because of the size
     * check in onBindViewHolder, plus the footer. Otherwise there is one row per item plus the
     * footer, so 20 items give 21 rows.
     */
    @Override
    public int getItemCount() {
        if (items == null || items.size() <= 0) {
            return 25;
        }
        return items.size() + 1;
    }

    /**
     * The last position is always the footer: with 20 items, positions 0 to 19 are apps and
     * position 20 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int size = getItemCount();
        if (position == size - 1) {
            return CATEGORY_LOADING_ITEM;
        } else {
            return CATEGORY_APP_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonBaseHolder holder, final int position) {
        if (holder instanceof AppItemHolder) {
            AppItemHolder appHolder = (AppItemHolder) holder;
            // Skips binding for the rows that exist while items is empty.
            if (items != null && items.size() > position) {
                final CardWithVLogoViewBean item = items.get(position);
                imageLoader.loadRoundedImage(context,
                        item.getLogoUrl(),
                        DensityUtils.dp2px(8.0F),
                        CornerRadiusOptions.CornerPosition.ALL,
                        appHolder.iconView);
                appHolder.titleView.setText(item.getName());
                appHolder.titleView.setBackground(null);
                appHolder.scoreText.setText(String.valueOf(item.getScore()));
                appHolder.ratingView.setRating(item.getScore());
                // The page code includes the category name, so the same list in different
                // categories is logged under different pages.
                appHolder.downloadButton.setStatInfo(
                        "page_classification_" + categoryName, "pos_classification_item", String.valueOf(position));
                downloadBinder.bindObserver(appHolder.downloadButton, item);
                appHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage("page_classification_" + categoryName);
                        clickEvent.setPos("pos_classification_item");
                        // The listener uses the position captured at bind time as the element
                        // index.
                        clickEvent.setEle(String.valueOf(position));
                        clickEvent.setPackageName(item.getPackageName());
                        clickEvent.setAppName(item.getName());
                        clickEvent.setAction("action_app_detail");
                        clickEvent.track();

                        ActivityNavigator.openAppDetailById(context, item.getGameId(), item.getPackageName(), item.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Checked against exposedList, so scrolling back to a row does not send its event
                // again.
                if (exposureListener != null && !exposedList.contains(position)) {
                    exposureListener.onResult(holder.itemView, new ExposureEvent("pos_classification_item",
                            String.valueOf(position),
                            item.getPackageName(),
                            item.getName()));
                    exposedList.add(position);
                }
            }

        } else if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            // Any running spin is cleared first, so a footer that switches to state 2 stops
            // turning.
            loadingHolder.loadingIcon.clearAnimation();
            if (loadState == 2) {
                loadingHolder.loadingIcon.setVisibility(View.INVISIBLE);
                loadingHolder.loadingText.setVisibility(View.VISIBLE);
            } else {
                loadingHolder.loadingIcon.setVisibility(View.VISIBLE);
                loadingHolder.loadingText.setVisibility(View.INVISIBLE);
                if (loadingAnimation == null) {
                    // One full turn every 1500 ms about the icon's centre, at constant speed,
                    // repeating until cleared.
                    loadingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    loadingAnimation.setDuration(1500);
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    loadingAnimation.setRepeatCount(Animation.INFINITE);
                }
                loadingHolder.loadingIcon.startAnimation(loadingAnimation);
            }
        }
    }

    @NonNull
    @Override
    public CommonBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonBaseHolder holder = null;
        switch (viewType) {
            case CATEGORY_APP_ITEM: {
                holder = new AppItemHolder(LayoutInflater.from(context).inflate(R.layout.item_common_app, parent, false));
                break;
            }
            case CATEGORY_LOADING_ITEM: {
                holder = new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.item_common_loading_footer, parent, false));
                break;
            }
        }
        return holder;
    }

    /**
     * Unregisters the download button from DownloadManager before the holder is reused for another
     * item, matching the bindObserver call in onBindViewHolder.
     */
    @Override
    public void onViewRecycled(@NonNull CommonBaseHolder holder) {
        if (holder instanceof AppItemHolder) {
            AppItemHolder appHolder = (AppItemHolder) holder;
            downloadBinder.unbindObserver(appHolder.downloadButton);
        }
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Only state 2 triggers a rebind; any other value shows up the next time the footer is bound.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (loadState == 2) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the shared list and rebinds everything, so the footer moves to the new last
     * position.
     */
    public void addItems(List<CardWithVLogoViewBean> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public class CommonBaseHolder extends RecyclerView.ViewHolder {
        public CommonBaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class AppItemHolder extends CommonBaseHolder {

        public final ImageView iconView;
        public final TextView titleView;
        public final TextView scoreText;
        public final RatingStarView ratingView;
        public final DownloadButton downloadButton;

        public AppItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.corner_icon);
            titleView = itemView.findViewById(R.id.title_view);
            scoreText = itemView.findViewById(R.id.score_text);
            ratingView = itemView.findViewById(R.id.rating_star_bar);
            downloadButton = itemView.findViewById(R.id.download_button);
        }
    }

    public class LoadingHolder extends CommonBaseHolder {

        public final TextView loadingText;
        public final ImageView loadingIcon;

        public LoadingHolder(@NonNull View itemView) {
            super(itemView);
            loadingText = itemView.findViewById(R.id.loading_text);
            loadingIcon = itemView.findViewById(R.id.loading_icon);
        }
    }
}
