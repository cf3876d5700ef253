/*
 * Folds long text by rebuilding what is shown from the stored original whenever the measured width
 * changes. An external setText stores the original and marks it unbuilt. onMeasure then lays it
 * out and shows the full text, the text plus a fold tip, or four cut lines plus an ellipsis and an
 * expand tip. That text goes in through an internal setText guarded by isInner, and the view is
 * measured again. A tap on the tip flips isExpand and forces a rebuild.
 */
package com.zalrelin.tv.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠的文本：超过 MAX_LINE 行时折叠成 MAX_LINE 行并在末尾显示“全文”，展开后末尾显示“收起”。
 * 点提示切换状态并回调 onTipClick(是否展开)。
 */
public class FoldTextView extends AppCompatTextView {
    private static final int MAX_LINE = 4;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TIP = "全文";
    private static final String FOLD_TIP = "收起";
    private static final int TIP_COLOR = 0xFF167ACB;

    public interface onTipClickListener {
        void onTipClick(boolean show);
    }

    /**
     * Not initialised here: TextView's constructor already sets it through setText.
     */
    private CharSequence mOriginalText;
    private boolean isExpand;
    private boolean isInner;
    /**
     * The text width that the shown text was last built for; -1 forces the next measure to
     * rebuild.
     */
    private int mBuiltWidth = -1;
    private onTipClickListener mListener;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ClickableSpan tip needs this to receive taps; the transparent highlight keeps a tap
        // from tinting the tip.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public FoldTextView setExpand(boolean expand) {
        isExpand = expand;
        rebuild();
        return this;
    }

    public FoldTextView setOnTipClickListener(onTipClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!isInner) {
            mOriginalText = text == null ? "" : text;
            mBuiltWidth = -1;
        }
        super.setText(text, type);
        if (!isInner) {
            requestLayout();
        }
    }

    private void rebuild() {
        mBuiltWidth = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // An unchanged width skips the rebuild, which also stops the layout pass requested by the
        // internal setText from rebuilding again.
        if (width <= 0 || width == mBuiltWidth) {
            return;
        }
        mBuiltWidth = width;
        TextPaint paint = getPaint();
        // Uses this view's paint and spacing, so the line count matches what the TextView would
        // show.
        StaticLayout layout = new StaticLayout(mOriginalText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        CharSequence shown;
        if (layout.getLineCount() <= MAX_LINE) {
            shown = mOriginalText;
        } else if (isExpand) {
            shown = withTip(new SpannableStringBuilder(mOriginalText).append(" "), FOLD_TIP);
        } else {
            // Index MAX_LINE - 1 is the fourth line, the last one kept when folded.
            int start = layout.getLineStart(MAX_LINE - 1);
            int end = layout.getLineEnd(MAX_LINE - 1);
            // With a 300 px width and 60 px for the ellipsis and tip, room is 240, so the line is
            // cut until it measures 240 or less. A trailing newline is also dropped so the
            // ellipsis stays on that line.
            float room = width - paint.measureText(ELLIPSIS + EXPAND_TIP);
            // Drops characters from the last visible line until the line, the ellipsis and the tip fit.
            while (end > start && (paint.measureText(mOriginalText, start, end) > room
                    || mOriginalText.charAt(end - 1) == '\n')) {
                end--;
            }
            shown = withTip(new SpannableStringBuilder(mOriginalText, 0, end).append(ELLIPSIS), EXPAND_TIP);
        }
        isInner = true;
        // Set as spannable so the tip span is kept; the second measure picks up the height of the
        // new text.
        super.setText(shown, BufferType.SPANNABLE);
        isInner = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence withTip(SpannableStringBuilder builder, String tip) {
        int start = builder.length();
        builder.append(tip);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isExpand = !isExpand;
                rebuild();
                if (mListener != null) {
                    mListener.onTipClick(isExpand);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(TIP_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
