/*
 * Adds a fixed-colour bar, 5 pt high, along the bottom edge under the selected tab. It is drawn
 * after the tabs, so it sits on top of them. It is redrawn whenever the parent's updateTabs
 * invalidates.
 */
package com.zalrelin.tv.view.pageradapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The home tabs: a DefaultTabPageIndicator that also draws a short bar under the selected tab.
 */
public class HomePageTabPageIndicator extends DefaultTabPageIndicator {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;

    public HomePageTabPageIndicator(Context context) {
        this(context, null);
    }

    public HomePageTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(0xFFEA3D21);
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 5, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabLayout.getChildAt(mSelectedIndex);
        if (tab == null) {
            return;
        }
        // The bar covers the middle half of the tab: left 100 and width 200 give a bar from 150 to
        // 250. It uses the same scrolled coordinates as the tabs, so it moves with them.
        float quarter = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + quarter, getHeight() - mLineHeight, tab.getRight() - quarter, getHeight(), mLinePaint);
    }
}
