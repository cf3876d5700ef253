/*
 * Wraps one list row and finds child views by id, caching each lookup so that rebinding a recycled
 * row does not search the view tree again. Every setter goes through getView and returns this, so
 * calls chain, e.g. holder.setText(a, x).setVisible(b, false).
 */
package com.zalrelin.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 缓存子 View，并提供常用的设置方法
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. It lasts as long as the holder, which RecyclerView reuses for many items.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If the id is not in the row, null is stored and returned, so the next call searches
        // again and the setters below throw on that null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: the caller's expected type must match the real view, or a
        // ClassCastException is thrown where the result is used.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setTextHtml(int viewId, String html) {
        ((TextView) getView(viewId)).setText(Html.fromHtml(html));
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * colorRes is a resource id, resolved to a color value through the row's context before it is
     * applied.
     */
    public CommonViewHolder setTextColorRes(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    public CommonViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * true 为 VISIBLE，false 为 GONE
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE directly, for when the hidden view must keep its
     * space.
     */
    public CommonViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * For a view the caller already holds; it does not touch the id cache.
     */
    public CommonViewHolder setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }
}
