/*
 * Lists the channels open to the user and switches the logged-in session to a chosen one.
 * getUserChannelList fetches the list from /appChannel/getList, and changeChannel asks
 * /channelInfo/changeChannel to switch, then rewrites the stored login from the response. Both
 * show the view's loading indicator first and hide it on either outcome. Both report failures
 * through failGetUserChannelList, so that callback alone does not tell the view which call failed.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectUserChannelPresenter extends BasePresenter<SelectUserChannelContract.View> implements SelectUserChannelContract.Presenter {

    /**
     * Last channel list received while the view was attached.
     */
    List<ChannelDetailBean> userList;

    @Override
    public void getUserChannelList() {
        Map<String, Object> params = new HashMap<>();
        // Logged-out callers send no user id.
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
                        if (isViewAttached()) {
                            SelectUserChannelPresenter.this.userList = userList;
                            getView().hideLoading();
                            getView().bindUserChannelList(userList);
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().failGetUserChannelList(getBaseBean());
                        }
                    }
                });
    }

    @Override
    public void changeChannel(ChannelDetailBean channelDetailBean) {
        // A null selection returns with no request and no loading indicator.
        if (channelDetailBean == null) {
            return;
        }
        // The id and owner are read before the request because the callback writes them into the
        // stored user.
        int channelId = channelDetailBean.getId();
        int userId = channelDetailBean.getUserId();
        Map<String, Object> params = new HashMap<>();
        // The switch parameters, including the current channel as zjChannelId and the token, are
        // sent only when logged in; otherwise the request goes out with none.
        if (App.isLogin()) {
            params.put("channelId", "" + channelId);
            params.put("userId", "" + userId);
            params.put("zjChannelId", App.getChannelId());
            params.put("tk", App.getToken());
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        DankerHttp.request(RequestMethod.GET,
                Url.getFullUrl("/channelInfo/changeChannel/v1.0"), null, params, false,
                new BaseModelResponse<LoginBean.DataBean>() {
                    @Override
                    public void onSuccessT(int return_code, LoginBean.DataBean bean, BaseRequest request) {
                        // The server has switched the session, so the stored login takes the new
                        // token and channel even when the view has gone meanwhile.
                        // App.getUser() is changed in place and saved before RXBUS_LOGIN_SUCCESS is
                        // posted, so both the stored info and the subscribers carry them.
                        LoginBean.DataBean user = App.getUser();
                        // Takes the search history and token from the response, and stores the
                        // chosen channel object itself.
                        user.setSearchHistory(bean.getSearchHistory());
                        user.setToken(bean.getToken());
                        user.setChannel(channelDetailBean);
                        LoginBean.DataBean.UserBean newUser = user.getUser();
                        // The nested user record takes the chosen channel's id and owner id, so
                        // the saved user carries the new channel.
                        newUser.setChannelId(channelId);
                        newUser.setId(userId);
                        App.saveloginInfo(user);
                        RxBus.get().post("RXBUS_LOGIN_SUCCESS", user);
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().changeChannelSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A failed switch uses the same failure callback as a failed list
                            // load.
                            getView().failGetUserChannelList(getBaseBean());
                        }
                    }
                });
    }


    @Override
    public void logOut() {
    }
}
