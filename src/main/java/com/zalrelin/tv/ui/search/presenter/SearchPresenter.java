/*
 * Sends search requests to the "/es/search" endpoint and passes only the newest request's result
 * or failure to the attached view. Each call raises a counter and keeps its own copy of the value.
 * Both callbacks compare that copy with the current counter, so a reply to an older request that
 * arrives late is dropped without hiding the loading state or touching the list.
 */
package com.zalrelin.tv.ui.search.presenter;

import com.zalrelin.common.activity.BasePresenter;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.bean.SearchResultBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    public int type;
    /** Searches sent so far: only the latest one's answer reaches the view, an earlier one is stale. */
    private int searches;

    @Override
    public void getSearchList(Map<String, Object> params) {
        // Example: calls 1 and 2 are both in flight; if reply 1 arrives after call 2 was sent, 1
        // != 2 and it is ignored, and only reply 2 reaches the view.
        int search = ++searches;
        DankerHttp.request(RequestMethod.GET,
                Url.getFullUrl("/es/search"),
                null, params, false,
                new BaseModelResponse<SearchResultBean.DataBean>() {
                    @Override
                    public void onSuccessT(int what, SearchResultBean.DataBean response, BaseRequest baseRequest) {
                        if (isViewAttached() && search == searches) {
                            getView().hideLoading();
                            getView().bindSearchList(response);
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest baseRequest) {
                        // The parent's failure handling runs first and runs for stale replies too;
                        // only the view updates below are guarded.
                        super.onFailed(what, baseRequest);
                        if (isViewAttached() && search == searches) {
                            getView().hideLoading();
                            getView().failGetSearchList(getBaseBean());

                        }
                    }
                });
    }
}
