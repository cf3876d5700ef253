/*
 * Describes one tab's text and icon in its normal and selected states; values are set only in the
 * constructors and read through getters.
 */
package com.zalrelin.common.model;

/**
 * 底部 Tab：名称、文字颜色、图标（资源 id）和图标大小（px）
 */
public class TabModel {
    private String name;
    /**
     * Always set to the same value as name by the constructor.
     */
    private String selectName;
    private int color;
    private int selectColor;
    /**
     * Equals selectColor when the six-argument constructor is used, so the gradient runs from a
     * color to itself and draws as a solid color.
     */
    private int selectEndColor;
    /**
     * Drawable resource ids for the normal and selected states.
     */
    private int icon;
    private int selectIcon;
    private int size;

    /**
     * 选中文字为 selectColor 纯色
     */
    public TabModel(String name, int color, int selectColor, int icon, int selectIcon, int size) {
        this(name, color, selectColor, selectColor, icon, selectIcon, size);
    }

    /**
     * 选中文字为 selectColor 到 selectEndColor 的渐变
     */
    public TabModel(String name, int color, int selectColor, int selectEndColor, int icon, int selectIcon, int size) {
        this.name = name;
        this.selectName = name;
        this.color = color;
        this.selectColor = selectColor;
        this.selectEndColor = selectEndColor;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getSelectName() {
        return selectName;
    }

    public int getColor() {
        return color;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public int getSelectEndColor() {
        return selectEndColor;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getSize() {
        return size;
    }
}
