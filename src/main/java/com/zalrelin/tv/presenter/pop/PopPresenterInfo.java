package com.zalrelin.tv.presenter.pop;

import java.util.Map;

/**
 * Implemented by PopPresenter, which passes url and map3 to PopModel unchanged.
 */
public interface PopPresenterInfo {
    void popGet(String url, Map<String,String> map3);
}
