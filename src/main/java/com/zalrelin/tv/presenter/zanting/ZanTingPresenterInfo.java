/*
 * Contract for ZanTingPresenter: one Get call taking a string map.
 */
package com.zalrelin.tv.presenter.zanting;

import java.util.Map;

public interface ZanTingPresenterInfo {
    void Get(Map<String,String> map);
}
