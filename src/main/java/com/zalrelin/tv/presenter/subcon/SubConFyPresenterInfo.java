/*
 * Contract for SubConFyPresenter: one subfyGet call taking a string map.
 */
package com.zalrelin.tv.presenter.subcon;

import java.util.Map;

public interface SubConFyPresenterInfo {
    void subfyGet(Map<String,String> map);
}
