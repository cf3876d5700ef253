/*
 * Converts an AppBarLayout's vertical offset into an expanded, collapsed or in-between state, and
 * reports it to a subclass through onStateChanged.
 */
package com.zalrelin.tv.listener;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//完全展开
        COLLAPSED,//完全折叠
        IDLE//中间任意位置
    }

    private State mCurrentState = State.IDLE;

    /**
     * An offset of 0 reports a percent of 1, and reaching the total scroll range reports 0. These
     * two fire only when the bar enters that state, while in-between offsets fire on every change.
     * Example: with a range of 300, an offset of -75 gives 1 - 75/300 = 0.75.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, 1);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, 0);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            float percent = 1 - (Math.abs(i) * 1f / (appBarLayout.getTotalScrollRange()) * 1f);
            onStateChanged(appBarLayout, State.IDLE, percent);
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float percent);
}
