/*
 * Tab item that stacks a square icon above a gradient-capable label in a vertical, centered
 * layout. Styling comes either from XML attributes or from a TabModel of resource ids.
 * setSelectTab then swaps the icon and passes the selected state to the label, whose shader draws
 * the selected or unselected colors. setTabModel ends by drawing the unselected state.
 */
package com.zalrelin.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrelin.common.R;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.model.TabModel;
import com.zalrelin.util.RudenessScreenHelper;
import com.zalrelin.util.WidgetUtil;

/**
 * Description：自定义tabview
 */
public class TabView extends LinearLayout {
    private int nameColor;
    private int selectNameColor;
    private float size;
    private String name;
    private String selectName;
    private Drawable icon;
    private Drawable selectIcon;
    private int selectEndColor;
    private ImageView imageView;
    private GradientStaticTextView textView;

    public TabView(Context context) {
        super(context);
        // No attributes are read here, so size stays 0 and the icon starts at 0x0 px until
        // setTabModel supplies a size.
        cretaView();
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        Resources resources = context.getResources();
        name = a.getString(R.styleable.TabView_name);
        selectName = a.getString(R.styleable.TabView_selectName);
        icon = a.getDrawable(R.styleable.TabView_icon);
        selectIcon = a.getDrawable(R.styleable.TabView_selectIcon);
        nameColor = a.getColor(R.styleable.TabView_nameColor, resources.getColor(R.color.notification_action_color_filter));
        selectNameColor = a.getColor(R.styleable.TabView_selectNameColor, resources.getColor(R.color.notification_action_color_filter));
        // The default label dimension, 38 pt converted to pixels, also serves as the icon's square
        // side in cretaView.
        size = a.getDimension(R.styleable.TabView_nameSize, RudenessScreenHelper.pt2px(getContext().getApplicationContext(), 38));

        a.recycle();
        cretaView();
    }

    private void cretaView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is a square of size px; size is cast to int, so any fraction is dropped.
        LinearLayout.LayoutParams params1 = new LayoutParams((int) size, (int) size);
        params1.topMargin = BaseActivity.tranWidth(6);
        textView = new GradientStaticTextView(getContext());
        textView.setTypefaceStyle(4);
        LinearLayout.LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.topMargin = BaseActivity.tranWidth(4);
        addView(imageView, params1);
        addView(textView, params2);
    }

    public void setTabModel(TabModel tabModel) {
        name = tabModel.getName();
        selectName = tabModel.getSelectName();
        icon = getContext().getResources().getDrawable(tabModel.getIcon());
        selectIcon = getContext().getResources().getDrawable(tabModel.getSelectIcon());
        nameColor = getContext().getResources().getColor(tabModel.getColor());
        selectNameColor = getContext().getResources().getColor(tabModel.getSelectColor());
        size = tabModel.getSize();
        // selectEndColor is set only here. Views styled purely from XML keep 0, so their selected
        // gradient ends at color value 0.
        selectEndColor = getContext().getResources().getColor(tabModel.getSelectEndColor());
        setSelectTab(false);
    }


    public void setSelectTab(boolean b) {
        // Both color pairs are set before the state. The unselected pair uses nameColor twice,
        // giving a solid color, and the selected pair fades from selectNameColor to
        // selectEndColor. setSelected then makes the label pick the matching pair.
        textView.setUnSelectColor(nameColor, nameColor);
        textView.setColor(selectNameColor, selectEndColor);
        textView.setSelected(b);
        if (b) {
            imageView.setImageDrawable(selectIcon);
        } else {
            imageView.setImageDrawable(icon);
        }
        // The cast holds because cretaView added imageView to this LinearLayout with LinearLayout
        // params. The square side is refreshed on each call, so a new size from setTabModel
        // applies.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = (int) size;
        layoutParams.height = (int) size;
        imageView.setLayoutParams(layoutParams);
        // The label size is fixed at 10 sp, independent of size, and the label text is name in
        // both states.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        WidgetUtil.setText(textView, name);
    }

    public void setSelectTab() {
        setSelectTab(true);
    }
}
