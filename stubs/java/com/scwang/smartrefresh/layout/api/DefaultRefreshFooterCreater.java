/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): makes the footer of a layout that was given none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
