/*
 * Feeds a looping carousel of promoted apps. getItemCount reports Integer.MAX_VALUE so the list
 * can scroll without end, and onBindViewHolder maps each adapter position back onto the banners
 * list by modulo. Each bind fills the image, logo, title and description, shows and binds the
 * download button only for open type 1, and installs a click listener that records a click event
 * and then routes by open type. Exposure goes through the optional callback at most once per game
 * id for the adapter's lifetime, tracked in exposedGameIds. onViewRecycled releases the download
 * button binding made during bind.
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
import com.telvovex.app.store.hd.ui.entities.BannerViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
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
import unnamed.MediaUtils;
import unnamed.ResultCallback;

/**
 * 推荐页顶部轮播adapter
 *
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    /**
     * Starts empty so binding returns early until setBanners supplies data; setBanners stores the
     * caller's list reference as given.
     */
    private List<BannerViewBean> banners;
    private Context context;
    private ResultCallback exposureListener;//曝光监听
    /**
     * Game ids already reported to exposureListener; nothing clears it, so replacing the banners
     * through setBanners does not report an id seen before a second time.
     */
    private List<Integer> exposedGameIds = new ArrayList<>();

    //图片加载工具
    private final ImageLoader imageLoader;
    //下载按钮绑定
    private final DownloadManager downloadManager;


    public BannerAdapter(Context context) {
        this.context = context;
        banners = new ArrayList<>();
        this.imageLoader = ImageLoader.getInstance();
        this.downloadManager = DownloadManager.getInstance();
    }


    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        //用position不行 需要用holder
        int itemPos = holder.getAdapterPosition();

        // Guards the modulo below, since itemPos % 0 on an empty list would throw
        // ArithmeticException.
        if (banners.size() <= 0) {
            return;
        }

        //得到当前itemView对应的Banner在banners中的真实位置
        final int index = itemPos % banners.size();
        // The index is the remainder of the adapter position by the list size, so with 3 banners
        // positions 0, 3 and 6 all show banners.get(0) and position 7 shows banners.get(1).
        if (banners.size() <= index) {
            return;
        }

        BannerViewBean bannerData = banners.get(index);
        if (bannerData == null) {
            return;
        }

        // Held in final locals so the anonymous click listener below can capture them; a click
        // therefore uses the values read at bind time.
        final int gameId = bannerData.getGameId();
        final String packageName = bannerData.getPackageName();
        String bannerImagePath = bannerData.getImageUrl();
        String logoUrl = bannerData.getLogoUrl();
        final String name = bannerData.getName();
        String describe = bannerData.getDescribe();
        final int type = bannerData.getOpenType();//打开方式

        //图片显示
        imageLoader.loadRoundedImage(context, bannerImagePath, DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.ALL, holder.getBannerImage());
        imageLoader.loadRoundedImage(context, logoUrl, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, holder.getLogoView());
        holder.getTitleView().setText(name);
        holder.getTitleView().setBackground(null);
        holder.getDescriptionView().setText(describe);
        holder.getDescriptionView().setBackground(null);
        // Only open type 1 gets a visible, bound download button; other types use INVISIBLE rather
        // than GONE, so the row keeps the button's layout space. The stat info uses index, the
        // real banner slot, rather than the unbounded adapter position.
        if (type == 1) {
            holder.getDownloadButton().setVisibility(View.VISIBLE);
            //DownloadButton设置点击埋点
            holder.getDownloadButton().setStatInfo("page_choice", "pos_choice_banner", String.valueOf(index));
            //绑定下载按钮
            downloadManager.bindObserver(holder.getDownloadButton(), bannerData);
        } else {
            holder.getDownloadButton().setVisibility(View.INVISIBLE);
        }

        //item点击跳转游戏详情、通知栏等
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击埋点
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                // The click is recorded before the switch, so it is tracked for every open type,
                // including ones the switch ignores.
                clickEvent.setPage("page_choice");
                clickEvent.setPos("pos_choice_banner");
                clickEvent.setEle(String.valueOf(index));
                clickEvent.setPackageName(packageName);
                clickEvent.setAppName(name);
                clickEvent.setAction("action_app_detail");
                clickEvent.track();
                //按打开方式跳转
                switch (type) {
                    // Type 1 opens the app detail screen by game id; types 2 and 3 pass the
                    // banner's turn URL to the notification or browser helper; any other type does
                    // nothing beyond the tracked click.
                    case 1:
                        //跳转游戏详情界面
                        ActivityNavigator.openAppDetailById(context, gameId, packageName, name);
                        break;
                    case 2:
                        //显示通知
                        MediaUtils.showTrackNotification(context, bannerData.getTurnUrl());
                        break;
                    case 3:
                        //跳转浏览器
                        MediaUtils.openUrl(context, bannerData.getTurnUrl());
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //曝光回调，每个游戏只曝光一次
        if (exposureListener != null && !exposedGameIds.contains(gameId)) {
            exposedGameIds.add(gameId);
            exposureListener.onResult(holder.itemView, new ExposureEvent("pos_choice_banner", String.valueOf(index), packageName, name));
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_banner, parent, false));
    }

    /**
     * Undoes the bindObserver call from onBindViewHolder when the holder is handed back for reuse;
     * it runs for every holder, whatever open type it last showed.
     */
    @Override
    public void onViewRecycled(@NonNull BannerViewHolder holder) {
        //解除下载按钮绑定
        downloadManager.unbindObserver(holder.getDownloadButton());
    }


    public void setExposureListener(ResultCallback exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every item.
     */
    public void setBanners(List<BannerViewBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * banner无限循环：getItemCount返回Integer.MAX_VALUE而不是banners.size()，
     * onBindViewHolder中按banners.size()取余得到真实位置
     */
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Looks up its five child views once at construction so each bind reuses them.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView bannerImage;
        private final ImageView logoView;
        private final DownloadButton downloadButton;
        private final TextView descriptionView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_name);
            bannerImage = itemView.findViewById(R.id.recommend_banner_image);
            logoView = itemView.findViewById(R.id.item_logo);
            downloadButton = itemView.findViewById(R.id.banner_item_download_button);
            descriptionView = itemView.findViewById(R.id.recommend_banner_description);
        }

        public ImageView getBannerImage() {
            return bannerImage;
        }

        public ImageView getLogoView() {
            return logoView;
        }

        public TextView getTitleView() {
            return titleView;
        }
        public TextView getDescriptionView(){
            return descriptionView;
        }

        public DownloadButton getDownloadButton() {
            return downloadButton;
        }
    }
}
