/*
 * Parses a paged list reply into a BaseBean wrapping ListDataBean, which holds four page counters
 * and an item list deserialized by JsonUtils. onSuccess parses on the io scheduler. On the Android
 * main thread it then calls onSuccessT or onFailed and switches the request's status page. Unlike
 * BaseModelResponse, msg is required, onSuccessT receives no request, and the failure path leaves
 * the parsed message as it is. The bean lives in one field that is reused across replies.
 */
package com.zalrelin.network.response;

import com.zalrelin.network.YbHttp;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.model.ListDataBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.request.PostRequest;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public abstract class ListModeResponse<T> extends StringResponse {

    /**
     * Receives only the list wrapper; status and message stay readable on baseBean.
     */
    public abstract void onSuccessT(int what, ListDataBean<T> tListDataBean);

    /**
     * Written on the io thread before emission and read in the main-thread callbacks afterwards.
     */
    BaseBean<ListDataBean<T>> baseBean = new BaseBean<>();

    @Override
    public void onSuccess(final int what, String s, final BaseRequest baseRequest) {

        Observable<BaseBean<ListDataBean<T>>> observable = Observable.just(s).map(new Function<String, BaseBean<ListDataBean<T>>>() {
            @Override
            public BaseBean<ListDataBean<T>> apply(String s) throws Exception {
                // Parse failures are passed on to onError, which reports them on the main thread,
                // so the bean is not emitted with fields left from an earlier call.
                try {
                    // item type comes from the concrete subclass's type argument
                    Type itemType = ((ParameterizedType) ListModeResponse.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    JSONObject jsonObject = new JSONObject(s);
                    // Both status and msg use getters that throw on an absent key, so a reply
                    // lacking msg ends in onError even when its status would count as success.
                    baseBean.setStatus(jsonObject.getInt("status"));
                    baseBean.setMsg(jsonObject.getString("msg"));
                    // On a failed status data is not touched, so it keeps whatever list an earlier
                    // reply stored.
                    if (baseBean.isSuccess()) {
                        ListDataBean<T> listDataBean = new ListDataBean<>();
                        // All four counters and list must be present, otherwise parsing fails.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        listDataBean.setCurrentCount(jsonObject1.getInt("currentCount"));
                        listDataBean.setCurrentPage(jsonObject1.getInt("currentPage"));
                        listDataBean.setTotalCount(jsonObject1.getInt("totalCount"));
                        listDataBean.setTotalPage(jsonObject1.getInt("totalPage"));


                        // The list value is handed over as a string and deserialized into a List
                        // of the subclass's item type, e.g. [{"id":1},{"id":2}] yields two items.
                        List<T> list = JsonUtils.onToList(jsonObject1.getString("list"), itemType);

                        listDataBean.setList(list);
                        baseBean.setData(listDataBean);
                    }


                } catch (Exception e) {
                    throw e;
                }
                return baseBean;
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ListDataBean<T>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ListDataBean<T>> listBaseBean) {
                        // A successful status with data calls onSuccessT and shows the success
                        // page; null data is treated like a format error instead.
                        if (baseBean.isSuccess()) {
                            if (listBaseBean.getData() != null) {
                                onSuccessT(what, listBaseBean.getData());
                                if (baseRequest.getIHttpStatus() != null) {
                                    baseRequest.getIHttpStatus().showLoadDataSuccessPage();
                                }
                            } else {
                                onFailed(what, baseRequest);
                                if (baseRequest.getIHttpStatus() != null) {
                                    baseRequest.getIHttpStatus().showFormatDataErrorPage();
                                }
                            }
                        } else {
                            // Failed status: logs the url, the POST body if there is one and the
                            // raw response, then reports failure and shows the failed page;
                            // baseBean already holds the server's msg from parsing.
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append("url:" + baseRequest.getUrl());
                            stringBuffer.append("\n");
                            if (baseRequest instanceof PostRequest) {
                                stringBuffer.append("body:" + ((PostRequest) baseRequest).getBodyString());
                                stringBuffer.append("\n");
                            }
                            stringBuffer.append("response:" + response.toString());
                            Logger.write(YbHttp.getContext(), "onFailed Time", stringBuffer.toString());
                            onFailed(what, baseRequest);
                            if (baseRequest.getIHttpStatus() != null) {
                                baseRequest.getIHttpStatus().showLoadDataFailedPage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing counter or list, bad JSON or a failed type lookup ends here,
                        // and no message is recorded on baseBean.
                        onFailed(what, baseRequest);
                        if (baseRequest.getIHttpStatus() != null) {
                            baseRequest.getIHttpStatus().showFormatDataErrorPage();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
