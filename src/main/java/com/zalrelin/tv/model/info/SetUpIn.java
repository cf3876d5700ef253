/*
 * Listener with separate success callbacks for ClauseBean and HelpBean results and a shared
 * onError message callback.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.ClauseBean;
import com.zalrelin.tv.model.bean.HelpBean;

public interface SetUpIn {
    void onSuccess(ClauseBean beans);

    void onHelpSuccess(HelpBean beans);

    void onError(String msg);
}
