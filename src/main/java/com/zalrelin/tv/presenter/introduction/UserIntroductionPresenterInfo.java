/*
 * Contract for fetching user introduction data with string parameters.
 */
package com.zalrelin.tv.presenter.introduction;

import java.util.Map;

public interface UserIntroductionPresenterInfo {
    public void doGet(Map<String,String> map);
}
