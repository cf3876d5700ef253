/*
 * Fetches the home video list in pages of 7 and passes each result to the attached view.
 * getVideoList starts over at page 1. getMoreVideoList builds the next request from the last
 * stored response, whose json and recNumStr values go into the query string. Both methods share
 * homeDataBean and page, and both change them only in a success callback while a view is attached.
 * So getMoreVideoList depends on an earlier successful getVideoList; until one has succeeded, it
 * runs getVideoList instead.
 */
package com.zalrelin.tv.ui.home.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.bean.HomeBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MainHomePresenter extends BasePresenter<MainHomeContract.View> implements MainHomeContract.Presenter {

    /**
     * Last response body, kept so the next getMoreVideoList call can send its json and recNumStr
     * values back. Null until the first success while the view is attached.
     */
    HomeBean.DataBean homeDataBean;
    /**
     * Next page number to request. It is sent only for logged-in users. Example: after
     * getVideoList succeeds, it goes from 1 to 2, so the next getMoreVideoList asks for page=2.
     */
    int page = 1;

    @Override
    public void getVideoList() {
        Map<String, String> param = new HashMap<>();
        // Resetting here starts a refresh from the first page, whatever earlier paging left
        // behind.
        page = 1;
        // Anonymous requests carry only uuId and size, with no channel, token or page.
        if (App.isLogin()) {
            param.put("channelId", App.getChannelId());
            param.put("tk", App.getToken());
            param.put("page", page + "");
        }
        param.put("uuId", App.getuuId());
        param.put("size", "7");
        if (isViewAttached()) getView().showLoading();
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appHomeCtr/list/v1.1"), null, param, false, new BaseModelResponse<HomeBean.DataBean>() {
            @Override
            public void onSuccessT(int what, HomeBean.DataBean homeDataBean, BaseRequest request) {
                try {
                    if (isViewAttached()) {
                        // Stored and counted only while the view is attached, so a response that
                        // arrives after detach does not move paging forward.
                        MainHomePresenter.this.homeDataBean = homeDataBean;
                        getView().hideLoading();
                        getView().bindVideoList(homeDataBean);
                        // Incremented after binding, so the next load-more asks for the following
                        // page.
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                    // getBaseBean() comes from the response base class and carries the server's
                    // failure details to the view.
                    getView().failGetVideoList(getBaseBean());
                }
            }
        });
    }

    @Override
    public void getMoreVideoList() {
        // With no earlier response there is no json or recNumStr to send, so the call falls back
        // to a fresh first-page load.
        if (homeDataBean == null) {
            getVideoList();
            return;
        }

        String url = Url.getFullUrl("/appHomeCtr/list/v1.1");
        Map<String, String> param = new HashMap<>();

        if (App.isLogin()) {
            param.put("channelId", App.getChannelId());
            param.put("tk", App.getToken());
            param.put("page", "" + page);
        }
        param.put("size", "7");
        param.put("uuId", App.getuuId());
        try {
            // Each present value is passed through URLEncoder with UTF-8 as a whole "name=value"
            // string and followed by '&'. A null value leaves its part out, so with both null the
            // URL ends in a bare '?'.
            url += "?" +
                    (homeDataBean.getJson() != null ? URLEncoder.encode("json=" + homeDataBean.getJson().toString(), "utf-8") + "&" : "") +
                    (homeDataBean.getRecNumStr() != null ? URLEncoder.encode("recNumStr=" + homeDataBean.getRecNumStr().toString(), "utf-8") + "&" : "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike getVideoList, no showLoading is called before this request, but both callbacks
        // still call hideLoading.
        DankerHttp.request(RequestMethod.GET, url, null, param, false, new BaseModelResponse<HomeBean.DataBean>() {
            @Override
            public void onSuccessT(int what, HomeBean.DataBean homeDataBean, BaseRequest request) {
                try {
                    if (isViewAttached()) {
                        MainHomePresenter.this.homeDataBean = homeDataBean;
                        getView().hideLoading();
                        // Results go to the view's append method rather than bindVideoList, so
                        // earlier items stay on screen.
                        getView().loadMoreVodeoList(homeDataBean);
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().failGetVideoList(getBaseBean());
                }
            }
        });
    }
}
