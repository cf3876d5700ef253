/*
 * Defines the state codes that AllCast reports and the two calls it makes on the UI: a plain text
 * message, and a state code with an optional extra that may be null.
 */
package com.zalrelin.tv.ui.home.presenter;

/**
 * 投屏状态回调给界面
 */
public interface IUIUpdateListener {
    int STATE_SEARCH_SUCCESS = 1;
    int STATE_SEARCH_ERROR = 2;
    int STATE_SEARCH_NO_RESULT = 3;
    int STATE_CONNECT_SUCCESS = 10;
    int STATE_DISCONNECT = 11;
    int STATE_CONNECT_FAILURE = 12;
    int STATE_PLAY = 20;
    int STATE_PLAY_ERROR = 26;
    int STATE_LOADING = 27;

    void onUpdateText(String message);

    /**
     * @param what  上面的状态
     * @param extra 状态附带的文字或数据
     */
    void onUpdateState(int what, Object extra);
}
