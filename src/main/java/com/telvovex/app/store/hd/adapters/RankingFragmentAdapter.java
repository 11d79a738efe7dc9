/*
 * Pages fragments with matching tab titles in a ViewPager, resuming only the visible one. Unlike
 * the fixed pager adapters, both lists can be swapped later through setFragmentsAndTitles. Because
 * getItemPosition always returns POSITION_NONE, each swap makes the pager discard all its current
 * pages and build new ones from the new lists.
 */
package com.telvovex.app.store.hd.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

@SuppressWarnings("deprecation")
public class RankingFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public RankingFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Both lists are replaced before notifying, so the pager rebuilds against the new fragments
     * and titles together.
     */
    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only pairs that have both a fragment and a title are shown. For example, 4 fragments and
        // 3 titles give 3 pages.
        return Math.min(fragments.size(), titles.size());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as removed on each notifyDataSetChanged, so the new
        // fragments are actually shown.
        return POSITION_NONE;
    }
}
