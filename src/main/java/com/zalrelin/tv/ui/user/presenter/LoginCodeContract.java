/*
 * Pairs the view and presenter contracts for a request keyed by channel id, where the view hears
 * success, or failure with its BaseBean.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BaseView;
import com.zalrelin.network.model.BaseBean;

public class LoginCodeContract {

    public interface View extends BaseView {

        void sendALiSuccess();

       void sendALiFail(BaseBean data);
    }

    public interface Presenter {

        void sendALiMsgCode(int channelId);
    }
}
