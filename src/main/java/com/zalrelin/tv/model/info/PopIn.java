/*
 * Listener with onSuccess overloaded for CategoryBean and PopBean, chosen by static argument type,
 * plus separately named callbacks for PopFYBean and EmailRegiest results and one onError.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.bean.PopFYBean;

public interface PopIn {
    void onSuccess(CategoryBean beans);

    void onSuccess(PopBean pop);

    void onPopfySuccess(PopFYBean beans);

    void tuichuSuccess(EmailRegiest beans);

    void onError(String msg);
}
