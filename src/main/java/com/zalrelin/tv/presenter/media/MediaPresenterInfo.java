/*
 * Contract MediaPresenter fulfils: OnGet sends one request map to the model.
 */
package com.zalrelin.tv.presenter.media;

import java.util.Map;

public interface MediaPresenterInfo {
    void OnGet(Map<String,String> map);
}
