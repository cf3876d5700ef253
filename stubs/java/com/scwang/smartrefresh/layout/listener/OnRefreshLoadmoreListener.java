/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served). */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
