/*
 * A progress dialog contract: init with a Context, set the message and cancelability, then show
 * and dismiss it.
 */
package com.zalrelin.network;

import android.content.Context;

public interface INetDialog {
    void setCancelable(boolean cancelable);

    void setMessage(String... text);

    void init(Context context);

    boolean isShowing();

    void show();

    void dismiss();
}
