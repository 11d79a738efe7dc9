/*
 * Feeds a RecyclerView of game cards in three layouts plus one trailing load-more row.
 * getItemViewType picks the layout from the card's class and makes the last position the loading
 * row. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it, binds its
 * DownloadButton to DownloadManager, wires clicks to analytics and ActivityNavigator, and reports
 * an exposure through the optional ResultCallback. onViewRecycled undoes the download binding for
 * the card holders. The loading row's look follows loadState from setLoadState, and addItems
 * appends pages to the shared list.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithImageViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVideoViewBean;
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

public class CommonGameListAdapter extends RecyclerView.Adapter<CommonGameListAdapter.BaseGameViewHolder> {
    /**
     * View type codes. getItemViewType returns only these four, and onCreateViewHolder switches on
     * them.
     */
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_LOADING = 19;
    private static final int VIEW_TYPE_VIDEO = 5;
    private static final int VIEW_TYPE_VLOGO = 6;
    /**
     * Held by reference from the constructor; addItems appends into it.
     */
    public List<CardViewBean> items;
    /**
     * Starts at 3. Only the value 2 changes the loading row, showing its text in place of the
     * spinner.
     */
    public int loadState = 3;
    public final ImageLoader imageLoader;
    public final DownloadManager downloadManager;
    /**
     * Page name written into every click event; it stays null until setReferrer is called.
     */
    public String referrer;
    public Context context;
    /**
     * Optional. When set, it receives each card's itemView and an ExposureEvent on every bind.
     */
    public ResultCallback exposureListener;
    /**
     * Built on the first spinner bind and shared by every loading row after that.
     */
    public RotateAnimation rotateAnimation;

    public CommonGameListAdapter(Context context, List<CardViewBean> data) {
        this.context = context;
        this.items = data;
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
    }

    /**
     * With data, the count is size plus one for the loading row, e.g. 4 cards give 5 rows. A null
     * or empty list gives a fixed 13 rows: positions 0 to 11 become image holders with no data,
     * and 12 is the loading row.
     */
    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() + 1 : 13;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the last position is always the loading row.
        if(position == getItemCount() -1) {
            return VIEW_TYPE_LOADING;
        }

        // Only image and video cards are matched by class; any other card uses the vlogo layout.
        if (items != null && items.size() > position) {
            CardViewBean data = items.get(position);
            if (data instanceof CardWithImageViewBean) {
                return VIEW_TYPE_IMAGE;
            }
            if (data instanceof CardWithVideoViewBean) {
                return VIEW_TYPE_VIDEO;
            }
            return VIEW_TYPE_VLOGO;
        }

        // Reached only when the list is null or empty, because otherwise every position before the
        // last holds a card.
        return VIEW_TYPE_IMAGE;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseGameViewHolder holder, final int position) {
        // Branches test the holder class rather than the view type, and each one returns after its
        // own work.
        if (holder instanceof ImageCardViewHolder) {

            // Without a matching card the holder keeps its inflated layout untouched, which is
            // what the 13 empty rows show.
            if (items != null && items.size() > position) {
                Object item = items.get(position);
                final ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) holder;
                // The cast follows getItemViewType, which picks the image layout only for
                // CardWithImageViewBean.
                final CardWithImageViewBean bean = (CardWithImageViewBean) item;
                // The cover is rounded on its top corners with 6 dp; the logo is rounded on all
                // corners with 8 dp.
                imageLoader.loadRoundedImage(context, bean.getImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP, imageCardViewHolder.coverView);
                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, imageCardViewHolder.logoView);
                imageCardViewHolder.titleView.setText(bean.getName());
                imageCardViewHolder.titleView.setBackground(null);
                imageCardViewHolder.describeView.setText(bean.getRecommendDescribe());
                imageCardViewHolder.describeView.setBackground(null);
                // The same score feeds both the stars and the subtitle text.
                imageCardViewHolder.ratingView.setRating(bean.getScore());
                imageCardViewHolder.subtitleView.setText(String.valueOf(bean.getScore()));
                // Stays bound until onViewRecycled unbinds it.
                downloadManager.bindObserver(imageCardViewHolder.downloadButton, bean);
                imageCardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage(referrer);
                        // Position as captured at bind time, written as text.
                        clickEvent.setPos(String.valueOf(position));
                        clickEvent.setPackageName(bean.getPackageName());
                        clickEvent.setAppName(bean.getName());
                        clickEvent.setAction("action_app_detail");
                        clickEvent.track();
                        ActivityNavigator.openAppDetailById(context, bean.getGameId(), bean.getPackageName(), bean.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Exposure is reported on every bind, so a row scrolled back into view reports
                // again. The event's first field is empty.
                if (null != exposureListener) {
                    exposureListener.onResult(holder.itemView, new ExposureEvent("", String.valueOf(position), bean.getPackageName(), bean.getName()));
                }
            }

            return;
        }

        if (holder instanceof VLogoCardViewHolder) {
            if (items != null && items.size() > position) {
                Object item = items.get(position);
                final VLogoCardViewHolder vLogoCardViewHolder = (VLogoCardViewHolder) holder;
                // The cast matches the vlogo layout that getItemViewType picks for cards outside
                // the image and video classes.
                final CardWithVLogoViewBean bean = (CardWithVLogoViewBean) item;

                // Copied into finals for the click listener.
                final int gameId = bean.getGameId();
                final String packageName = bean.getPackageName();
                final String name = bean.getName();

                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, vLogoCardViewHolder.logoView);
                vLogoCardViewHolder.titleView.setText(bean.getName());
                vLogoCardViewHolder.titleView.setBackground(null);
                vLogoCardViewHolder.ratingView.setRating(bean.getScore());
                // In this holder, describeView is the R.id.subtitle view, so the score text lands
                // in the subtitle slot.
                vLogoCardViewHolder.describeView.setText(String.valueOf(bean.getScore()));
                downloadManager.bindObserver(vLogoCardViewHolder.downloadButton, bean);
                vLogoCardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage(referrer);
                        clickEvent.setPos(String.valueOf(position));
                        clickEvent.setPackageName(bean.getPackageName());
                        clickEvent.setAppName(bean.getName());
                        clickEvent.setAction("action_app_detail");
                        clickEvent.track();
                        ActivityNavigator.openAppDetailById(context, gameId, packageName, name);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (null != exposureListener) {
                    exposureListener.onResult(holder.itemView, new ExposureEvent("", String.valueOf(position), bean.getPackageName(), bean.getName()));
                }
            }

            return;
        }



        if (holder instanceof VideoCardViewHolder) {
            if (items != null && items.size() > position) {
                Object item = items.get(position);
                final VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) holder;
                final CardWithVideoViewBean bean = (CardWithVideoViewBean) item;
                videoCardViewHolder.titleView.setText(bean.getName());
                videoCardViewHolder.titleView.setBackground(null);
                videoCardViewHolder.describeView.setText(bean.getDescribe());
                videoCardViewHolder.describeView.setBackground(null);
                // The cover shows the video's image, not a card image.
                imageLoader.loadRoundedImage(context, bean.getVideoImageUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.TOP,videoCardViewHolder.coverView);
                imageLoader.loadRoundedImage(context, bean.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, videoCardViewHolder.logoView);

                downloadManager.bindObserver(videoCardViewHolder.downloadButton, bean);
                // The play button and the cover both open the video, and only when its URL is
                // non-empty; taps elsewhere on the row open the detail page.
                videoCardViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String videoUrl = bean.getVideoUrl();
                        if (!StringUtils.isEmpty(videoUrl)) {
                            ActivityNavigator.openVideo(context, videoUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                videoCardViewHolder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String videoUrl = bean.getVideoUrl();
                        if (!StringUtils.isEmpty(videoUrl)) {
                            ActivityNavigator.openVideo(context, videoUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                videoCardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                        clickEvent.setPage(referrer);
                        clickEvent.setPos(String.valueOf(position));
                        clickEvent.setPackageName(bean.getPackageName());
                        clickEvent.setAppName(bean.getName());
                        clickEvent.setAction("action_app_detail");
                        clickEvent.track();
                        ActivityNavigator.openAppDetailById(context, bean.getGameId(), bean.getPackageName(), bean.getName());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Same exposure report as the other card layouts.
                if (null != exposureListener) {
                    exposureListener.onResult(holder.itemView, new ExposureEvent("", String.valueOf(position), bean.getPackageName(), bean.getName()));
                }
            }

            return;
        }

        // The loading row reads no card data; its look depends only on loadState.
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;

            // Any running spin is stopped first so a rebind does not keep a stale animation.
            loadingViewHolder.progressView.clearAnimation();
            // State 2 hides the spinner but keeps its space (INVISIBLE) and shows the text; every
            // other value spins.
            if (loadState == 2) {
                loadingViewHolder.progressView.setVisibility(View.INVISIBLE);
                loadingViewHolder.textView.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressView.setVisibility(View.VISIBLE);
                loadingViewHolder.textView.setVisibility(View.INVISIBLE);

                if (rotateAnimation == null) {
                    // One full turn around the view's centre in 1500 ms, linear and repeating
                    // forever, created once and reused.
                    rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1500);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                }
                loadingViewHolder.progressView.startAnimation(rotateAnimation);
            }
        }
    }

    @NonNull
    @Override
    public BaseGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the four codes, and getItemViewType never
        // produces one.
        BaseGameViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                final View rootView = LayoutInflater.from(context).inflate(R.layout.item_first_page_with_image, parent, false);
                viewHolder = new ImageCardViewHolder(rootView);
                break;
            case VIEW_TYPE_VIDEO:
                final View videoRootView = LayoutInflater.from(context).inflate(R.layout.item_first_page_with_video, parent, false);
                viewHolder = new VideoCardViewHolder(videoRootView);
                break;
            case VIEW_TYPE_VLOGO:
                final View vlogoViewRootView = LayoutInflater.from(context).inflate(R.layout.item_first_page_with_vlogo, parent, false);
                viewHolder = new VLogoCardViewHolder(vlogoViewRootView);
                break;
            case VIEW_TYPE_LOADING:
                final View loadingViewRootView = LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false);
                viewHolder = new LoadingViewHolder(loadingViewRootView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseGameViewHolder holder) {
        // Only card holders carry a download binding; the loading holder needs no cleanup.
        if (holder instanceof ImageCardViewHolder) {
            final ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) holder;
            downloadManager.unbindObserver(imageCardViewHolder.downloadButton);
            return;
        }

        if (holder instanceof VLogoCardViewHolder) {
            final VLogoCardViewHolder vLogoCardViewHolder = (VLogoCardViewHolder) holder;
            downloadManager.unbindObserver(vLogoCardViewHolder.downloadButton);
            return;
        }

        if (holder instanceof VideoCardViewHolder) {
            final VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) holder;
            downloadManager.unbindObserver(videoCardViewHolder.downloadButton);
            return;
        }
    }

    /**
     * Passing null stops exposure reports.
     */
    public void setExposureListener(ResultCallback listener) {
        this.exposureListener = listener;
    }

    /**
     * Common base so one adapter can hold all four holder classes.
     */
    public class BaseGameViewHolder extends RecyclerView.ViewHolder {
        public BaseGameViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of a card with a cover image, logo, title, score text, stars, description
     * and download button.
     */
    public class ImageCardViewHolder extends BaseGameViewHolder {
        public final ImageView coverView;
        public final ImageView logoView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final RatingStarView ratingView;
        public final DownloadButton downloadButton;
        public final TextView describeView;

        public ImageCardViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            logoView = itemView.findViewById(R.id.logo);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            ratingView = itemView.findViewById(R.id.ratingView);
            downloadButton = itemView.findViewById(R.id.download_button);
            describeView = itemView.findViewById(R.id.describe);
        }
    }

    /**
     * describeView is looked up as R.id.subtitle, which is where bind writes the score.
     */
    public class VLogoCardViewHolder extends BaseGameViewHolder {
        public final ImageView logoView;
        public final TextView titleView;
        public final RatingStarView ratingView;
        public final TextView describeView;
        public final DownloadButton downloadButton;

        public VLogoCardViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.logo);
            titleView = itemView.findViewById(R.id.title);
            describeView = itemView.findViewById(R.id.subtitle);
            ratingView = itemView.findViewById(R.id.ratingView);
            // 下载按钮
            downloadButton = itemView.findViewById(R.id.download_button);
        }
    }


    //视频应用
    public class VideoCardViewHolder extends BaseGameViewHolder {
        public final ImageView coverView;
        public final ImageView logoView;
        public final ImageButton playButton;
        public final TextView titleView;
        public final DownloadButton downloadButton;
        public final TextView describeView;

        public VideoCardViewHolder(@NonNull View itemView) {
            super(itemView);
            // 图像
            coverView = itemView.findViewById(R.id.cover);
            // 小图标
            logoView = itemView.findViewById(R.id.logo);
            // 播放按钮
            playButton = itemView.findViewById(R.id.play);
            // 标题
            titleView = itemView.findViewById(R.id.title);
            // 下载按钮
            downloadButton = itemView.findViewById(R.id.download_button);
            // 描述文本
            describeView = itemView.findViewById(R.id.describe);
        }
    }


    //加载Loading组件
    public class LoadingViewHolder extends BaseGameViewHolder {
        /**
         * The spinner image, and the text shown in its place when loadState is 2.
         */
        public final ImageView progressView;
        public final TextView textView;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            progressView = itemView.findViewById(R.id.progress_view);
        }
    }

    /**
     * Returns the last value given to setLoadState, or 3 before any call.
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * Only 2 triggers a redraw. Other values are stored and appear on the loading row's next bind.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (loadState == 2) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page to the shared list, which must be non-null, and redraws all rows, so the
     * loading row moves to the new end. For example, a first page of 10 in an empty list turns the
     * 13 layout-only rows into 10 cards plus the loading row.
     */
    public void addItems(List<CardViewBean> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
