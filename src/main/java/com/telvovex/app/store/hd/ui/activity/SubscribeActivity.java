/*
 * Hosts two subscription lists in a tab-linked ViewPager: the first page holds
 * EffectiveSubscribeFragment and the second InvalidSubscribeFragment. The back button finishes the
 * activity. The action button clears every entry of the second list, and onPageSelected shows it
 * only on the second page.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.FragmentPagerAdapter;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.fragment.EffectiveSubscribeFragment;
import com.telvovex.app.store.hd.ui.fragment.InvalidSubscribeFragment;
import com.telvovex.app.store.hd.viewModels.SubscribeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadManager;

public class SubscribeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ImageButton backButton;
    public Button actionButton;

    /**
     * Kept as fields so the action button can call clearAll on the second fragment.
     */
    public EffectiveSubscribeFragment effectiveFragment;
    public InvalidSubscribeFragment invalidFragment;

    public DbHelper dbHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tl_tabs);
        viewPager = findViewById(R.id.vp_pages);
        backButton = findViewById(R.id.ib_left);
        actionButton = findViewById(R.id.bt_action);

        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        dbHelper = DbHelper.getInstance();
        dbHelper.getSettingDao();
        DownloadManager.getInstance();

        SubscribeViewModel viewModel = ViewModelProviders.of(this).get(SubscribeViewModel.class);

        // The two lists run in parallel: the title at index i labels the fragment at index i, so
        // new entries must be added in the same order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        effectiveFragment = EffectiveSubscribeFragment.newInstance();
        invalidFragment = InvalidSubscribeFragment.newInstance();

        fragments.add(effectiveFragment);
        fragments.add(invalidFragment);

        titles.add("预约中");
        titles.add("已发布");

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // onPageSelected is not called for the page shown at start, so the action button keeps the
        // visibility set in the layout until the first page change.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.bt_action:
                // Clears the second list whichever page is showing, though the button is hidden on
                // the first page once a page change has happened.
                invalidFragment.clearAll();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 hides the button and any other position shows it. With two pages, that leaves
        // it visible only on the second page.
        actionButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
