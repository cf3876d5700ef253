/*
 * Presenter contract: doGet starts a request with the given string parameter map.
 */
package com.zalrelin.tv.presenter.cai;

import java.util.Map;

public interface CaiPresenterInfo {

    void doGet(Map<String, String> map);
}
