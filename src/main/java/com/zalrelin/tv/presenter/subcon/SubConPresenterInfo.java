/*
 * Contract for SubConPresenter: one subConGet call taking an object-valued map.
 */
package com.zalrelin.tv.presenter.subcon;

import java.util.Map;

public interface SubConPresenterInfo {
    void subConGet(Map<String,Object> map);
}
