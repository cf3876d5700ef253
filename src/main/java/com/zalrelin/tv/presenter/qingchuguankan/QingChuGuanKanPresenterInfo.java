/*
 * Contract for QingChuGuanKanPresenter: one doPost call taking a string map.
 */
package com.zalrelin.tv.presenter.qingchuguankan;

import java.util.Map;

public interface QingChuGuanKanPresenterInfo {
    void doPost(Map<String,String> map);
}
