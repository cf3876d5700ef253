/*
 * Contract for requesting channel details with string query parameters.
 */
package com.zalrelin.tv.presenter.details.chandetails;

import java.util.Map;

public interface ChanDetailsPresenterInfo {
    public void doGet(Map<String, String> map);
}
