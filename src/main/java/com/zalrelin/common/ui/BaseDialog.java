/*
 * Dialog base that makes the platform title divider transparent when it is built, and whose public
 * type field decides how findView looks up views.
 */
package com.zalrelin.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BaseDialog extends Dialog {
    public Context context;
    public int type;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        try {
            int dividerID = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public View findView(int id) {
        // A type of exactly 2003 searches the window; any other value, including the default 0,
        // uses the dialog's own lookup.
        return 2003 == this.type ? this.getWindow().findViewById(id) : super.findViewById(id);
    }
}
