/*
 * Builds one TextView tab per ViewPager page and keeps their styling in step with the current
 * page. setViewPager registers this view as a page-change listener and calls notifyDataSetChanged,
 * which rebuilds the tabs from the adapter's titles. Swipes and tab taps both arrive through
 * onPageSelected into selectTab. selectTab records mSelectedIndex, restyles every tab through
 * updateTabs, and posts a runnable that scrolls the chosen tab to the centre. setItemMatchParent
 * affects only tabs built afterwards, so it belongs before setViewPager.
 */
package com.zalrelin.tv.view.pageradapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of the ViewPager, titled by the adapter. A tap selects
 * that page; the selected tab takes the selected colour and size (bold if enabled) and is
 * scrolled to the middle. Sizes are in pt of the 720-wide design.
 */
public class DefaultTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Child i is the tab for page i; subclasses read it to draw over the selected tab.
     */
    protected final LinearLayout mTabLayout;
    /**
     * An index with no matching child leaves every tab styled as unselected.
     */
    protected int mSelectedIndex;
    private ViewPager mViewPager;
    /**
     * Gets each page-change event after the indicator's own handling.
     */
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedColor = 0xFF333333;
    private int mNormalColor = 0xFF999999;
    /**
     * {selected, normal}.
     */
    private int[] mTextSize = {30, 28};
    private boolean mBoldEnable = true;
    private boolean mItemMatchParent;
    /**
     * The pending centring scroll, kept so that a newer selection or detaching can cancel it
     * before it runs.
     */
    private Runnable mTabSelector;

    public DefaultTabPageIndicator(Context context) {
        this(context, null);
    }

    public DefaultTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        // The row wraps its content, so it can grow wider than this view and scroll.
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBoldEnable(boolean boldEnable) {
        mBoldEnable = boldEnable;
        updateTabs();
    }

    /**
     * When true the tabs share out the whole width (and scroll only when they do not fit).
     */
    public void setItemMatchParent(boolean itemMatchParent) {
        mItemMatchParent = itemMatchParent;
        // Fill-viewport stretches the row to at least this view's width, which gives weight-1 tabs
        // spare space to divide.
        setFillViewport(itemMatchParent);
    }

    public void setItemTextSize(int[] textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    public void setTabColor(int selectedColorRes, int normalColorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        mNormalColor = ContextCompat.getColor(getContext(), normalColorRes);
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Registering only for a new pager keeps this listener from being added twice; the tabs
        // are rebuilt either way.
        if (mViewPager != viewPager) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(this);
            }
            mViewPager = viewPager;
            viewPager.addOnPageChangeListener(this);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are recreated from scratch, so their listeners and icons always match the current
        // adapter; a null adapter yields an empty row.
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 20, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setText(adapter.getPageTitle(i));
            // Only a HomePagerAdapter supplies icons; an id of 0 puts no drawable left of the
            // title.
            if (adapter instanceof HomePagerAdapter) {
                tab.setCompoundDrawablesWithIntrinsicBounds(((HomePagerAdapter) adapter).getIconResId(i), 0, 0, 0);
            }
            final int index = i;
            // The tap only moves the pager; the onPageSelected call that follows restyles and
            // scrolls.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            // Weight 1 with wrap-content width splits the leftover width equally, so tabs with
            // longer titles stay wider.
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, mItemMatchParent ? 1 : 0));
        }
        // The new tabs are created unstyled, so the current page's selection is applied to them
        // here.
        selectTab(mViewPager.getCurrentItem());
        requestLayout();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void selectTab(int index) {
        mSelectedIndex = index;
        updateTabs();
        // An out-of-range index still restyles, leaving nothing selected, but skips the scroll.
        final View tab = mTabLayout.getChildAt(index);
        if (tab == null) {
            return;
        }
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        // Posted so the tab's position and width come from a finished layout, which a freshly
        // rebuilt row has not had yet.
        mTabSelector = () -> {
            // Puts the tab's centre at the view's centre: left 600 and width 200 in a 1000-wide
            // view gives 600 - (1000 - 200) / 2 = 200.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            mTabSelector = null;
        };
        post(mTabSelector);
    }

    private void updateTabs() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            // The cast holds because only notifyDataSetChanged adds children.
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == mSelectedIndex;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mSelectedColor : mNormalColor);
            // Index 0 is the selected size and 1 the normal one, so the array needs at least two
            // entries.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PT, mTextSize[selected ? 0 : 1]);
            tab.setTypeface(Typeface.DEFAULT, mBoldEnable && selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Redraws this view too, so anything a subclass draws over the selected tab follows the
        // change.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending centring scroll once the view leaves the window.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }
}
