/*
 * Full-screen pager for image URLs passed in the intent's "bundle" extra, under "ImageUrls",
 * starting at "Position". initView reads the bundle and wires the close button, and initData
 * installs the adapter and a finish listener on ScrollFinishLayout, so the close button or that
 * layout's finish gesture ends the activity. toggleUi flips the top bar, bottom bar, close button
 * and system fullscreen flag together.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.HDImageAdapter;
import com.telvovex.app.store.hd.ui.widget.viewgroup.ScrollFinishLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 高清页面
 */
public class HDImageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Starts true to match the initially visible bars; toggleUi inverts it before applying
     * visibility.
     */
    public boolean isUiVisible = true;

    public View topBar;
    public View bottomBar;
    public List<String> imageUrls;
    public int position;
    public ViewPager viewPager;
    public ScrollFinishLayout scrollFinishLayout;
    public ImageButton closeButton;

    @Override
    public void initView() {
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        imageUrls = bundle.getStringArrayList("ImageUrls");
        position = bundle.getInt("Position");
        viewPager = findViewById(R.id.viewpager);
        scrollFinishLayout = findViewById(R.id.slayout_image_detail_root);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // With an empty list no adapter or finish listener is set, leaving only the close button
        // to leave the page.
        if (imageUrls.size() > 0) {
            HDImageAdapter adapter = new HDImageAdapter(this, imageUrls);
            viewPager.setAdapter(adapter);
            // The start item is the chosen position plus a whole multiple of the list size, so
            // item modulo size still equals the position: with 3 URLs and position 1 the item is
            // 300001, and 300001 mod 3 is 1.
            viewPager.setCurrentItem(position + imageUrls.size() * 100000);
            scrollFinishLayout.setOnFinishListener(new ScrollFinishLayout.OnFinishListener() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 切换是否隐藏ui
     */
    public void toggleUi() {
        // Flipping the flag first means each of the following views reads the new state, keeping
        // the bars, the close button and the system UI in step.
        isUiVisible = !isUiVisible;
        topBar.setVisibility(isUiVisible ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(isUiVisible ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(isUiVisible ? View.VISIBLE : View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(isUiVisible ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // The close case has no break and falls into default, which only breaks, so the
            // tracking call below still runs.
            case R.id.close_btn:
                finish();
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
