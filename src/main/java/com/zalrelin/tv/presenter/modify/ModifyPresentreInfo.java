/*
 * Contract ModifyPresenter fulfils: doGet sends one request map to the model.
 */
package com.zalrelin.tv.presenter.modify;

import java.util.Map;

public interface ModifyPresentreInfo {
    void doGet(Map<String,String> map);
}
