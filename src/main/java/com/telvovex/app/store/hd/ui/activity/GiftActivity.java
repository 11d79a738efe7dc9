/*
 * Hosts a two-tab pager with usable gifts on the first page and expired gifts on the second.
 * initView binds the tab bar, the pager and the back and clear buttons, and initData builds the
 * fragments and connects them to the tabs. A page change listener shows the clear button only on
 * the expired page, and its click clears that fragment.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.FragmentPagerAdapter;
import com.telvovex.app.store.hd.ui.fragment.EffectiveGiftFragment;
import com.telvovex.app.store.hd.ui.fragment.InvalidGiftFragment;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageButton backButton;
    public Button clearButton;
    public EffectiveGiftFragment effectiveFragment;
    public InvalidGiftFragment invalidFragment;

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        effectiveFragment = EffectiveGiftFragment.newInstance();
        invalidFragment = InvalidGiftFragment.newInstance();
        // Fragment order matches title order: index 0 is the usable-gift page and index 1 is the
        // expired page.
        fragments.add(effectiveFragment);
        fragments.add(invalidFragment);
        titles.add("可使用");
        titles.add("已过期");
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(this.getSupportFragmentManager(), fragments, titles);
        // Needs viewPager and tabLayout already assigned by initView.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tl_root);
        viewPager = findViewById(R.id.vp_gift);
        backButton = findViewById(R.id.btn_history_back);
        clearButton = findViewById(R.id.btn_history_clear);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The clear button is hidden on page 0, the usable gifts, and visible on page 1, the
        // expired gifts.
        clearButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_history_back:
                finish();
                break;
            case R.id.btn_history_clear:
                // Clears only the expired-gift fragment, the page on which this button is visible.
                invalidFragment.clearAll();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
