/*
 * Base listener that keeps the declared result type and the raw library Response, with empty
 * start, failure and finish hooks so subclasses implement only onSuccess.
 */
package com.zalrelin.network.response;

import com.zalrelin.network.request.BaseRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;

public abstract class AbstractResponse<T> implements YbResponseListener<T> {
    protected Type mType;
    /**
     * Subclasses in this package print this when logging a failed status, so it must be set
     * through setResponse before onSuccess runs.
     */
    Response<T> response;

    public void setResponse(Response<T> response) {
        this.response = response;
    }


    public Response<T> getResponse() {
        return response;
    }

    public Type getType() {
        return mType;
    }


    @Override
    public void onStart(int what, BaseRequest baseRequest) {

    }

    @Override
    public abstract void onSuccess(int what, T t, BaseRequest baseRequest);


    @Override
    public void onFailed(int what, BaseRequest baseRequest) {

    }


    @Override
    public void onFinish(int what, BaseRequest baseRequest) {

    }

}
