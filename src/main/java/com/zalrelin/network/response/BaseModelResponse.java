/*
 * Turns a JSON reply body into a BaseBean holding a typed model, then reports the outcome through
 * onSuccessT or onFailed. onSuccess parses the text on the RxJava io scheduler. It then moves to
 * the Android main thread to call the subclass and to switch the request's status page to the
 * success, failed or format error view. Parsing writes into the single baseBean field, which
 * getBaseBean exposes, so each reply overwrites what the previous one stored.
 */
package com.zalrelin.network.response;

import com.zalrelin.network.YbHttp;
import com.zalrelin.network.model.BaseBean;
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

import org.json.JSONObject;

public abstract class BaseModelResponse<T> extends StringResponse {


    public BaseModelResponse() {
    }

    /**
     * Reused for every reply; msg is only overwritten when the reply carries a msg key, so
     * otherwise the message from an earlier reply stays.
     */
    protected BaseBean<T> baseBean = new BaseBean<>();

    /**
     * Called on the main thread for every successful status, including when the parsed data is
     * null.
     */
    public abstract void onSuccessT(int what, T t, BaseRequest baseRequest);

    public BaseBean<T> getBaseBean() {
        return baseBean;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(final int what, String s, final BaseRequest baseRequest) {
        Observable<BaseBean<T>> observable = Observable.just(s)
                .map(new Function<String, BaseBean<T>>() {
                    @Override
                    public BaseBean<T> apply(String s) throws Exception {
                        // model type comes from the concrete subclass's type argument
                        Type modelType = ((ParameterizedType) BaseModelResponse.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                        // A malformed body, a missing status key or a failing superclass cast
                        // above throws inside map and so ends in onError. The cast needs a
                        // parameterized direct superclass, e.g. new BaseModelResponse<User>(){}
                        // yields User.
                        JSONObject jsonObject = new JSONObject(s);
                        baseBean.setStatus(jsonObject.getInt("status"));
                        if (jsonObject.has("msg")) {
                            baseBean.setMsg(jsonObject.getString("msg"));
                        }
                        if (baseBean.isSuccess()) {
                            if (jsonObject.has("data")) {
                                if (modelType == String.class) {
                                    baseBean.setData((T) jsonObject.getString("data"));
                                } else {
                                    // The data value's string form is compared with "[]", so an
                                    // empty JSON array gives null data, while any other value,
                                    // e.g. {"id":1}, is deserialized by JsonUtils into modelType.
                                    T model = (T) ("[]".equals(jsonObject.get("data") + "") ? null : JsonUtils.onFromJson(jsonObject.getString("data"), modelType));
                                    baseBean.setData(model);
                                }

                            } else {
                                // Without a data key the whole reply body, status and msg
                                // included, is treated as the model.
                                if (modelType == String.class) {
                                    baseBean.setData((T) s);
                                } else {
                                    T model = (T) JsonUtils.onFromJson(s, modelType);
                                    baseBean.setData(model);
                                }
                            }
                        } else {
                            // On a failed status the data value is stored as its raw string,
                            // whatever T is.
                            if (jsonObject.has("data")) {
                                baseBean.setData((T) jsonObject.getString("data"));
                            } else {
                                if (modelType == String.class) {
                                    baseBean.setData((T) s);
                                } else {
                                    T model = (T) JsonUtils.onFromJson(s, modelType);
                                    baseBean.setData(model);
                                }
                            }
                        }
                        return baseBean;
                    }
                });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<T> tBaseBean) {
                        // Checks the field rather than the emitted bean; they are the same object
                        // because map returns baseBean. Both branches below act alike, so null
                        // data still reaches onSuccessT.
                        if (baseBean.isSuccess()) {
                            if (tBaseBean.getData() != null) {
                                onSuccessT(what, tBaseBean.getData(), baseRequest);
                                if (baseRequest.getIHttpStatus() != null) {
                                    baseRequest.getIHttpStatus().showLoadDataSuccessPage();
                                }
                            } else {
                                onSuccessT(what, tBaseBean.getData(), baseRequest);
                                if (baseRequest.getIHttpStatus() != null) {
                                    baseRequest.getIHttpStatus().showLoadDataSuccessPage();
                                }
                            }
                        } else {
                            // Builds a log entry before the failure callback: the url, the POST
                            // body when the request is a PostRequest, and the raw response from
                            // setResponse, written through Logger.
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append("url:" + baseRequest.getUrl());
                            stringBuffer.append("\n");
                            if (baseRequest instanceof PostRequest) {
                                stringBuffer.append("body:" + ((PostRequest) baseRequest).getBodyString());
                                stringBuffer.append("\n");
                            }
                            stringBuffer.append("response:" + response.toString());
                            Logger.write(YbHttp.getContext(), "onFailed Time", stringBuffer.toString());
                            // Concatenating with "" turns a missing message into the text "null"
                            // rather than a null reference.
                            baseBean.setMsg("" + tBaseBean.getMsg());
                            onFailed(what, baseRequest);
                            if (baseRequest.getIHttpStatus() != null) {
                                baseRequest.getIHttpStatus().showLoadDataFailedPage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Parse and type errors arrive here; the exception text becomes the
                        // message, and the page switches to the format error view, not the failed
                        // view.
                        baseBean.setMsg(e.toString());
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
