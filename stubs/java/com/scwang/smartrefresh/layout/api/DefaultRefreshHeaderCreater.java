/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): makes the header of a layout that was given none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
