/*
 * Tab pager fragment built on lazy setup: initView finds the tab strip and pager, then lets the
 * subclass fill the fragment and model lists through addFragment and addModel. It then builds a
 * PsModeFragmentPagerAdapter on the child fragment manager and links the tab strip to the pager.
 */
package com.zalrelin.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zalrelin.common.R;
import com.zalrelin.common.adapter.PsModeFragmentPagerAdapter;
import com.zalrelin.common.model.PsModel;
import com.zalrelin.common.ui.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BasePsFragment extends BaseFragment {

    protected ViewPager mViewPager;
    protected PagerSlidingTabStrip mPagerSlidingTabStrip;
    private PsModeFragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mListFragments = new ArrayList<>();
    private ArrayList<PsModel> mPsModels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_ps;
    }

    @Override
    protected void initView() {
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.tabstrip);
        mViewPager = (ViewPager) mView.findViewById(R.id.viewpager);
        createFragmentAndModel();
        // Fragment i is paired with model i, so createFragmentAndModel must add both in matching
        // order and in equal number.
        if (mListFragments.size() != mPsModels.size()) {
            throw new RuntimeException("fragment size != model size");
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new PsModeFragmentPagerAdapter(getChildFragmentManager(), mListFragments, mPsModels);
        mViewPager.setAdapter(mAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
    }

    public abstract void createFragmentAndModel();

    public void addFragment(Fragment... fragments) {
        Collections.addAll(mListFragments, fragments);
    }

    public void addModel(PsModel... psModels) {
        Collections.addAll(mPsModels, psModels);
    }


}
