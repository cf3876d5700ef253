/*
 * A scrollable row of text tabs built from a ViewPager adapter's titles. setViewPager creates one
 * equal-weight tab per page and listens for page changes. Scroll events store the page and
 * fraction that onDraw uses to slide the indicator between tabs, and a selection recolors the tabs
 * and centers the chosen one. Tabs are built only inside setViewPager, so pages added to the
 * adapter later do not appear until it is called again.
 */
package com.zalrelin.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelin.util.DensityUtil;

/**
 * 与 ViewPager 联动的横向标签栏：标签取 adapter 的 getPageTitle，点击切页，选中项下方画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xffea3d21;
    private static final int COLOR_NORMAL = 0xff666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so a few tabs stretch across the full width instead of bunching at
        // the left.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there, so drawing must
        // be enabled.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mIndicatorHeight = DensityUtil.dip2px(context, 2);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removes any tabs built for an earlier pager before building the new ones.
        mTabsContainer.removeAllViews();
        // The pager must already have an adapter when this is called.
        PagerAdapter adapter = pager.getAdapter();
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy for the lambda, because i keeps changing in the loop.
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the scroll and positionOffset its fraction
                // toward the next page, from 0 up to but not including 1.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colors and places the tabs for the page shown now, because onPageSelected fires only on
        // later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        mCurrentPosition = position;
        mCurrentOffset = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab. For example, a 200px tab at left 500 in a 600px strip scrolls to
            // 500 - (600 - 200) / 2 = 300; HorizontalScrollView limits the target to the
            // scrollable range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        // There is nothing to draw before tabs exist or when the position is past the last tab.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // Null for the last tab, where there is no next tab to move toward.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0 && next != null) {
            // Blends linearly toward the next tab; for example, left 0, next left 200 and offset
            // 0.25 give 50.
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // The indicator runs along the bottom edge, mIndicatorHeight (2dp) tall, spanning the
        // blended left and right of the tab.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
