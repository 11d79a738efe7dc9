/*
 * Hosts a two-tab pager that shows running downloads on the first page and finished downloads on
 * the second. initView binds the tab bar, the pager and two buttons, and initData then builds the
 * fragments and connects the pager to the tabs. A page change listener hides the clear button on
 * the running page. Clicks either close the screen or record an analytics event and clear the
 * finished list.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.FragmentPagerAdapter;
import com.telvovex.app.store.hd.ui.fragment.DownloadFinishFragment;
import com.telvovex.app.store.hd.ui.fragment.DownloadRunningFragment;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageButton backButton;
    public Button clearButton;
    public DownloadRunningFragment runningFragment;
    public DownloadFinishFragment finishFragment;

    @Override
    public void initData() {
        // Fragments and titles are added in matching order: index 0 is running and index 1 is
        // finished. onPageSelected depends on this order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        finishFragment = DownloadFinishFragment.newInstance();
        runningFragment = DownloadRunningFragment.newInstance();
        fragments.add(runningFragment);
        fragments.add(finishFragment);
        titles.add("进行中");
        titles.add("已完成");
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(this.getSupportFragmentManager(), fragments, titles);
        // viewPager and tabLayout come from initView, which must run before this method.
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages, using the titles list as the tab labels.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tl_root);
        viewPager = findViewById(R.id.vp_root);
        backButton = findViewById(R.id.btn_history_back);
        clearButton = findViewById(R.id.btn_history_clear);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manager_new;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_history_back:
                finish();
                break;
            case R.id.btn_history_clear: {
                // The click event is tracked with its page and position names before the finished
                // fragment clears its list.
                Analytics.ClickEvent event = new Analytics.ClickEvent();
                event.setPage("page_download_finish");
                event.setPos("pos_download_finish_clear");
                event.track();
                finishFragment.clearList();
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the running-downloads page, so the clear button is hidden there and shown
        // on the finished page.
        clearButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
