/*
 * Shows a centered, full-width membership prompt that neither back nor an outside tap can close,
 * only its close view. The member button opens QuickLoginActivity when the user is logged out and
 * MemberActivity otherwise, and it leaves the dialog open. The constructor sets both cancel flags
 * to false, sets the dialog_need_member content, and then configures the window and click
 * handlers.
 */
package com.zalrelin.tv.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrelin.common.ui.BaseDialog;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.user.activity.MemberActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;

public class NeedMemberDialog extends BaseDialog {
    private static final String TAG = NeedMemberDialog.class.getName();
    public static final int MATCH_PARENT = -1;
    public static final int FILL_PARENT = -1;
    public static final int WRAP_CONTENT = -2;
    View layout_close, btn_to_member;

    public NeedMemberDialog(Context context) {
        super(context);
        checkType();
    }

    private void checkType() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_need_member);
        initDialog(context);
    }

    public void initDialog(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A width of -1 makes the dialog span the screen width.
        lp.width = MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        // The attributes are read again so the 0.75 dim is set on the current attributes.
        lp = window.getAttributes();
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);
        findView(R.id.layout_main);
        layout_close = findView(R.id.layout_close);
        btn_to_member = findView(R.id.iv_short);
        layout_close.setOnClickListener(v -> {
            dismiss();
        });
        btn_to_member.setOnClickListener(v -> {
            // Neither branch dismisses the dialog, so it is still showing when the user returns
            // from the login or member screen.
            if (!App.isLogin()) {
                context.startActivity(new Intent(context, QuickLoginActivity.class));
            } else {
                context.startActivity(new Intent(context, MemberActivity.class));
            }

        });

    }
}
