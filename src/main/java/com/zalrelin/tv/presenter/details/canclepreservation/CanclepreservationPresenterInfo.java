/*
 * Contract for posting a cancel request built from string key-value pairs.
 */
package com.zalrelin.tv.presenter.details.canclepreservation;

import java.util.Map;

public interface CanclepreservationPresenterInfo {

    public void doPost(Map<String,String> map);
}
