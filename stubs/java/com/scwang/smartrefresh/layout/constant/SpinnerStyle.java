/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): how a header or footer moves while pulled. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
