/*
 * Declares an activity that inherits all its behavior from WXCallbackActivity, unchanged.
 */
package com.zalrelin.tv.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
