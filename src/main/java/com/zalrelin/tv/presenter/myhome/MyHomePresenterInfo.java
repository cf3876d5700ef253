/*
 * Contract MyHomePresenter fulfils: OnGet passes one request map to the model.
 */
package com.zalrelin.tv.presenter.myhome;

import java.util.Map;

public interface MyHomePresenterInfo {
    void OnGet(Map<String,String> map);
}
