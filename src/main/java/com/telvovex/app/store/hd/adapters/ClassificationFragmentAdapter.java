/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, where entry i of
 * each list makes page i. getCount uses the shorter list, and setData swaps both lists and makes
 * every page be rebuilt.
 */
package com.telvovex.app.store.hd.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 分类Fragment适配
 */
public class ClassificationFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public ClassificationFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // Only the visible fragment is resumed; the others are held at most at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // If the lists differ in length, the unmatched tail of the longer one is never shown.
        return Math.min(fragments.size(), titles.size());
    }

    @NonNull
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
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the notifyDataSetChanged in setData drop and recreate
        // all fragments instead of keeping the old ones.
        return POSITION_NONE;
    }
}
