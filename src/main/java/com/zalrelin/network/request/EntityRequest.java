/*
 * A NoHttp request that decodes the response body to a string and then converts it from JSON into
 * the Type given at construction. RequestManager uses it for callback requests whose listener type
 * is not String.
 */
package com.zalrelin.network.request;

import android.text.TextUtils;

import com.zalrelin.network.utils.JsonUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.lang.reflect.Type;

public class EntityRequest<T> extends RestRequest<T> {
    private Type mType;

    public EntityRequest(String url, RequestMethod requestMethod, Type type) {
        super(url, requestMethod);
        mType = type;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        String result = StringRequest.parseResponseString(responseHeaders, responseBody);
        // An empty or null body throws here instead of passing an empty string to JsonUtils.
        if (TextUtils.isEmpty(result))
            throw new NullPointerException("EntityRequest------result  null");
        return JsonUtils.onFromJson(result, mType);

    }
}
