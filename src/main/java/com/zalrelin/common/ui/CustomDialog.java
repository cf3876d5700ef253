package com.zalrelin.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrelin.util.DensityUtil;
import com.zalrelin.util.RudenessScreenHelper;

/**
 * Dialog configured through Builder. The content view, sizes, size unit and touch-outside flag are
 * fixed at construction and only applied in onCreate.
 */
public class CustomDialog extends Dialog {
    private Context context;

    private int height;

    private int width;

    private boolean cancelTouchout;

    private View view;

    private int complexUnit = TypedValue.COMPLEX_UNIT_PT;

    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        view = builder.view;
        cancelTouchout = builder.cancelTouchout;
        this.complexUnit = builder.complexUnit;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The density reset runs before setContentView, so the view is attached after the reset.
        RudenessScreenHelper.resetDensity(context, 720);
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();


        // The builder's context must be an Activity; any other Context throws ClassCastException
        // here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;

        boolean isHeightNull = false;
        boolean isWidthNull = false;
        // A size of 0 means unset. Both fallbacks use 80% of the display width, height included,
        // so a 1080-wide display gives an 864 x 864 dialog.
        if (height == 0) {
            isHeightNull = true;
        }

        if (width == 0) {
            isWidthNull = true;
        }


        if (isWidthNull) {
            lp.width = (int) (d.getWidth() * 0.8);
        } else {
            // Builder.complexUnit starts at 0, which is COMPLEX_UNIT_PX. This replaces the PT
            // default above, so sizes are read as pixels unless complexUnit() sets another unit.
            lp.width = (int) TypedValue.applyDimension(complexUnit, width, context.getResources().getDisplayMetrics());
        }

        if (isHeightNull) {
            lp.height = (int) (d.getWidth() * 0.8);
        } else {
            lp.height = (int) TypedValue.applyDimension(complexUnit, height, context.getResources().getDisplayMetrics());
        }

        window.setAttributes(lp);

    }

    public View getContentView() {
        return view;
    }

    //定义Builder静态内部类
    public static final class Builder {
        private Context context;

        private View view;

        private int height;

        private int width;

        private boolean cancelTouchout;

        private int resStyle = -1;

        private int complexUnit;

        public Builder(Context cxt) {
            context = cxt;
        }

        /**
         * The layout id builder.
         *
         * @param resLayoutId the res layout id
         * @return the builder
         */
        public Builder view(int resLayoutId) {
            // Inflated with no parent, so the root's XML layout params are ignored. This must be
            // called before addViewOnclick.
            view = LayoutInflater.from(context).inflate(resLayoutId, null);
            return this;
        }

        /**
         * The layout height builder.
         *
         * @param height the height
         * @return the builder
         */
        public Builder heightpx(int height) {
            this.height = height;
            // The unit is shared by width and height, so either px setter switches both.
            complexUnit = TypedValue.COMPLEX_UNIT_PX;
            return this;
        }

        /**
         * The layout width builder.
         *
         * @param width the width
         * @return the builder
         */
        public Builder widthpx(int width) {
            this.width = width;
            complexUnit = TypedValue.COMPLEX_UNIT_PX;
            return this;
        }


        public Builder complexUnit(int complexUnit) {
            this.complexUnit = complexUnit;
            return this;
        }

        /**
         * The layout height builder.
         *
         * @param height the height
         * @return the builder
         */
        public Builder heightdp(int height) {
            // Converts dp to pixels at once but leaves complexUnit unchanged. The value is only
            // read as pixels while the unit is PX.
            this.height = DensityUtil.dip2px(context, height);
            return this;
        }

        /**
         * The layout width builder.
         *
         * @param width the width
         * @return the builder
         */
        public Builder widthdp(int width) {
            this.width = DensityUtil.dip2px(context, width);
            return this;
        }


        /**
         * The layout height builder.
         *
         * @param resId the resId
         * @return the builder
         */
        public Builder heightDimenRes(int resId) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            height = context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        /**
         * The layout width builder.
         *
         * @param resId the resId
         * @return the builder
         */
        public Builder widthDimenRes(int resId) {
            width = context.getResources().getDimensionPixelOffset(resId);
            return this;
        }


        /**
         * The style builder.
         *
         * @param resStyle the res style
         * @return the builder
         */
        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * The cancelTouchout builder.
         *
         * @param val the val
         * @return the builder
         */
        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        /**
         * The view click builder.
         *
         * @param viewRes  the view res
         * @param listener the listener
         * @return the builder
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // Needs view() first, and viewRes must exist in that layout.
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        /**
         * Build custom dialog.
         *
         * @return the custom dialog
         */
        public CustomDialog build() {
            // -1 means no style was given, so the dialog uses the default theme constructor.
            if (resStyle != -1) {
                return new CustomDialog(this, resStyle);
            } else {
                return new CustomDialog(this);
            }
        }
    }

    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
        complexUnit = builder.complexUnit;

    }
}
