/*
 * Presenter contract: clauseRequest starts a request with an Object-valued parameter map.
 */
package com.zalrelin.tv.presenter.clause;

import java.util.Map;

public interface ClausePresenterInfo {

    void clauseRequest(Map<String,Object> map);
}
