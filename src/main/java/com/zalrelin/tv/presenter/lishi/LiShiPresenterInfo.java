/*
 * Contract LiShiPrensenter fulfils: hand one request map to the model.
 */
package com.zalrelin.tv.presenter.lishi;

import java.util.Map;

public interface LiShiPresenterInfo {
    void doGet(Map<String,String> map);
}
