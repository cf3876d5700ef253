/*
 * Drives a paged playlist screen for one user in a channel, fetching six items per request from
 * one of four sources (all, created, saved, or a selected module) and pushing results to the
 * attached view. Each source has a first-load method and a load-more method. The first-load method
 * records the active mode, resets the page counter and shows loading; the load-more method reuses
 * that state, so the first-load method must run before its matching load-more. The shared fields
 * page and obj9Size change only inside success callbacks while a view is attached.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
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

public class UserPlayListPresenter extends BasePresenter<UserPlayListContract.View> implements UserPlayListContract.Presenter {
    /**
     * Not assigned in this class; sent as the channelId value in every request, so it should hold
     * the target channel before any load starts.
     */
    public String channelId;
    public String userId;

    /**
     * Module id given to getSelectModel9, kept so getMoregetSelectModel9 can resend the same id.
     */
    private String id;
    /**
     * Count of pages already received for the active list. Most requests ask for page + 1, so
     * after a first successful load it is 1 and the next load-more asks for page 2. The
     * all-playlist load-more sends this value directly instead.
     */
    int page = 0;
    /**
     * Number of obj9 items in the last all-playlist response, or zero when that list came back
     * empty. It is sent as showSize and, together with page, decides whether getMoreAllPlayList
     * sends anything.
     */
    int obj9Size = 0;

    /**
     * Active list mode; each first-load method overwrites it, and getSelectModel9 stores its
     * caller's module type here for getMoregetSelectModel9 to send as tvModuleId.
     */
    public int type = 0;


    @Override
    public void getAllPlayList() {
        type = Constant.PlayList.TV_MODULE_ALL;
        // Resetting the counter restarts paging, so this request always asks for page 1 whatever
        // page an earlier mode had reached.
        this.page = 0;
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");
        if (isViewAttached()) {
            getView().showLoading();
        }

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getAllPlayList/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean data, BaseRequest baseRequest) {
                // Page and obj9Size are updated only if a view is still attached when the response
                // arrives; otherwise page stays put and the next load-more asks for the same page
                // again.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().bindPlayList(data);
                    // An empty obj9 list leaves page unchanged and zeroes obj9Size, which, while
                    // page is still 0, makes getMoreAllPlayList stop before sending. Example: a
                    // first response with 6 obj9 items sets obj9Size to 6 and page to 1.
                    if (ListUtil.isEmpty(data.getObj9())) {
                        obj9Size = 0;
                    } else {
                        obj9Size = data.getObj9().size();
                        page = page + 1;
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void getMoreAllPlayList() {
        // This stops only when nothing has loaded yet. Once page is nonzero, a request is still
        // sent even if the last response held no obj9 items.
        if (obj9Size == 0 && page == 0) {
            ToastUtil.toast(App.getContext(), R.string.no_more_data);
            if (isViewAttached()) {
                getView().hideLoading();
            }
            return;
        }
        // raw map: "page" is sent as a number
        Map map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        // Unlike the other load-more methods, this sends the current page count itself rather than
        // page + 1. After a first load of 6 items, this request carries page 1 and showSize 6.
        map.put("page", page);
        map.put("size", "6");
        map.put("showSize", "" + obj9Size);

        // Goes to the model9 endpoint rather than the one getAllPlayList called, and hands the
        // result to loadMorePlayList so the view appends instead of replacing.
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/model9/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().loadMorePlayList(data);
                    if (ListUtil.isEmpty(data.getObj9())) {
                        obj9Size = 0;
                    } else {
                        obj9Size = data.getObj9().size();
                        page = page + 1;
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    //创建
    @Override
    public void getCreatePlayList() {
        type = Constant.PlayList.TV_MODULE_CREATE;
        this.page = 0;
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");
        if (isViewAttached()) {
            getView().showLoading();
        }

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getCreatePlayList/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().bindPlayList(data);
                    // A missing obj or a total of zero shows the no-more-data toast and keeps page
                    // where it is; any nonzero total advances page by one.
                    if (data.getObj() != null) {
                        if (data.getObj().getTotal() != 0) {
                            page = page + 1;
                        } else {
                            ToastUtil.toast(App.getContext(), R.string.no_more_data);
                        }
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void getMoreCreatePlayList() {
        // Neither type nor page is reset, so this continues from whatever getCreatePlayList or an
        // earlier load-more left in page. There is no showLoading call here, though both callbacks
        // still call hideLoading.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getCreatePlayList/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().loadMorePlayList(data);
                    if (data.getObj() != null) {
                        if (data.getObj().getTotal() != 0) {
                            page = page + 1;
                        } else {
                            ToastUtil.toast(App.getContext(), R.string.no_more_data);
                        }
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Shows the message from the base response bean on failure, whereas the
                    // first-load create method only hides loading.
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }

    //收藏
    @Override
    public void getSavePlayList() {
        type = Constant.PlayList.TV_MODULE_SAVE;
        this.page = 0;
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");
        if (isViewAttached()) {
            getView().showLoading();
        }

        // This endpoint returns a UserPlayInfoBean directly rather than a full UserHomeBean.
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getSavePlayList/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean.UserPlayInfoBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean.UserPlayInfoBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Wrapping the result as obj8 of a fresh UserHomeBean lets bindPlayList
                    // receive the same type as in the other modes; no other field of the wrapper
                    // is set here.
                    UserHomeBean userHomeBean = new UserHomeBean();
                    userHomeBean.setObj8(data);
                    getView().bindPlayList(userHomeBean);
                    // The null check comes after the wrapper is built, so a null result still
                    // reaches the view inside the wrapper before the toast appears.
                    if (data != null) {
                        if (data.getTotal() != 0) {
                            page = page + 1;
                        } else {
                            ToastUtil.toast(App.getContext(), R.string.no_more_data);
                        }
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }

    @Override
    public void getMoreSavePlayList() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getSavePlayList/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean.UserPlayInfoBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean.UserPlayInfoBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    UserHomeBean userHomeBean = new UserHomeBean();
                    userHomeBean.setObj8(data);
                    // Same wrapping as in getSavePlayList, but handed to loadMorePlayList so the
                    // view appends the saved playlists.
                    getView().loadMorePlayList(userHomeBean);
                    if (data != null) {
                        if (data.getTotal() != 0) {
                            page = page + 1;
                        } else {
                            ToastUtil.toast(App.getContext(), R.string.no_more_data);
                        }
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);
                    }

                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }

    @Override
    public void getSelectModel9(final String id, final int type) {
        // Copying the parameters into fields lets getMoregetSelectModel9 resend the same module
        // type and id later. The parameter named type shadows the field, hence this.type.
        this.type = type;
        this.id = id;
        this.page = 0;
        // raw map: "tvModuleId" is sent as a number
        Map map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");
        // The module type goes out as tvModuleId, the same value just stored in the type field.
        map.put("tvModuleId", type);
        map.put("id", id);
        if (isViewAttached()) {
            getView().showLoading();
        }

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getSelectModel9/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().bindPlayList(data);
                    // Paging in this mode is judged by playList's total rather than by obj or obj9
                    // as in the other modes.
                    if (data.getPlayList() != null) {
                        if (data.getPlayList().getTotal() != 0) {
                            page = page + 1;
                        } else {
                            ToastUtil.toast(App.getContext(), R.string.no_more_data);
                        }
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }

    @Override
    public void getMoregetSelectModel9() {
        // raw map: "tvModuleId" is sent as a number
        Map map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("userId", userId);
        map.put("zjChannelId", App.getChannelId());
        map.put("tk", App.getToken());
        // Continues from the page stored after getSelectModel9. Calling this first would send a
        // null id with whatever type and page a previous mode left behind.
        map.put("page", String.valueOf(page + 1));
        map.put("size", "6");
        map.put("tvModuleId", type);
        map.put("id", id);
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/channelInfo/getSelectModel9/v1.0"), null, map, false, new BaseModelResponse<UserHomeBean>() {
            @Override
            public void onSuccessT(int what, UserHomeBean data, BaseRequest baseRequest) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().loadMorePlayList(data);
                    if (data.getPlayList() != null) {
                        if (data.getPlayList().getTotal() != 0) {
                            page = page + 1;
                        } else {
                            ToastUtil.toast(App.getContext(), R.string.no_more_data);
                        }
                    } else {
                        ToastUtil.toast(App.getContext(), R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                }
            }
        });
    }
}
