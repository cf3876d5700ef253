/*
 * Item decoration that leaves a 6 dp gap below every RecyclerView item and no space on the other
 * sides.
 */
package com.zalrelin.common.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FeedsItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // dp2px converts the gap to pixels for the screen density.
        outRect.set(0, 0, 0, DensityUtil.dp2px(6f));
    }
}
