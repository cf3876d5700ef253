/*
 * Contract for submitting a preservation request as string parameters.
 */
package com.zalrelin.tv.presenter.details.preservation;

import java.util.Map;

public interface PreservationPresenterInfo {

    public void preser(Map<String,String> map);
}
