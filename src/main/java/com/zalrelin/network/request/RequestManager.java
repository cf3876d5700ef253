/*
 * Turns a BaseRequest into a NoHttp request and runs it in one of two ways. The Type overload
 * wraps a synchronous execution in an Observable built by NetObservable and emits either the raw
 * string or the JSON-decoded object. The AbstractResponse overload adds an asynchronous request to
 * a shared RequestQueue created on first use, and forwards its lifecycle to the listener and to
 * the request's IHttpStatus. Both copy only String headers, set a JSON or form body for a
 * PostRequest, and apply the request's cache mode.
 */
package com.zalrelin.network.request;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrelin.network.YbHttp;
import com.zalrelin.network.response.AbstractResponse;
import com.zalrelin.network.rx.NetObservable;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.util.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;

/**
 * <p>NoHttp请求管理器</p>
 */
public class RequestManager {
    /**
     * Created on the first call to getRequestQueue and reused afterwards; every callback request
     * goes through this queue.
     */
    private static RequestQueue mRequestQueue;

    private RequestManager() {
    }

    private static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            synchronized (RequestManager.class) {
                mRequestQueue = NoHttp.newRequestQueue();
            }
        }
        return mRequestQueue;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> load(final BaseRequest params, final Type type) {

        return NetObservable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> subscriber) throws Exception {
                try {
                    // Always a string request; decoding into type happens after success, so
                    // String.class skips JSON parsing.
                    Request<String> request = new StringRequest(params.url, params.requestMethod);
                    for (Object object : params.headerParams.keySet()) {
                        if (object instanceof String && params.headerParams.get(object) instanceof String)
                            request.setHeader((String) object, (String) params.headerParams.get(object));
                    }

                    if (params instanceof PostRequest) {
                        PostRequest postRequest = ((PostRequest) params);
                        if (postRequest.isBodyJson)
                            request.setDefineRequestBodyForJson(postRequest.requestBody);
                        else
                            request.setDefineRequestBody(postRequest.requestBody, "application/x-www-form-urlencoded");
                    }
                    // The URL, which already holds its query string, is the cache key, so POSTs to
                    // one URL with different bodies share an entry.
                    request.setCacheKey(params.url);
                    request.setCacheMode(params.cacheMode);

                    // Blocks the thread that runs subscribe until the response or its failure is
                    // available.
                    Response<String> response =  SyncRequestExecutor.INSTANCE.execute(request);
                    if (response.isSucceed()) {
                        String json = response.get();
                        // An identity check on the Type: only exactly String.class is emitted
                        // without decoding.
                        if (type == String.class) {
                            subscriber.onNext((T) json);
                        } else {
                            subscriber.onNext((T) JsonUtils.onFromJson(json, type));
                        }
                    } else {
                        subscriber.onError(response.getException());
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onComplete();
            }
        });
    }


    @SuppressWarnings("unchecked")
    public static <T> void load(final BaseRequest params, AbstractResponse<T> listener) {
        final AbstractResponse<T> tOnResponseListener = listener;
        // The type the listener expects. String gets NoHttp's string request, and any other type
        // gets an EntityRequest that parses JSON into it.
        Type type = tOnResponseListener.getType();
        Request<T> request;
        if (type == String.class) {
            request = (Request<T>) NoHttp.createStringRequest(params.url, params.requestMethod);
        } else {
            request = new EntityRequest<>(params.url, params.requestMethod, type);
        }

        // Entries whose value is not a String, such as an Integer from addHeader, are skipped
        // without notice.
        for (Object object : params.headerParams.keySet()) {
            if (object instanceof String && params.headerParams.get(object) instanceof String)
                request.setHeader((String) object, (String) params.headerParams.get(object));
        }
        Log.w(YbHttp.TAG, "url:" + params.url);
        if (params instanceof PostRequest) {
            PostRequest postRequest = ((PostRequest) params);
            if (postRequest.isBodyJson)
                request.setDefineRequestBodyForJson(postRequest.requestBody);
            else
                request.setDefineRequestBody(postRequest.requestBody, "application/x-www-form-urlencoded");
            if (YbHttp.ENABLE_LOG) {
                Log.w(YbHttp.TAG, "body:" + postRequest.requestBody);
                Log.w(YbHttp.TAG, "header:" + postRequest.headerParams);
            }
        }

        // Unlike the Observable path, no cache key is set here.
        request.setCacheMode(params.cacheMode);


        // The queue calls onStart, then onSucceed or onFailed, then onFinish, each with the
        // request's what value.
        getRequestQueue().add(params.what, request, new OnResponseListener<T>() {

            @Override
            public void onStart(int what) {
                if (YbHttp.ENABLE_LOG)
                    Log.w(YbHttp.TAG, "onStart");
                if (params.getIHttpStatus() != null) {
                    params.getIHttpStatus().showLoading();
                }
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                if (YbHttp.ENABLE_LOG) {
                    Log.w(YbHttp.TAG, "url:" + params.url);
                    Log.w(YbHttp.TAG, "onSucceed:" + response.toString());
                }
                // setResponse runs before onSuccess, so the stored Response is already available
                // inside the handler.
                if (tOnResponseListener != null) {
                    tOnResponseListener.setResponse(response);
                    tOnResponseListener.onSuccess(what, response.get(), params);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                if (YbHttp.ENABLE_LOG) {
                    Log.w(YbHttp.TAG, "url:" + params.url);
                    Log.w(YbHttp.TAG, "onFailed:" + response.toString());
                    // Collects the URL, the body for a POST, and the response into one text for
                    // Logger.write.
                    StringBuffer  stringBuffer = new StringBuffer();
                    stringBuffer.append("url:" + params.url);
                    stringBuffer.append("\n");
                    if(params instanceof PostRequest){
                        stringBuffer.append("body:" + ((PostRequest)params).requestBody);
                        stringBuffer.append("\n");
                    }
                    stringBuffer.append("response:" + response.toString());

                    Logger.write(YbHttp.getContext(), "onFailed Time", stringBuffer.toString());
                }
                if (tOnResponseListener != null) {
                    tOnResponseListener.setResponse(response);
                    tOnResponseListener.onFailed(what, params);
                }
                // The failure page is shown after the listener's onFailed; the loading indicator
                // is cleared later, in onFinish.
                if (params.getIHttpStatus() != null) {
                    params.getIHttpStatus().showLoadDataFailedPage();
                }
            }

            @Override
            public void onFinish(int what) {
                if (YbHttp.ENABLE_LOG)
                    Log.w(YbHttp.TAG, "onFinish:");
                if (tOnResponseListener != null) {
                    tOnResponseListener.onFinish(what, params);
                }
                // Pairs with showLoading in onStart, so the indicator is cleared after both
                // success and failure.
                if (params.getIHttpStatus() != null) {
                    params.getIHttpStatus().hideLoading();
                }
            }
        });
    }
}
