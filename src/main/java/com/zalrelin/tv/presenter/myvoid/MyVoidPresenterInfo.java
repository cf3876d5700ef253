/*
 * Contract MyVoidPrenter fulfils: OnGet passes one request map to the model.
 */
package com.zalrelin.tv.presenter.myvoid;

import java.util.Map;

public interface MyVoidPresenterInfo {
    void OnGet(Map<String,String> map);
}
