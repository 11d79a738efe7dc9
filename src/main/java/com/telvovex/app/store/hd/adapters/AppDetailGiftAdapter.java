/*
 * Shows up to three gifts in a RecyclerView with logo, name, remaining percentage and description,
 * and opens gift detail when the button or the whole row is clicked. setGifts replaces the list
 * and refreshes the rows. The first bind of each position is reported to the exposure tracker, so
 * setExposureTracker has to be called before any row binds. The exposedPositions list remembers
 * which positions were reported.
 */
package com.telvovex.app.store.hd.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.ResultCallback;

public class AppDetailGiftAdapter extends RecyclerView.Adapter<AppDetailGiftAdapter.BaseGiftHolder> {

  private Context context;
  private List<GiftViewBean> gifts;
  /**
   * Positions already passed to exposureTracker. It is never cleared, so a new list from setGifts
   * does not report the same positions again.
   */
  private List<Integer> exposedPositions = new ArrayList<>();
  private final ImageLoader imageLoader;
  private ResultCallback exposureTracker;

  public AppDetailGiftAdapter(Context context) {
    this.context = context;
    gifts = new ArrayList<>();
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override public int getItemCount() {
    // Caps the row count at three: a list of 5 gives 3 rows and a list of 2 gives 2.
    return gifts != null && gifts.size() <= 3 ? gifts.size() : 3;
  }

  @NonNull @Override
  public BaseGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new GiftHolder(
        LayoutInflater.from(context).inflate(R.layout.item_app_detail_gift, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull BaseGiftHolder holder, int position) {

    // A holder of another type, or a position past the end of the list, is left unbound.
    if (!(holder instanceof GiftHolder) || gifts.size() <= position) {
      return;
    }
    GiftViewBean gift = gifts.get(position);

    GiftHolder itemHolder = (GiftHolder) holder;
    // 设置礼包标题、描述、剩余比例、logo
    imageLoader.loadRoundedImage(context, gift.getLogoUrl(), DensityUtils.dp2px(8.0F),
        CornerRadiusOptions.CornerPosition.ALL, itemHolder.logoView);
    itemHolder.nameView.setText(gift.getName());
    itemHolder.nameView.setBackground(null);
    // Remaining share is an integer percent of the unclaimed count. With 40 total and 10 used it
    // is (30 * 100) / 40 = 75, followed by the 10 who claimed it. A total of 0 shows 0 and skips
    // the division.
    int allCount = gift.getTotalCount();
    int usedCount = gift.getUsedCount();
    itemHolder.countView.setText(
        "剩余" + (allCount > 0 ? (allCount - usedCount) * 100 / allCount : 0) + "% " + usedCount
            + "人领取");
    itemHolder.countView.setBackground(null);
    itemHolder.describeView.setText(gift.getDescribe());
    itemHolder.describeView.setBackground(null);
    // 设置点击事件，打开礼包详情页
    itemHolder.actionButton.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        // The button and the row both open gift detail for a result with request code 1, so
        // context must be an Activity or this cast throws.
        ActivityNavigator.openGiftDetailForResult((Activity) context, gift.getGiftId(), 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // Row clicks also send a click event whose element is the position captured when this row was
    // bound.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        Analytics.ClickEvent event = new Analytics.ClickEvent();
        event.setPage("page_app_detail");
        event.setPos("pos_app_detail_gift");
        event.setEle(String.valueOf(position));
        event.setGiftName(gift.getName());
        event.track();
        ActivityNavigator.openGiftDetailForResult((Activity) context, gift.getGiftId(), 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // Sends the exposure only on a position's first bind. exposureTracker must already be set
    // here, because it is called without a check.
    if (!exposedPositions.contains(position)) {
      exposureTracker.onResult(itemHolder.itemView,
          new ExposureEvent("pos_app_detail_gift", String.valueOf(position),
              gift.getName()));
      exposedPositions.add(position);
    }
  }

  public void setGifts(List<GiftViewBean> contents) {
    // Keeps the caller's list reference as is, and getItemCount still caps what is shown at three.
    this.gifts = contents;
    notifyDataSetChanged();
  }

  /**
   * Common holder type. onCreateViewHolder only ever creates GiftHolder.
   */
  public class BaseGiftHolder extends RecyclerView.ViewHolder {

    public BaseGiftHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  /**
   * Looks up the item_app_detail_gift child views once per holder so that binds reuse them.
   */
  public class GiftHolder extends BaseGiftHolder {

    private final ImageView logoView;
    private final TextView nameView;
    private final TextView countView;
    private final TextView describeView;
    private final Button actionButton;

    public GiftHolder(@NonNull View itemView) {
      super(itemView);
      logoView = itemView.findViewById(R.id.item_logo);
      nameView = itemView.findViewById(R.id.item_name);
      countView = itemView.findViewById(R.id.item_count);
      describeView = itemView.findViewById(R.id.item_describe);
      actionButton = itemView.findViewById(R.id.item_action_button);
    }
  }

  public void setExposureTracker(ResultCallback callback) {
    this.exposureTracker = callback;
  }
}
