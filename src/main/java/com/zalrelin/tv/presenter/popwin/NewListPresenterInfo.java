/*
 * Contract NewListPresenter fulfils: doPost sends one request map onward.
 */
package com.zalrelin.tv.presenter.popwin;

import java.util.Map;

public interface NewListPresenterInfo {
    void doPost(Map<String,String> map);
}
