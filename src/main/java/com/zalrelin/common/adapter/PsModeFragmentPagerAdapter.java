/*
 * Pages a fixed list of fragments and titles each page from the PsModel at the same index;
 * PagerSlidingTabStrip reads these titles for its tab labels.
 */
package com.zalrelin.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrelin.common.model.PsModel;

import java.util.List;

/**
 * 第 i 页的标题取第 i 个 PsModel
 */
public class PsModeFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;
    /**
     * Must have an entry for every fragment index, or getPageTitle throws for the later pages.
     */
    private final List<PsModel> mPsModels;

    public PsModeFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<PsModel> psModels) {
        super(fm);
        mFragments = fragments;
        mPsModels = psModels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPsModels.get(position).getTitle();
    }
}
