/*
 * Builds a full-width popup menu for a comment with delete, edit, report and cancel entries, and
 * all four forward their clicks to one listener supplied by the caller. Builder.create copies the
 * listener and the comment author's channel id onto the popup. It then calls updateDialog, which
 * shows delete and edit only when that author is the signed-in channel and attaches the listener
 * to all four entries.
 */
package com.zalrelin.tv.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;

public class DiscussMenuPop extends PopupWindow implements View.OnClickListener {
    private static final String TAG = DiscussMenuPop.class.getName();

    private Context context;

    private View layout_delete_discuss;
    private View layout_update_discuss;
    private View layout_inform;
    private View layout_cancel;

    View.OnClickListener onClickListener;
    private String fromChannelId;
    private String tvId;

    /**
     * Triggers the delete entry from code, running the caller's listener as if the entry had been
     * tapped. It has an effect only once updateDialog has attached that listener.
     */
    public void deleteAction() {
        if (layout_delete_discuss != null) {
            layout_delete_discuss.performClick();
        }
    }

    /**
     * 更新弹窗数据
     */
    public void updateDialog() {
        // The comparison is called on App's value, so a null fromChannelId counts as not self and
        // hides the owner-only entries.
        boolean isSelf = App.getChannelId().equals(fromChannelId);
        layout_delete_discuss.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        layout_update_discuss.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        // The caller's single listener receives every entry and must tell them apart by view id.
        layout_delete_discuss.setOnClickListener(onClickListener);
        layout_update_discuss.setOnClickListener(onClickListener);
        layout_inform.setOnClickListener(onClickListener);
        layout_cancel.setOnClickListener(onClickListener);
    }

    /**
     * 构造弹窗
     *
     * @param context
     */
    public DiscussMenuPop(Context context) {
        super(context);
        initDialog(context);
    }

    public void initDialog(Context context) {
        // A set background, together with outside-touchable and focusable, lets a tap outside the
        // popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.dialogWindowAnim);
        setOutsideTouchable(true);
        setFocusable(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_discuss_menu_dialog, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_delete_discuss = view.findViewById(R.id.layout_delete_discuss);
        layout_update_discuss = view.findViewById(R.id.layout_update_discuss);
        layout_inform = view.findViewById(R.id.layout_inform);
        layout_cancel = view.findViewById(R.id.layout_cancel);
    }

    @Override
    public void onClick(View v) {
    }

    public static class Builder {

        private Context context;
        private View.OnClickListener onClickListener;
        private String tvId;
        private String fromChannelId;

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFromChannelId(String fromChannelId) {
            this.fromChannelId = fromChannelId;
            return this;
        }

        public Builder setTvId(String tvId) {
            this.tvId = tvId;
            return this;
        }

        /**
         * The fields must be set before updateDialog, which reads fromChannelId and
         * onClickListener.
         */
        public DiscussMenuPop create() {
            DiscussMenuPop discussMenuPop = new DiscussMenuPop(this.context);
            discussMenuPop.onClickListener = this.onClickListener;
            discussMenuPop.fromChannelId = this.fromChannelId;
            discussMenuPop.tvId = this.tvId;
            discussMenuPop.updateDialog();
            return discussMenuPop;
        }
    }
}
