/*
 * Returns a string result; VerfyCodeClickListener passes it the raw captcha response JSON.
 */
package com.zalrelin.tv.callback;

public interface ResultCallBack {
    void getResult(String result);
}
