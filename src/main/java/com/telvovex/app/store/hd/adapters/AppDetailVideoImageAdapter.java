/*
 * Lists an app's videos and screenshots in one RecyclerView, choosing the layout from each item's
 * type: 15 builds a video holder and 16 builds an image holder. Each cover is loaded through
 * ImageLoader, then the view's width is set from the image's aspect ratio at the view's height.
 * Tapping a video opens the player. Tapping an image collects every image URL and opens a preview
 * at that image's index among the images. The package and app name from the constructor tag every
 * analytics event.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.AppDetailImage;
import com.telvovex.app.store.hd.ui.entities.AppDetailVideo;
import com.telvovex.app.store.hd.ui.entities.IVideoOrImageViewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.ImageLoader;

public class AppDetailVideoImageAdapter
    extends RecyclerView.Adapter<AppDetailVideoImageAdapter.BaseMediaHolder> {

  private Context context;
  private List<IVideoOrImageViewBean> items;
  /**
   * Buffer of preview URLs, cleared and refilled on each image click.
   */
  private ArrayList<String> imageUrls = new ArrayList<>();
  private String packageName;
  private String appName;
  private final ImageLoader imageLoader;

  public AppDetailVideoImageAdapter(Context context, String packageName, String appName) {
    this.context = context;
    this.packageName = packageName;
    this.appName = appName;
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override public int getItemViewType(int position) {
    // This is only reached when getItemCount is above zero, which requires items to have been set.
    return items.get(position).getType();
  }

  @NonNull @Override
  public BaseMediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BaseMediaHolder holder = null;
    switch (viewType) {
      // The impression is sent when a video holder is created, not on each bind, so rebinding a
      // recycled holder sends nothing new.
      case 15:
        // 发送App详情页视频播放曝光Log
        Analytics.ImpressionEvent event = new Analytics.ImpressionEvent();
        event.setPage("page_app_detail");
        event.setPos("pos_app_detail_video");
        event.setPackageName(packageName);
        event.setAppName(appName);
        event.track();
        holder = new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_app_detail_video, parent, false));
        break;
      case 16:
        holder = new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_app_detail_image, parent, false));
        break;
    }
    return holder;
  }

  @Override public void onBindViewHolder(@NonNull BaseMediaHolder holder, int position) {

    // Positions past the list, or any bind before setItems, leave the holder untouched.
    if (items == null || items.size() <= position) {
      return;
    }

    IVideoOrImageViewBean item = items.get(position);
    if (holder instanceof VideoHolder) {
      // A video holder paired with a non-video item is left unbound.
      if (!(item instanceof AppDetailVideo)) {
        return;
      }
      final AppDetailVideo video = (AppDetailVideo) item;
      VideoHolder videoHolder = (VideoHolder) holder;
      // 设置视频封面
      imageLoader.load(context, video.getCoverImage(), videoHolder.coverView,
          new ImageLoader.ImageSizeCallback() {
            @Override public void onSizeReady(int width, int height) {
              ViewGroup.LayoutParams layoutParams = videoHolder.coverView.getLayoutParams();
              // Width follows the image's aspect ratio at the layout's height. With height 200 and
              // a 1280x720 image, the width is 200 * 1280 / 720 = 355 after integer division. This
              // expects a fixed pixel height on the cover.
              layoutParams.width = layoutParams.height * width / height;
              videoHolder.coverView.setLayoutParams(layoutParams);
            }
          });
      // 为封面图片和播放按钮设置点击事件，播放视频
      videoHolder.playButton.setOnClickListener(new View.OnClickListener() {
        @Override @SensorsDataInstrumented public void onClick(View v) {
          Analytics.ClickEvent event = new Analytics.ClickEvent();
          event.setPage("page_app_detail");
          event.setPos("pos_app_detail_video");
          event.setEle(String.valueOf(position));
          event.setPackageName(packageName);
          event.setAppName(appName);
          event.setAction("action_play_video");
          event.track();
          ActivityNavigator.openVideo(context, video.getVideoUrl());
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
      videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override @SensorsDataInstrumented public void onClick(View v) {
          Analytics.ClickEvent event = new Analytics.ClickEvent();
          event.setPage("page_app_detail");
          event.setPos("pos_app_detail_video");
          event.setEle(String.valueOf(position));
          event.setPackageName(packageName);
          event.setAppName(appName);
          event.setAction("action_play_video");
          event.track();
          ActivityNavigator.openVideo(context, video.getVideoUrl());
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    } else if (holder instanceof ImageHolder) {
      if (!(item instanceof AppDetailImage)) {
        return;
      }
      final AppDetailImage image = (AppDetailImage) item;
      ImageHolder imageHolder = (ImageHolder) holder;
      // 设置图片
      imageLoader.load(context, image.getCoverImage(), imageHolder.coverView,
          new ImageLoader.ImageSizeCallback() {
            @Override public void onSizeReady(int width, int height) {
              ViewGroup.LayoutParams layoutParams = imageHolder.coverView.getLayoutParams();
              // Uses the same aspect-ratio sizing as the video cover, so the image view also needs
              // a fixed pixel height.
              layoutParams.width = layoutParams.height * width / height;
              imageHolder.coverView.setLayoutParams(layoutParams);
            }
          });
      // 设置点击事件，放大预览图片
      imageHolder.coverView.setOnClickListener(new View.OnClickListener() {
        @Override @SensorsDataInstrumented public void onClick(View v) {
          if (items != null && items.size() > 0) {
            Analytics.ClickEvent event = new Analytics.ClickEvent();
            event.setPage("page_app_detail");
            event.setPos("pos_app_detail_image");
            event.setEle(String.valueOf(position));
            event.setPackageName(packageName);
            event.setAppName(appName);
            event.setAction("action_hd_image");
            event.track();
            // The preview index counts only images. For items [video, video, image, image] and a
            // tap at position 3, videoNum is 2, so the preview opens at index 1. This expects
            // videos to come before images, because videoNum counts every non-image item in the
            // whole list.
            int videoNum = 0;
            imageUrls.clear();
            for (IVideoOrImageViewBean item : items) {
              if (item.getType() == 16) {
                // Any item whose type is 16 is cast straight to AppDetailImage, so the type value
                // and the class must agree.
                AppDetailImage detailImage = (AppDetailImage) item;
                imageUrls.add(detailImage.getCoverImage());
              } else {
                ++videoNum;
              }
            }
            ActivityNavigator.openImagePreview(context, imageUrls, position - videoNum);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }
  }

  public void setItems(List<IVideoOrImageViewBean> contents) {
    // Keeps the caller's list reference and rebinds every row, which also recomputes the view
    // types.
    this.items = contents;
    notifyDataSetChanged();
  }

  public class BaseMediaHolder extends RecyclerView.ViewHolder {

    public BaseMediaHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  /**
   * Holds the screenshot view. Its click opens the full preview.
   */
  public class ImageHolder extends BaseMediaHolder {

    private final ImageView coverView;

    public ImageHolder(@NonNull View itemView) {
      super(itemView);
      coverView = itemView.findViewById(R.id.item_cover);
    }
  }

  /**
   * Holds the play button and cover view. Both the button and the whole row start playback.
   */
  public class VideoHolder extends BaseMediaHolder {

    private final ImageButton playButton;
    private final ImageView coverView;

    public VideoHolder(@NonNull View itemView) {
      super(itemView);
      playButton = itemView.findViewById(R.id.item_play_button);
      coverView = itemView.findViewById(R.id.item_cover);
    }
  }
}
