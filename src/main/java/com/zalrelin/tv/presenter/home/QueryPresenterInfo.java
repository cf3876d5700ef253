/*
 * Contract for a query taking string parameters.
 */
package com.zalrelin.tv.presenter.home;

import java.util.Map;

public interface QueryPresenterInfo {
    public void doGet(Map<String,String> map);
}
