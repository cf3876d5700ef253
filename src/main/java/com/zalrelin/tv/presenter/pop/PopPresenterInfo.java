package com.zalrelin.tv.presenter.pop;

import java.util.Map;

/**
 * Implemented by PopPresenter, which passes isTrue and map3 to PopModel unchanged.
 */
public interface PopPresenterInfo {
    void popGet(String isTrue, Map<String,String> map3);
}
