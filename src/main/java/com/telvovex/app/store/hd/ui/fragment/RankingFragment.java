/*
 * Shows ranking pages in a ViewPager with tabs. initData first installs a single
 * RankingItemFragment with id -1 and an empty title under a fixed tab label. When RankViewModel
 * delivers a non-empty tab list, that page is replaced by one page per tab. scrollToFirst lets
 * callers jump back to the first page.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.RankingFragmentAdapter;
import com.telvovex.app.store.hd.ui.entities.TabLayoutViewBean;
import com.telvovex.app.store.hd.viewModels.RankViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public RankingFragment() {
        // Required empty public constructor
    }

    public static RankingFragment newInstance() {
        RankingFragment fragment = new RankingFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
    }

    @Override
    public void initData() {
        // Final so the observer below can clear and refill the same lists that were handed to the
        // adapter.
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        fragments.add(RankingItemFragment.newInstance(-1, ""));
        titles.add("经典榜");
        final RankingFragmentAdapter adapter = new RankingFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // TabLayout takes its tabs from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        RankViewModel viewModel = ViewModelProviders.of(this).get(RankViewModel.class);
        viewModel.getRankTabs().observe(this, new Observer<List<TabLayoutViewBean>>() {
            @Override
            public void onChanged(List<TabLayoutViewBean> tabLayoutViewBeans) {
                // A null or empty tab list keeps the initial single page.
                if (tabLayoutViewBeans != null && tabLayoutViewBeans.size() > 0) {
                    fragments.clear();
                    titles.clear();
                    for (TabLayoutViewBean bean : tabLayoutViewBeans) {
                        RankingItemFragment fragment = RankingItemFragment.newInstance(bean.getId(), bean.getTitle());
                        fragments.add(fragment);
                        titles.add(bean.getTitle());
                    }
                    adapter.setFragmentsAndTitles(fragments, titles);
                    // The offscreen limit equals the tab count: with 5 tabs, up to 5 pages on each
                    // side are retained, which keeps every page created.
                    viewPager.setOffscreenPageLimit(titles.size());
                }
            }
        });
    }

    public void scrollToFirst() {
        // viewPager is null before initViews, so the call does nothing then.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
