/*
 * Draws the text several times per frame by calling TextView's own onDraw with the shared paint
 * changed for each pass. drawPass sets a colour filter, an optional blur and an optional blend
 * mode, offsets the canvas and draws. It then clears those settings so the next pass starts from a
 * plain paint. Each shadow added to the lists costs one more pass.
 */
package com.zalrelin.tv.view.widgets;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 带描边、外阴影和内阴影的文字。绘制顺序：外阴影、描边、文字本身、内阴影。
 */
public class MagicTextView extends AppCompatTextView {

    /**
     * One shadow: blur radius r, offset dx and dy, and colour.
     */
    private static class Shadow {
        final float r, dx, dy;
        final int color;

        Shadow(float r, float dx, float dy, int color) {
            this.r = r;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    private final List<Shadow> outerShadows = new ArrayList<>();
    private final List<Shadow> innerShadows = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOuterShadow(float r, float dx, float dy, int color) {
        outerShadows.add(new Shadow(r, dx, dy, color));
        invalidate();
    }

    public void addInnerShadow(float r, float dx, float dy, int color) {
        innerShadows.add(new Shadow(r, dx, dy, color));
        invalidate();
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Shadow s : outerShadows) {
            drawPass(canvas, s.color, s.dx, s.dy, s.r, null);
        }
        if (strokeWidth > 0) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Drawn below the normal fill, which covers the stroke's inner half, so only the outer
            // part shows.
            drawPass(canvas, strokeColor, 0, 0, 0, null);
            // Back to fill for the normal pass; the stroke width left on the paint has no effect
            // while filling.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
        for (Shadow s : innerShadows) {
            // The text in the shadow colour, minus the same text moved by (dx, dy), leaves the
            // shadow along the inner edge.
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            drawPass(canvas, s.color, 0, 0, 0, null);
            drawPass(canvas, 0xFF000000, s.dx, s.dy, s.r, PorterDuff.Mode.DST_OUT);
            canvas.restoreToCount(saved);
        }
    }

    private void drawPass(Canvas canvas, int color, float dx, float dy, float r, PorterDuff.Mode mode) {
        TextPaint paint = getPaint();
        // SRC_IN keeps each glyph's coverage but replaces its colour, whatever the text colour is.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // Blurs only for a positive radius; zero gives a sharp copy.
        paint.setMaskFilter(r > 0 ? new BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL) : null);
        paint.setXfermode(mode == null ? null : new PorterDuffXfermode(mode));
        canvas.save();
        canvas.translate(dx, dy);
        super.onDraw(canvas);
        canvas.restore();
        paint.setColorFilter(null);
        paint.setMaskFilter(null);
        paint.setXfermode(null);
    }
}
