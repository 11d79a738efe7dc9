/*
 * Shows at most the first eight batch-install candidates, each with a logo, a name and a check
 * button whose background reflects the item's checked flag. Tapping a button flips that item's
 * flag in place on the shared items list, redraws the button and, when a SelectionListener is set,
 * tells it whether every item in the list is now checked. selectAll and clearSelection set every
 * item's flag and repaint each button collected in checkButtons during binding, without a rebind.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.BatchInstallViewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.ImageLoader;

/**
 * 推荐页批量安装区Adapter
 *
 */
public class BatchInstallAdapter extends RecyclerView.Adapter<BatchInstallAdapter.BatchInstallBaseHolder> {
    private Context context;
    private SelectionListener listener;
    private List<BatchInstallViewBean> items;
    /**
     * Every distinct check button bound so far, kept so selectAll and clearSelection can repaint
     * on-screen buttons directly; buttons are only ever added.
     */
    private List<ImageButton> checkButtons;

    private final ImageLoader imageLoader;

    public BatchInstallAdapter(Context context, List<BatchInstallViewBean> items, SelectionListener selectionListener) {
        this.context = context;
        this.items = items;
        this.listener = selectionListener;
        this.checkButtons = new ArrayList<>();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        //最多显示8个
        if (items == null){
            return 0;
        }
        // Caps the count at eight: with 12 items only indices 0 to 7 are bound, and items 8 to 11
        // are never shown.
        if (items.size() <= 8){
            return items.size();
        }
        return 8;
    }

    @Override
    public void onBindViewHolder(@NonNull BatchInstallBaseHolder holder, int position) {
        // onCreateViewHolder only ever returns BatchInstallViewHolder, which is what makes this
        // cast hold.
        BatchInstallViewHolder biholder = (BatchInstallViewHolder) holder;
        BatchInstallViewBean item = items.get(position);


        //设置图片
        imageLoader.loadRoundedImage(context, item.getLogoUrl(), DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, biholder.getLogoView());
        biholder.getTitleView().setText(item.getName());

        //根据是否选中设置按钮背景
        biholder.getCheckButton().setBackgroundResource(item.isChecked() ? R.drawable.recommend_batch_select : R.drawable.recommend_batch_unselect);
        biholder.getCheckButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag lives on the bean, so it outlasts holder recycling and a rebind shows
                // the same state.
                item.setChecked(!item.isChecked());
                biholder.getCheckButton().setBackgroundResource(item.isChecked() ? R.drawable.recommend_batch_select : R.drawable.recommend_batch_unselect);
                if (listener != null) {
                    //判断是否已经全选
                    boolean isAllSelected = true;
                    // Scans the whole items list, not just the eight shown, and reports false at
                    // the first unchecked item, so an unchecked item beyond the eighth still makes
                    // the result false.
                    for (BatchInstallViewBean item : items) {
                        if (!item.isChecked()) {
                            isAllSelected = false;
                            listener.onAllSelectedChanged(isAllSelected);
                            // Called here as well because the early return skips the tracking call
                            // at the end of onClick.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }
                    // Reached only when no item is unchecked, which includes an empty list.
                    listener.onAllSelectedChanged(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The contains check stops a reused holder's button from being listed twice when it is
        // bound to another position.
        if (!checkButtons.contains(biholder.getCheckButton())) {
            checkButtons.add(biholder.getCheckButton());
        }
    }


    /**
     * Unchecks every item, including any beyond the eighth, and repaints the collected buttons;
     * the listener is not called.
     */
    public void clearSelection() {
        //清除选中状态
        for (BatchInstallViewBean item : items) {
            item.setChecked(false);
        }
        for (ImageButton button : checkButtons) {
            button.setBackgroundResource(R.drawable.recommend_batch_unselect);
        }
    }


    @NonNull
    @Override
    public BatchInstallBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BatchInstallViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_batch_install, parent, false));
    }

    /**
     * Checks every item, including any beyond the eighth, and repaints the collected buttons; the
     * listener is not called.
     */
    public void selectAll() {
        //全部选中
        for (BatchInstallViewBean item : items) {
            item.setChecked(true);
        }
        for (ImageButton button : checkButtons) {
            button.setBackgroundResource(R.drawable.recommend_batch_select);
        }
    }

    /**
     * The adapter is declared with this base type; onBindViewHolder casts it to the concrete
     * subtype.
     */
    public class BatchInstallBaseHolder extends RecyclerView.ViewHolder {

        public BatchInstallBaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class BatchInstallViewHolder extends BatchInstallBaseHolder {
        private ImageButton checkButton;
        private ImageView logoView;
        private TextView titleView;
        public BatchInstallViewHolder(@NonNull View itemView) {
            super(itemView);
            checkButton = itemView.findViewById(R.id.select_control_button);
            logoView = itemView.findViewById(R.id.item_logo);
            titleView = itemView.findViewById(R.id.item_name);
        }

        public ImageView getLogoView() {
            return logoView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageButton getCheckButton() {
            return checkButton;
        }
    }


    public interface SelectionListener {
        //是否已全选的回调
        void onAllSelectedChanged(boolean isAllSelected);
    }
}
