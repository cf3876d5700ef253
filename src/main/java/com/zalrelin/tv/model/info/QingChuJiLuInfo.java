/*
 * Listener with onSuccess overloaded for ScavengingRecordBean and SetUpBean; which one runs
 * depends on the argument's static type.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.bean.SetUpBean;

public interface QingChuJiLuInfo {
    void onSuccess(ScavengingRecordBean beans);

    void onSuccess(SetUpBean beans);

    void onError(String msg);
}
