/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): a spinner shown while loading more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalIndicator;

public class BallPulseFooter extends InternalIndicator implements RefreshFooter {
    public BallPulseFooter(Context context) {
        super(context, null);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        // The style is ignored here; the library's footer moves by it.
        return this;
    }
}
