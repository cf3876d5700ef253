/*
 * Pages a fixed list of fragments and titles page i with the name of TabModel i. Both lists are
 * kept as given, not copied.
 */
package com.zalrelin.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrelin.common.model.TabModel;

import java.util.List;

/**
 * 第 i 页对应第 i 个 TabModel，标题为 Tab 名称
 */
public class TabModelFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;
    /**
     * Needs an entry for every fragment index; a shorter list makes getPageTitle throw.
     */
    private final List<TabModel> mTabModels;

    public TabModelFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<TabModel> tabModels) {
        super(fm);
        mFragments = fragments;
        mTabModels = tabModels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows mFragments only, so extra TabModels are ignored.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabModels.get(position).getName();
    }
}
