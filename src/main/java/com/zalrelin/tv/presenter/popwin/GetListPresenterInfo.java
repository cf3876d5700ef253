/*
 * Contract GetListPresenter fulfils: getListPost sends one request map onward.
 */
package com.zalrelin.tv.presenter.popwin;

import java.util.Map;

public interface GetListPresenterInfo {
    void getListPost(Map<String,String> map);
}
