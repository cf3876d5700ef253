/*
 * Contract for posting a map of string parameters.
 */
package com.zalrelin.tv.presenter.fankui;

import java.util.Map;

public interface FanKuiPresenterInfo {
    public void emailrestPost(Map<String,String> map);

}
