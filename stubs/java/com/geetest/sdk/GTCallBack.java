/* Stand-in for the Geetest captcha SDK (not served): called after the captcha dialog has closed. */
package com.geetest.sdk;

public interface GTCallBack {
    void onCallBack();
}
