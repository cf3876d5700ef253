/*
 * Callback pair for a user-home request: an error message or a UserHomeBean result.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.tv.bean.UserHomeBean;

public interface MyHomeViewInfo {
    void onError(String msg);

    void codeSuccess(UserHomeBean data);
}
