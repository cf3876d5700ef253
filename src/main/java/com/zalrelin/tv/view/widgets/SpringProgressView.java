/*
 * Fills a capsule from the left edge to currentCount percent of the width; the setter clamps the
 * count to 0..100.
 */
package com.zalrelin.tv.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角渐变进度条：按 currentCount（0 到 100）画出已完成部分。
 */
public class SpringProgressView extends View {
    private static final int[] COLORS = {0xFF6FB1F7, 0xFF167ACB};
    private static final float MAX_COUNT = 100;
    private float currentCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpringProgressView(Context context) {
        super(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = Math.max(0, Math.min(currentCount, MAX_COUNT));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a width of 400 px and a count of 25, the bar is 100 px; a count of zero draws
        // nothing.
        float width = getWidth() * currentCount / MAX_COUNT;
        if (width <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        rect.set(0, 0, width, getHeight());
        // The gradient spans only the filled part, so both colours always show at any progress; a
        // radius of half the height rounds the ends fully.
        paint.setShader(new LinearGradient(0, 0, width, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
