/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): a spinner and a text shown while refreshing. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalIndicator;

public class ClassicsHeader extends InternalIndicator implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context, "正在刷新...");
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // The style is ignored here; the library's header moves by it.
        return this;
    }
}
