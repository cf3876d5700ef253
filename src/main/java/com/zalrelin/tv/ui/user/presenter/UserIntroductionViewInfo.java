/*
 * Callback pair for a user-introduction request: an error message or a UserIntroductionBean
 * result.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.tv.bean.UserIntroductionBean;

public interface UserIntroductionViewInfo {
    void onError(String msg);

    void codeSuccess(UserIntroductionBean data);
}
