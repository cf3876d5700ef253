/*
 * Contract for UpLoadPresenters: one doPost call taking a string map.
 */
package com.zalrelin.tv.presenter.upload;

import java.util.Map;

public interface UpLoadPresenterInfo {
    void doPost(Map<String,String> map);
}
