/*
 * Contract LaterPresenter fulfils: send one request map to the model.
 */
package com.zalrelin.tv.presenter.later;

import java.util.Map;

public interface LaterPresenterInfo {
    void doGet(Map<String,String> map);
}
