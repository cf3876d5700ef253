/*
 * Text view that fills its glyphs with a horizontal linear gradient instead of a flat color. The
 * color pair is chosen by state: disabled uses the grey pair, enabled and selected uses
 * startColor/endColor, and enabled and unselected uses the unselect pair. Every color setter and
 * the enabled/selected overrides rebuild the shader through updateShape and then invalidate. The
 * first positive measured width fixes how far the gradient stretches.
 */
package com.zalrelin.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zalrelin.common.R;

/**
 * 渐变textview
 */

public class GradientStaticTextView extends YbTextView {
    private LinearGradient mLinearGradient;
    private Paint mPaint;
    /**
     * Gradient end x in pixels. It stays 0 until onSizeChanged sees a positive measured width, and
     * it is never updated after that.
     */
    private int mViewWidth = 0;

    int startColor = 0xFFFC394D;
    int endColor = 0xFFFC7D48;

    int unSelectStartColor = 0xFFFC394D;
    int unSelectEndColor = 0xFFFC7D48;

    int disableStartColor = 0xFFAEAEAE;
    int disableEndColor = 0xFFAEAEAE;

    boolean isEnable = true;
    boolean isSelected = false;


    public GradientStaticTextView(Context context) {
        super(context);
    }

    public GradientStaticTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientStaticTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientStaticTextView, defStyle, 0);
        // These attributes only set the flags and build no shader here, so the first gradient
        // comes from onSizeChanged or a later setter.
        isEnable = a.getBoolean(R.styleable.GradientStaticTextView_isEnable, true);
        isSelected = a.getBoolean(R.styleable.GradientStaticTextView_isSelected, false);
    }


    /**
     * Passing one color makes start and end equal, so the selected text draws in a solid color.
     */
    public void setColor(int startColor) {
        this.startColor = startColor;
        this.endColor = startColor;
        updateShape();
        invalidate();
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateShape();
        invalidate();
    }

    public void setUnSelectColor(int unSelectStartColor, int unSelectEndColor) {
        this.unSelectStartColor = unSelectStartColor;
        this.unSelectEndColor = unSelectEndColor;
        updateShape();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The framework state is updated first, then the local flag that updateShape actually
        // reads.
        super.setEnabled(enabled);
        isEnable = enabled;
        updateShape();
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        isSelected = selected;
        updateShape();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout with a positive width is captured. Later size changes keep the old
        // mViewWidth, so the gradient keeps its first span.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                updateShape();
            }
        }
    }

    private void updateShape() {
        mPaint = getPaint();
        if (isEnable) {
            if (isSelected) {
                // The gradient runs from x=0 to x=mViewWidth along the top edge, so color changes
                // left to right only. CLAMP repeats the end colors past that span: with width 200,
                // text beyond x=200 uses endColor.
                mLinearGradient = new LinearGradient(/*左上角的x坐标*/    0f,
                        /*左上角的y坐标*/ 0f,
                        /*右上角的x坐标*/mViewWidth,
                        /*右上的y坐标*/  0f,
                        /*颜色*/   new int[]{startColor, endColor},
                        /*各个颜色的分布位置，取值[0, 1]，并且每个元素大于前一个元素*/   new float[]{0f, 1f},
                        /*平铺模式*/
                        Shader.TileMode.CLAMP
                );
            } else {
                mLinearGradient = new LinearGradient(/*左上角的x坐标*/    0f,
                        /*左上角的y坐标*/ 0f,
                        /*右上角的x坐标*/mViewWidth,
                        /*右上的y坐标*/  0f,
                        /*颜色*/   new int[]{unSelectStartColor, unSelectEndColor},
                        /*各个颜色的分布位置，取值[0, 1]，并且每个元素大于前一个元素*/   new float[]{0f, 1f},
                        /*平铺模式*/
                        Shader.TileMode.CLAMP
                );

            }
        } else {
            mLinearGradient = new LinearGradient(/*左上角的x坐标*/    0f,
                    /*左上角的y坐标*/ 0f,
                    /*右上角的x坐标*/mViewWidth,
                    /*右上的y坐标*/  0f,
                    /*开始的颜色*/   disableStartColor,
                    /*结束的颜色*/   disableEndColor,
                    /*平铺模式*/
                    Shader.TileMode.CLAMP
            );
        }
        // The shader is installed on the view's own text paint, so the next draw fills the text
        // with it.
        mPaint.setShader(mLinearGradient);
        //对应  new int[]{startColor, endColor}在的index，所以是new float[]{0f, 1f}
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
