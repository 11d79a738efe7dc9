/*
 * Lists gift entries in a RecyclerView, with one layout per row showing each gift's rounded logo,
 * name and validity text. Tapping a row or its action button records the same click event with the
 * row position and opens that gift's detail screen through ActivityNavigator, using the gift id.
 * setGifts swaps in a new list and redraws every row, and a null list is shown as empty.
 */
package com.telvovex.app.store.hd.adapters;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;

public class EffectiveGiftAdapter extends RecyclerView.Adapter<EffectiveGiftAdapter.GiftViewHolder> {
  public Context context;
  public List<GiftViewBean> gifts;
  public final ImageLoader imageLoader;

  public EffectiveGiftAdapter(Context context) {
    this.context = context;
    this.gifts = new ArrayList<>();
    this.imageLoader = ImageLoader.getInstance();
    DownloadManager.getInstance();
  }

  @Override
  public int getItemCount() {
    // A null list, which setGifts can store, counts as zero rows.
    return gifts == null ? 0 : gifts.size();
  }

  @Override
  public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {
    // Skips positions past the list and null entries; such a row keeps whatever it showed before.
    if (gifts != null && gifts.size() > position) {
      GiftViewBean giftViewBean = gifts.get(position);
      if (giftViewBean != null) {
        // 绑定礼包信息
        final int giftId = giftViewBean.getGiftId();
        String logoUrlL = giftViewBean.getLogoUrl();
        String name = giftViewBean.getName();
        String validityTime = giftViewBean.getValidityTime();
        imageLoader.loadRoundedImage(context, logoUrlL,
            DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, GiftViewHolder.getLogoView(holder));
        GiftViewHolder.getNameView(holder).setText(name);
        // 清除 name 初始样式
        GiftViewHolder.getNameView(holder).setBackground(null);
        GiftViewHolder.getValidityView(holder).setText(validityTime);
        // 清除 date 初始样式
        GiftViewHolder.getValidityView(holder).setBackground(null);
        // 点击礼包项，打开礼包详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 点击埋点
            Analytics.ClickEvent event = new Analytics.ClickEvent();
            event.setPage("page_effective_gift");
            event.setEle(String.valueOf(position));
            event.track();
            ActivityNavigator.openGiftDetail(getContext(EffectiveGiftAdapter.this), giftId);
          }
        });
        // The action button repeats the row click, so both paths record identical events and open
        // the same detail screen.
        GiftViewHolder.getActionButton(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 点击埋点
            Analytics.ClickEvent event = new Analytics.ClickEvent();
            event.setPage("page_effective_gift");
            event.setEle(String.valueOf(position));
            event.track();
            ActivityNavigator.openGiftDetail(getContext(EffectiveGiftAdapter.this), giftId);
          }
        });
      }
    }
  }

  @NonNull
  @Override
  public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is ignored because every row uses the gift layout.
    View view = LayoutInflater.from(context).inflate(R.layout.module_item_gift, parent, false);
    GiftViewHolder holder = new GiftViewHolder(view);
    return holder;
  }

  public void setGifts(List<GiftViewBean> gifts) {
    this.gifts = gifts;
    notifyDataSetChanged();
  }

  public class GiftViewHolder extends RecyclerView.ViewHolder {
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView validityView;
    public final Button actionButton;

    public GiftViewHolder(@NonNull View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.module_tv_name);
      validityView = itemView.findViewById(R.id.module_tv_validity_time);
      ImageView flagView = itemView.findViewById(R.id.module_iv_flag);
      logoView = itemView.findViewById(R.id.module_iv_logo);
      actionButton = itemView.findViewById(R.id.module_btn_action);
    }

    public static ImageView getLogoView(GiftViewHolder holder) {
      return holder.logoView;
    }

    public static TextView getNameView(GiftViewHolder holder) {
      return holder.nameView;
    }

    public static TextView getValidityView(GiftViewHolder holder) {
      return holder.validityView;
    }

    public static Button getActionButton(GiftViewHolder holder) {
      return holder.actionButton;
    }
  }

  /**
   * Lets the anonymous click listeners reach the adapter's context when they open the detail
   * screen.
   */
  public static Context getContext(EffectiveGiftAdapter adapter) {
    return adapter.context;
  }
}
