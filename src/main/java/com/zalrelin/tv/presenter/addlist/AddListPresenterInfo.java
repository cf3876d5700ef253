/*
 * Presenter contract: doGet starts a request with the given string parameter map.
 */
package com.zalrelin.tv.presenter.addlist;

import java.util.Map;

public interface AddListPresenterInfo {

    void doGet(Map<String, String> map);
}
