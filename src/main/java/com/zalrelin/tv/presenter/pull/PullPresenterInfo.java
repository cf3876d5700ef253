/*
 * Contract for PullPresenter: one call taking a string-to-string map.
 */
package com.zalrelin.tv.presenter.pull;

import java.util.Map;

public interface PullPresenterInfo {
    void tuiUrlGet(Map<String,String> map);
}
