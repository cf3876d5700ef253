/*
 * Declares an activity that inherits all its behavior from WBShareCallBackActivity, adding
 * nothing.
 */
package com.zalrelin.tv.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
