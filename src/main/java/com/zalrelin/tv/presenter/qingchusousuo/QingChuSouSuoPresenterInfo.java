/*
 * Contract for QingChuSouSuoPrensenter: one doPost call taking a string map.
 */
package com.zalrelin.tv.presenter.qingchusousuo;

import java.util.Map;

public interface QingChuSouSuoPresenterInfo {
    void doPost(Map<String,String> map);
}
