/*
 * Builds a tabbed pager of category pages. initData needs initViews to have run, since it uses the
 * pager and tab layout that initViews looks up. It first shows one placeholder page with id -1 so
 * the tab strip is not empty, then observes the view model's tab list. The page and title lists
 * are shared between the adapter setup and the observer: the observer clears and refills them,
 * then passes them to the adapter.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.ClassificationFragmentAdapter;
import com.telvovex.app.store.hd.ui.entities.TabLayoutViewBean;
import com.telvovex.app.store.hd.viewModels.ClassificationViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public static ClassificationFragment newInstance() {
        return new ClassificationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_classification;
    }

    @Override
    public void initData() {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The placeholder passes id -1, and ClassificationItemFragment requests games only for ids
        // above zero, so this page loads nothing.
        fragments.add(ClassificationItemFragment.newInstance(-1, ""));
        titles.add("飞行射击");

        ClassificationFragmentAdapter adapter = new ClassificationFragmentAdapter(supportFragmentManager, fragments, titles);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pager, so selecting a tab or swiping keeps both on the same page.
        tabLayout.setupWithViewPager(viewPager);

        ClassificationViewModel classificationViewModel = ViewModelProviders.of(this).get(ClassificationViewModel.class);
        classificationViewModel.getClassificationTabs().observe(this, new Observer<List<TabLayoutViewBean>>() {
            @Override
            public void onChanged(@Nullable List<TabLayoutViewBean> childList) {
                // Null or empty updates are ignored, which leaves the placeholder tab in place.
                if (childList == null || childList.size() <= 0) return;

                // Cleared in place because the adapter was built with these same list objects.
                fragments.clear();
                titles.clear();

                for (TabLayoutViewBean tabLayoutViewBean : childList) {
                    ClassificationItemFragment itemFragment = ClassificationItemFragment.newInstance(tabLayoutViewBean.getId(), tabLayoutViewBean.getTitle());
                    fragments.add(itemFragment);
                    titles.add(tabLayoutViewBean.getTitle());
                }

                adapter.setData(fragments, titles);
                // A limit equal to the tab count keeps every created category page alive. For
                // example, with 8 tabs all 8 stay built instead of being rebuilt on each swipe.
                viewPager.setOffscreenPageLimit(titles.size());

            }
        });


    }

    @Override
    public void initViews(View root) {
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
    }
}
