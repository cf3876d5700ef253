/*
 * Listener with onSuccess overloaded for SubContextFY and SubContextBean, chosen by the argument's
 * static type, plus onError.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.SubContextBean;
import com.zalrelin.tv.model.bean.SubContextFY;

public interface SubIn {
    void onSuccess(SubContextFY beans);

    void onSuccess(SubContextBean beans);

    void onError(String msg);
}
