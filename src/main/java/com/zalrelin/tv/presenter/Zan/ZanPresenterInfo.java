/*
 * Presenter contract: doGet starts a request with the given string parameter map.
 */
package com.zalrelin.tv.presenter.Zan;

import java.util.Map;

public interface ZanPresenterInfo {

    void doGet(Map<String, String> map);
}
