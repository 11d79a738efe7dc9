/*
 * Pages a fixed list of fragments in a ViewPager, one page per fragment, with no titles. It keeps
 * the default getItemPosition, so existing pages are not recreated when the adapter is notified.
 */
package com.telvovex.app.store.hd.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

@SuppressWarnings("deprecation")
public class MainContentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public MainContentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the visible fragment reaches RESUMED; the other pages stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
