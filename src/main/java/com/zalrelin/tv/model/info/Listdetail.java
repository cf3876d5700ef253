/*
 * Listener with three onSuccess overloads, for Subsc, Zan and CancleSubBean; Java picks among them
 * by the argument's static type.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.Subsc;
import com.zalrelin.tv.model.bean.Zan;

public interface Listdetail {
    void onSuccess(Subsc beans);

    void onSuccess(Zan beans);

    /**
     * A second Zan result needs its own name because an onSuccess(Zan) overload already exists.
     */
    void onCaiSuccess(Zan body);

    void onSuccess(CancleSubBean beans);

    void onError(String msg);
}
