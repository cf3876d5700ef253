/* Stand-in for SwipeBackHelper (not served): the page of one activity. A drag that starts within
 * the edge percent of the width from the left edge moves the content; released past the close
 * percent of the width it finishes the activity, otherwise the content goes back. */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackPage {
    final Activity activity;
    private boolean enable = true;
    private float edgePercent = 0.1f;
    private float sensitivity = 0.5f;
    private float closePercent = 0.5f;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edgePercent = percent;
        return this;
    }

    /** 0..1: higher values start the drag after a shorter move. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    /** Moving the page below along with this one: not done by this stand-in. */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        return this;
    }

    /**
     * The offset is ignored, unlike SwipeBackHelper, where it sets how far the page below is
     * shifted while swiping.
     */
    public SwipeBackPage setSwipeRelateOffset(int offset) {
        return this;
    }

    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeLayout) return;
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout(activity);
        layout.addView(content);
        decor.addView(layout, 0);
    }

    private class SwipeLayout extends FrameLayout {
        private float downX;
        private boolean tracking;
        private boolean dragging;

        SwipeLayout(Context context) {
            super(context);
        }

        private int slop() {
            return (int) (ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 * (1 - sensitivity)) + 1;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enable) return false;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                tracking = downX <= getWidth() * edgePercent;
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && tracking && ev.getX() - downX > slop()) {
                dragging = true;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!enable || !tracking) return false;
            View content = getChildAt(0);
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dx > slop()) dragging = true;
                    if (dragging) content.setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean close = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dx >= getWidth() * closePercent;
                    tracking = dragging = false;
                    if (close) {
                        content.setTranslationX(getWidth());
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        content.setTranslationX(0);
                    }
                    return true;
            }
            return false;
        }
    }
}
