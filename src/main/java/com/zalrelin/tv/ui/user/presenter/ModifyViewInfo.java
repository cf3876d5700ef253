/*
 * Callback pair for a modify request: an error message or a ModifyBean result.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.tv.bean.ModifyBean;

public interface ModifyViewInfo {
    void onError(String msg);

    void codeSuccess(ModifyBean data);
}
