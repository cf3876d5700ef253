/*
 * Contract AddLaterPresenter fulfils: doPost sends one request map onward.
 */
package com.zalrelin.tv.presenter.popwin;

import java.util.Map;

public interface AddLaterPresenterInfo {
    void doPost(Map<String,String> map);
}
