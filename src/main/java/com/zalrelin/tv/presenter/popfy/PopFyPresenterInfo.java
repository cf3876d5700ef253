/*
 * Contract PopFyPresenter fulfils: doGet sends one request map to the model.
 */
package com.zalrelin.tv.presenter.popfy;

import java.util.Map;

public interface PopFyPresenterInfo {
    void doGet(Map<String,String> map);
}
