/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): the view shown under the content while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
