/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): a spinner and a text shown while loading more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalIndicator;

public class ClassicsFooter extends InternalIndicator implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context, "正在加载...");
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // The style is ignored here; the library's footer moves by it.
        return this;
    }
}
