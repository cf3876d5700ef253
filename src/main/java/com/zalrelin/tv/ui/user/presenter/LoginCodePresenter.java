/*
 * Loads the channel list from /appChannel/getList, adding the user id when logged in, and reports
 * the outcome to the attached view. The view's loading indicator is shown before the request and
 * hidden on either outcome, just before sendALiSuccess or sendALiFail is called.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginCodePresenter extends BasePresenter<LoginCodeContract.View> implements LoginCodeContract.Presenter {

    /**
     * Last channel list received; written only when a success arrives while the view is attached.
     */
    List<ChannelDetailBean> userList;

    @Override
    public void sendALiMsgCode(int channelId) {
        Map<String, Object> params = new HashMap<>();
        // Logged-out callers send an empty parameter map.
        if (App.isLogin()) {
            params.put("userId", App.getUserId());
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        DankerHttp.request(RequestMethod.GET,
                Url.getFullUrl("/appChannel/getList/v1.0"), null, params, false,
                new BaseModelResponse<List<ChannelDetailBean>>() {
                    @Override
                    public void onSuccessT(int return_code, List<ChannelDetailBean> userList, BaseRequest request) {
                        // A response that arrives after the view has detached is dropped, list
                        // included.
                        if (isViewAttached()) {
                            LoginCodePresenter.this.userList = userList;
                            getView().hideLoading();
                            getView().sendALiSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().sendALiFail(getBaseBean());
                        }
                    }
                });
    }
}
