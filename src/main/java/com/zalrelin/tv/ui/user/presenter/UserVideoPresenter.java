/*
 * Loads a user's video list in three modes (all videos, uploaded videos and liked videos), each
 * with a first-page call and a load-more call. A first-page call records the mode in type, resets
 * page to 0, shows the loading indicator and hands the result to bindVideo. A load-more call
 * reuses the current page and hands the result to loadMoreVideo, so it only makes sense after the
 * first-page call of the same mode. Every success handler wraps the response as a UserHomeBean and
 * advances page only when the response held at least one video. Callbacks touch the view only
 * while it is still attached.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVideoPresenter extends BasePresenter<UserVideoContract.View> implements UserVideoContract.Presenter {
    /**
     * Count of pages received so far in the current mode; each request asks for page + 1 and only
     * a non-empty response advances it.
     */
    int page = 0;
    /**
     * Records which of the three lists was last loaded from its first page; the load-more methods
     * leave it unchanged.
     */
    public int type = 0;
    /**
     * Set by the caller before any request; both are copied as they are into every request's
     * parameters.
     */
    public String channelId, userId;

    /**
     * Requests the first page of all videos (page size 6) from getAllTV and passes it to
     * bindVideo.
     */
    @Override
    public void getAllVideo() {
        type = Constant.VideoList.TV_MODULE_ALL;
        page = 0;
        Map map = new HashMap();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        // Evaluated left to right as integer addition, then string concatenation: with page 0 this
        // sends "1", not "01".
        map.put("page", page + 1 + "");
        map.put("size", "6");
        map.put("str", "2");
        // The view may have been detached; showLoading is skipped then, but the request is still
        // sent.
        if (isViewAttached()) {
            getView().showLoading();
        }
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appChannel/getAllTV/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {

            @Override
            public void onSuccessT(int what, UserHomeBean userHomeBean, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().bindVideo(userHomeBean);
                    // Either the upTV or the topTV list having entries counts as a non-empty page.
                    // For example, 6 uploaded and 0 top videos still moves page from 0 to 1, so
                    // the next load-more asks for page 2.
                    if (userHomeBean.getUpTV() != null && !ListUtil.isEmpty(userHomeBean.getUpTV().getList())
                            || userHomeBean.getTopTV() != null && !ListUtil.isEmpty(userHomeBean.getTopTV().getList())) {
                        page++;
                    } else {
                        // An empty result leaves page unchanged, so a later load-more asks for the
                        // same page again.
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);//无数据
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Fetches the page after the last non-empty one without resetting page or showing the loading
     * indicator, and appends it via loadMoreVideo.
     */
    @Override
    public void getMoreAllVideo() {
        Map map = new HashMap();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", page + 1 + "");
        map.put("size", "6");
        map.put("str", "2");
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appChannel/getAllTV/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {

            @Override
            public void onSuccessT(int what, UserHomeBean userHomeBean, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().loadMoreVideo(userHomeBean);
                    if (userHomeBean.getUpTV() != null && !ListUtil.isEmpty(userHomeBean.getUpTV().getList())
                            || userHomeBean.getTopTV() != null && !ListUtil.isEmpty(userHomeBean.getTopTV().getList())) {
                        page++;
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);//无数据
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Requests the first page of uploaded videos from myUpTvList; that response arrives as raw
     * JSON text rather than a parsed bean.
     */
    @Override
    public void getUploadVideo() {
        type = Constant.VideoList.TV_MODULE_UPLOAD;
        page = 0;
        Map map = new HashMap();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", page + 1 + "");
        map.put("size", "6");
        map.put("str", "2");
        if (isViewAttached()) {
            getView().showLoading();
        }
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appChannel/myUpTvList/v1.0"), null, map, false, new BaseModelResponse<String>() {

            @Override
            public void onSuccessT(int what, String s, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    UserHomeBean userHomeBean = new UserHomeBean();
                    // Parses the "obj" field of the raw JSON as a VideoInfo and stores it as
                    // topTV. If parsing throws, the view is not updated and topTV stays unset.
                    try {
                        userHomeBean.setTopTV(JsonUtils.onFromJson(new JSONObject(s).getJSONObject("obj").toString()
                                , UserHomeBean.VideoInfo.class));
                        getView().bindVideo(userHomeBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only topTV is ever filled here, so the check depends on its list alone. A
                    // parse failure leaves topTV unset and therefore shows the no-more-data toast.
                    if (userHomeBean.getUpTV() != null && !ListUtil.isEmpty(userHomeBean.getUpTV().getList())
                            || userHomeBean.getTopTV() != null && !ListUtil.isEmpty(userHomeBean.getTopTV().getList())) {
                        page++;
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);//无数据
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Load-more for uploaded videos. It parses the response the same way as getUploadVideo but
     * appends via loadMoreVideo.
     */
    @Override
    public void getMoreUploadVideo() {
        Map map = new HashMap();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", page + 1 + "");
        map.put("size", "6");
        map.put("str", "2");
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appChannel/myUpTvList/v1.0"), null, map, false, new BaseModelResponse<String>() {

            @Override
            public void onSuccessT(int what, String s, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();

                    UserHomeBean userHomeBean = new UserHomeBean();
                    try {
                        userHomeBean.setTopTV(JsonUtils.onFromJson(new JSONObject(s).getJSONObject("obj").toString()
                                , UserHomeBean.VideoInfo.class));
                        getView().loadMoreVideo(userHomeBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (userHomeBean.getUpTV() != null && !ListUtil.isEmpty(userHomeBean.getUpTV().getList())
                            || userHomeBean.getTopTV() != null && !ListUtil.isEmpty(userHomeBean.getTopTV().getList())) {
                        page++;
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);//无数据
                    }
                }
            }

            // Unlike the all-videos handlers, this failure handler also toasts the message from
            // getBaseBean().
            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }

    /**
     * Requests the first page of liked videos from getListTop. Unlike the other two modes, it
     * sends no "str" parameter.
     */
    @Override
    public void getLikeVideo() {
        type = Constant.VideoList.TV_MODULE_LIKE;
        page = 0;
        Map map = new HashMap();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", page + 1 + "");
        map.put("size", "6");
        if (isViewAttached()) {
            getView().showLoading();
        }
        // This response is parsed straight into a VideoInfo. It is wrapped below as the topTV of a
        // fresh UserHomeBean, so the view gets the same shape as in the other modes.
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appChannel/getListTop/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean.VideoInfo>() {

            @Override
            public void onSuccessT(int what, UserHomeBean.VideoInfo videoInfo, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    UserHomeBean userHomeBean = new UserHomeBean();
                    userHomeBean.setTopTV(videoInfo);
                    getView().bindVideo(userHomeBean);

                    if (userHomeBean.getUpTV() != null && !ListUtil.isEmpty(userHomeBean.getUpTV().getList())
                            || userHomeBean.getTopTV() != null && !ListUtil.isEmpty(userHomeBean.getTopTV().getList())) {
                        page++;
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);//无数据
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }

    /**
     * Load-more for liked videos. It sends page + 1 without resetting page and passes the wrapped
     * result to loadMoreVideo.
     */
    @Override
    public void getMoreLikeVideo() {
        Map map = new HashMap();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", page + 1 + "");
        map.put("size", "6");
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appChannel/getListTop/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean.VideoInfo>() {

            @Override
            public void onSuccessT(int what, UserHomeBean.VideoInfo videoInfo, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    UserHomeBean userHomeBean = new UserHomeBean();
                    userHomeBean.setTopTV(videoInfo);
                    getView().loadMoreVideo(userHomeBean);

                    if (userHomeBean.getUpTV() != null && !ListUtil.isEmpty(userHomeBean.getUpTV().getList())
                            || userHomeBean.getTopTV() != null && !ListUtil.isEmpty(userHomeBean.getTopTV().getList())) {
                        page++;
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);//无数据
                    }

                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }
}
