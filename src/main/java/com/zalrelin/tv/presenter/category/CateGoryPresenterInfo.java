/*
 * Presenter contract: cateR requests the given url with a string parameter map.
 */
package com.zalrelin.tv.presenter.category;

import java.util.Map;

public interface CateGoryPresenterInfo {

    void cateR(String url, Map<String, String> map);
}
