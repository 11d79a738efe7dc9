/*
 * Shows up to three recommended apps as cards with cover, logo, name, description, star rating,
 * score and a download button. Each bind ties the button to the card's download state through the
 * shared DownloadManager, and onViewRecycled releases it. A row click sends an analytics event and
 * opens that app's detail page. The first bind of each position is reported to an exposure
 * tracker, which must be set before rows bind.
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

public class AppDetailPlayingAdapter
    extends RecyclerView.Adapter<AppDetailPlayingAdapter.BaseCardHolder> {

  private Context context;
  private List<CardWithImageViewBean> cards;
  /**
   * Positions already passed to exposureTracker. It is never cleared, so replacing the cards does
   * not report the same slots again.
   */
  private List<Integer> exposedPositions = new ArrayList<>();
  /**
   * Shared singleton that links each download button to a card while the row is bound.
   */
  private final DownloadManager downloadHelper;
  private final ImageLoader imageLoader;
  private ResultCallback exposureTracker;

  public AppDetailPlayingAdapter(Context context) {
    this.context = context;
    downloadHelper = DownloadManager.getInstance();
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override public int getItemCount() {
    if (cards != null) {
      return Math.min(cards.size(), 3);
    }
    // Before setCards is called, three rows are still reported. onBindViewHolder returns early for
    // each, so their layouts stay empty.
    return 3;
  }

  @NonNull @Override
  public BaseCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new PlayingCardHolder(
        LayoutInflater.from(context).inflate(R.layout.item_app_detail_playing, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull BaseCardHolder holderBase, final int position) {

    // Rows beyond the list, or rows bound before cards are set, keep whatever the layout shows.
    if (cards == null || cards.size() <= position) {
      return;
    }
    if (!(holderBase instanceof PlayingCardHolder)) {
      return;
    }
    final CardWithImageViewBean card = cards.get(position);
    PlayingCardHolder holder = (PlayingCardHolder) holderBase;
    // 设置app封面图、Logo、名称、描述、评分、下载按钮
    imageLoader.loadRoundedImage(context, card.getImageUrl(), DensityUtils.dp2px(6.0F),
        CornerRadiusOptions.CornerPosition.TOP, holder.coverView);
    imageLoader.loadRoundedImage(context, card.getLogoUrl(), DensityUtils.dp2px(8.0F),
        CornerRadiusOptions.CornerPosition.ALL, holder.logoView);
    holder.nameView.setText(card.getName());
    holder.nameView.setBackground(null);
    holder.describeView.setText(card.getRecommendDescribe());
    holder.describeView.setBackground(null);
    // One score drives both the star view and its numeric text.
    holder.ratingView.setRating(card.getScore());
    holder.scoreView.setText(String.valueOf(card.getScore()));
    // The button receives the page, slot and row position as its stat info.
    holder.downloadButton.setStatInfo("page_app_detail", "pos_app_detail_good_game",
        String.valueOf(position));
    // Every bind here is matched by unbindObserver in onViewRecycled, so a reused button stops
    // following the previous card.
    downloadHelper.bindObserver(holder.downloadButton, card);

    // 设置点击事件，启动新的App详情页
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        Analytics.ClickEvent event = new Analytics.ClickEvent();
        event.setPage("page_app_detail");
        event.setPos("pos_app_detail_good_game");
        // The element is the position captured when this row was bound, not a value read at click
        // time.
        event.setEle(String.valueOf(position));
        event.setPackageName(card.getPackageName());
        event.setAppName(card.getName());
        event.setAction("action_app_detail");
        event.track();
        // Opens the detail page from game id, package name and app name, so all three must be
        // present on the card.
        ActivityNavigator.openAppDetailById(context, card.getGameId(), card.getPackageName(),
            card.getName());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // Each slot reports exposure once. exposureTracker must already be set, because it is called
    // without a check.
    if (!exposedPositions.contains(position)) {
      exposureTracker.onResult(holder.itemView,
          new ExposureEvent("pos_app_detail_good_game", String.valueOf(position),
              card.getPackageName(), card.getName()));
      exposedPositions.add(position);
    }
  }

  @Override public void onViewRecycled(@NonNull BaseCardHolder holder) {
    // Only PlayingCardHolder owns a download button, so other holder types need no cleanup.
    if (holder instanceof PlayingCardHolder) {
      PlayingCardHolder viewHolder = (PlayingCardHolder) holder;
      downloadHelper.unbindObserver(viewHolder.downloadButton);
    }
  }

  public void setCards(List<CardWithImageViewBean> contents) {
    // Keeps the caller's list reference and redraws every row. getItemCount still caps the rows at
    // three.
    this.cards = contents;
    notifyDataSetChanged();
  }

  public class BaseCardHolder extends RecyclerView.ViewHolder {

    public BaseCardHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  /**
   * Looks up the item_app_detail_playing child views once per holder so that binds reuse them.
   */
  public class PlayingCardHolder extends BaseCardHolder {

    private final ImageView coverView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView scoreView;
    private final RatingStarView ratingView;
    private final DownloadButton downloadButton;
    private final TextView describeView;

    public PlayingCardHolder(@NonNull View itemView) {
      super(itemView);
      coverView = itemView.findViewById(R.id.item_cover);
      logoView = itemView.findViewById(R.id.item_logo);
      nameView = itemView.findViewById(R.id.item_name);
      scoreView = itemView.findViewById(R.id.item_score);
      ratingView = itemView.findViewById(R.id.item_rating);
      downloadButton = itemView.findViewById(R.id.item_download_button);
      describeView = itemView.findViewById(R.id.item_describe);
    }
  }

  public void setExposureTracker(ResultCallback callback) {
    this.exposureTracker = callback;
  }
}
