/*
 * Loads video types from the server for two paged lists, the channel's own types and all types,
 * and also searches, adds and deletes types, delivering each result to the attached View. Each
 * list keeps a zero-based count of pages received: the get method resets it to 0 and asks for page
 * 1, each getMore asks for count plus one, and the count advances only when a non-empty page comes
 * back. Every request sends the channel id and token from App and goes through DankerHttp with
 * statusPageLayout. Responses that arrive after the view has detached are dropped.
 */
package com.zalrelin.tv.ui.upload.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.VideoTypeBean;
import com.zalrelin.tv.bean.VideoTypeInfoBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTypePresenter extends BasePresenter<VideoTypeContract.View> implements VideoTypeContract.Presenter {
    /**
     * Handed unchanged to every DankerHttp request; nothing in this class assigns it, so it has to
     * be set from outside before any call.
     */
    public StatusPageLayout statusPageLayout;
    /**
     * Holds the most recent first-page response for the channel's own types.
     */
    VideoTypeInfoBean.DataBean temp;
    // 我的分页页码
    int myPage = 0;
    // 我的分页数据量
    public int myPageCount = 15;
    // 所有分页数据量
    public int allPageCount = 50;
    // 所有分页页码
    int allPage = 0;


    @Override
    public void getMyVideoTypeList() {
        // Resets paging before the request, so getMoreMyVideoTypeList resumes from page 2 only
        // after this first page has come back non-empty.
        myPage = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        // The page is sent one-based as a string; the expression is evaluated left to right, so
        // with myPage 0 it gives 0 + 1 = 1 and then "1", not "01".
        map.put("page", myPage + 1 + "");
        map.put("size", myPageCount);
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelTvTypeRel/getList"),
                statusPageLayout, map, false, new BaseModelResponse<VideoTypeInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int code, VideoTypeInfoBean.DataBean dataBean, BaseRequest baseRequest) {
                        // When the view has detached during the request, all UI work is skipped
                        // and myPage stays unchanged.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            List<VideoTypeBean> list = new ArrayList<>();
                            VideoTypePresenter.this.temp = dataBean;
                            // Only a non-empty page advances myPage; a null or empty result still
                            // binds an empty list to the view.
                            if (VideoTypePresenter.this.temp != null
                                    && !ListUtil.isEmpty(VideoTypePresenter.this.temp.getList())) {
                                list = VideoTypePresenter.this.temp.getList();
                                myPage++;
                            }
                            getView().bindMyVideoTypeList(list);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        // Runs the base failure handling first, then hands the view the base bean
                        // from this response.
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            getView().failGetMyVideoTypeList(getBaseBean());
                        }
                    }
                });
    }

    @Override
    public void getAllVideoTypeList() {
        // Same reset-then-request-page-1 flow as the channel list, but against all types with
        // pages of 50.
        allPage = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", allPage + 1 + "");
        map.put("size", allPageCount);
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/tvTypeNew/getList"),
                statusPageLayout, map, false, new BaseModelResponse<VideoTypeInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int code, VideoTypeInfoBean.DataBean dataBean, BaseRequest baseRequest) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            List<VideoTypeBean> list = new ArrayList<>();
                            if (dataBean != null && !ListUtil.isEmpty(dataBean.getList())) {
                                list = dataBean.getList();
                                allPage++;
                            }
                            getView().bindAllVideoTypeList(list);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            getView().failGetAllVideoTypeList(getBaseBean());
                        }
                    }
                });
    }

    @Override
    public void getMoreAllVideoTypeList() {
        // Asks for the page after the last non-empty one: after two successful pages allPage is 2,
        // so page "3" is requested. Calling this before any successful first load asks for page 1.
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", allPage + 1 + "");
        map.put("size", allPageCount);
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/tvTypeNew/getList"),
                statusPageLayout, map, false, new BaseModelResponse<VideoTypeInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int code, VideoTypeInfoBean.DataBean dataBean, BaseRequest baseRequest) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            List<VideoTypeBean> list = new ArrayList<>();
                            if (dataBean != null && !ListUtil.isEmpty(dataBean.getList())) {
                                list = dataBean.getList();
                                allPage++;
                            } else {
                                ToastUtil.toast(App.getContext(), R.string.no_more_data);
                            }
                            // Called even when the list is empty.
                            getView().loadMoreAllVideoTypeList(list);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            // A failed load-more only hides loading; unlike the first-page load,
                            // the view gets no failure callback.
                            getView().hideLoading();

                        }
                    }
                });

    }

    @Override
    public void addVideoType(String name) {
        // Sends the new type's name as is, with no paging, and hands the server's returned bean to
        // the view.
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("name", name);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/tvTypeNew/ad"),
                statusPageLayout, map, false, new BaseModelResponse<VideoTypeBean>() {
                    @Override
                    public void onSuccessT(int code, VideoTypeBean videoTypeBean, BaseRequest baseRequest) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().addVideoTypeSuccess(videoTypeBean);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            // On failure the view is only told to stop loading, so nothing is
                            // added.
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void getMoreMyVideoTypeList() {
        // Same paging rule as getMoreAllVideoTypeList, applied to the channel's own list with
        // myPage and pages of 15.
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", myPage + 1 + "");
        map.put("size", myPageCount);
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelTvTypeRel/getList"),
                statusPageLayout, map, false, new BaseModelResponse<VideoTypeInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int code, VideoTypeInfoBean.DataBean dataBean, BaseRequest baseRequest) {
                        if (isViewAttached()) {
                            List<VideoTypeBean> list = new ArrayList<>();
                            getView().hideLoading();
                            if (dataBean != null && !ListUtil.isEmpty(dataBean.getList())) {
                                list = dataBean.getList();
                                myPage++;
                            } else {
                                // As for all types, an empty page leaves myPage unchanged and
                                // shows the no-more-data toast.
                                ToastUtil.toast(App.getContext(), R.string.no_more_data);
                            }
                            getView().loadMoreMyVideoTypeList(list);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });

    }

    @Override
    public void deleteVideoType(final long id) {
        // id is final so the success callback can rebuild a bean from it; the response body string
        // is ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("id", id);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/channelTvTypeRel/del"),
                statusPageLayout, map, false, new BaseModelResponse<String>() {
                    @Override
                    public void onSuccessT(int code, String s, BaseRequest baseRequest) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The view receives a new bean with only the id set, so it has to find
                            // the removed item by id; an identity match would never succeed.
                            VideoTypeBean typeBean = new VideoTypeBean();
                            typeBean.setId(id);
                            getView().deleteVideoTypeSuccess(typeBean);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void searchVideoType(String keyword) {
        // Search always asks for the first page of 5 results, uses POST unlike the list fetches,
        // and leaves myPage and allPage untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("mu", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", "1");
        map.put("size", "5");
        map.put("name", keyword);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/tvTypeNew/jiansuo"),
                statusPageLayout, map, false, new BaseModelResponse<VideoTypeInfoBean.DataBean>() {
                    @Override
                    public void onSuccessT(int code, VideoTypeInfoBean.DataBean dataBean, BaseRequest baseRequest) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            List<VideoTypeBean> list = new ArrayList<>();
                            if (dataBean != null && !ListUtil.isEmpty(dataBean.getList())) {
                                list = dataBean.getList();
                            }
                            getView().bindSearchVideoTypeList(list);
                        }
                    }

                    @Override
                    public void onFailed(int code, BaseRequest baseRequest) {
                        super.onFailed(code, baseRequest);
                        if (isViewAttached()) {
                            // A failed search still delivers an empty list, so the view shows it
                            // the same way as a search with no matches.
                            getView().bindSearchVideoTypeList(new ArrayList<VideoTypeBean>());
                        }
                    }
                });
    }
}
