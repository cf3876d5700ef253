/*
 * Bottom-anchored menu dialog for a play list detail screen that shows one action row (add to play
 * list, remove saved video or delete video) plus a cancel row. The nested Builder collects the
 * listener, channel id, saved flag and other values. It then constructs the dialog, whose
 * constructor inflates the layout and wires the clicks, copies the values in, and only after that
 * calls updateDialog so the visible row depends on them. A click on an action row is forwarded to
 * the supplied listener with the clicked view, then the dialog dismisses itself; cancel only
 * dismisses.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;

public class PlayListDetailTitleMenuDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = PlayListDetailTitleMenuDialog.class.getName();

    private Context context;
    private final  int FILL_PARENT = WindowManager.LayoutParams.FILL_PARENT;
    private final  int MATCH_PARENT = WindowManager.LayoutParams.MATCH_PARENT;
    private final  int WRAP_CONTENT = WindowManager.LayoutParams.WRAP_CONTENT;
    public static final int TYPE_NORMAL = 0;
    private int showType = TYPE_NORMAL;

    private View layout_remove_video;
    private View layout_add_play_list;
    private View layout_delete_video;
    private View layout_cancel;

    private View.OnClickListener onClickListener;
    private String id;
    private String channelId;
    private boolean isPlayListSaved;

    public PlayListDetailTitleMenuDialog(Context context) {
        super(context);
        initDialog(context);
        initWindowParams();
    }

    /**
     * All four rows share this dialog as their click handler, so onClick decides by view id
     * whether a click is forwarded or only closes the dialog.
     */
    public void initDialog(Context context){
        this.context = context;
        setContentView(R.layout.view_play_list_detail_menu_dialog);
        layout_remove_video = findViewById(R.id.layout_remove_video);
        layout_remove_video.setOnClickListener(this);
        layout_add_play_list = findViewById(R.id.layout_add_play_list);
        layout_add_play_list.setOnClickListener(this);
        layout_delete_video = findViewById(R.id.layout_delete_video);
        layout_delete_video.setOnClickListener(this);
        layout_cancel = findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(this);

    }

    /**
     * Picks the action row by fixed precedence: logged out shows add; logged in as the owner of
     * channelId shows delete; otherwise a saved list shows remove, else add. Each branch only
     * makes a row visible and returns, never hiding one, so any starting visibility comes from the
     * layout.
     */
    public void updateDialog() {
        layout_cancel.setVisibility(View.VISIBLE);
        if (!App.isLogin()) {
            layout_add_play_list.setVisibility(View.VISIBLE);
            return;
        }

        String loginChannelId = App.getChannelId();
        // The string concatenation turns a null channelId into the text "null" instead of
        // throwing, so a null id only matches a login id with that exact text.
        if (loginChannelId.equals("" + channelId)) {
            layout_delete_video.setVisibility(View.VISIBLE);
            return;
        }

        if (isPlayListSaved) {
            layout_remove_video.setVisibility(View.VISIBLE);
            return;
        }

        layout_add_play_list.setVisibility(View.VISIBLE);
    }

    /**
     * Full width, pinned to the bottom, fully transparent window background so only the layout
     * draws, and a dim amount of 0.75 on whatever lies behind.
     */
    private void initWindowParams(){
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogWindowAnim);  //添加动画
        Drawable d = new ColorDrawable(Color.argb(0,0,0,0));
        window.setBackgroundDrawable(d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount=0.75f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

        // Add, remove and delete all pass the clicked view on, so the caller tells the action
        // apart by its id; the listener is optional and the dialog dismisses either way.
        switch (view.getId()){
            case R.id.layout_add_play_list:
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.layout_remove_video:
            case R.id.layout_delete_video:
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.layout_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public static class Builder{

        private View.OnClickListener onClickListener;
        private int showType = TYPE_NORMAL;
        private Context context;
        private String id;
        private String channelId;
        private boolean isPlayListSaved;


        public Builder(Context context){
            this.context = context;
        }

        public Builder setIsPlayListSaved(boolean isPlayListSaved) {
            this.isPlayListSaved = isPlayListSaved;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener){
            this.onClickListener = listener;
            return this;
        }

        public Builder setShowType(int showType){
            this.showType = showType;
            return this;
        }

        public Builder setChannelId(String id){
            this.channelId = id;
            return this;
        }

        public Builder setId(String id){
            this.id = id;
            return this;
        }

        /**
         * updateDialog must come after the field copies because it reads channelId and
         * isPlayListSaved; run earlier, it would pick the row from a null id and an unsaved flag.
         */
        public PlayListDetailTitleMenuDialog create(){
            PlayListDetailTitleMenuDialog dialog = new PlayListDetailTitleMenuDialog(context);
            dialog.showType = this.showType;
            dialog.channelId = this.channelId;
            dialog.isPlayListSaved = this.isPlayListSaved;
            dialog.id = this.id;
            dialog.onClickListener = this.onClickListener;
            dialog.updateDialog();
            return dialog;
        }

    }

}
