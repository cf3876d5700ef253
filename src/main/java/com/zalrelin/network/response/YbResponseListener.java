/*
 * Callbacks for one request, each given the caller's what code and the request; onSuccess may
 * throw JSONException while parsing.
 */
package com.zalrelin.network.response;

import com.zalrelin.network.request.BaseRequest;

import org.json.JSONException;

public interface YbResponseListener<T> {


    public void onStart(int what, BaseRequest baseRequest);

    public void onSuccess(int what, T t, BaseRequest baseRequest) throws JSONException;


    public void onFailed(int what, BaseRequest baseRequest);


    public void onFinish(int what, BaseRequest baseRequest);
}
