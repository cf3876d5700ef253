/*
 * Contract for SetUpPresenter: one subButtonGet call taking a string map.
 */
package com.zalrelin.tv.presenter.setup;

import java.util.Map;

public interface SetUpPresenterInfo {
    void subButtonGet(Map<String,String> map);
}
