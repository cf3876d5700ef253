/* Stand-in for the NoHttp client (not served): a request and how its body is parsed. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    final Map<String, String> headers = new LinkedHashMap<>();
    String body;
    String contentType;
    String cacheKey;
    /**
     * Every request starts in this mode here, while NoHttp's Request defaults to
     * CacheMode.DEFAULT, which follows the HTTP cache headers.
     */
    CacheMode cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.method = requestMethod;
        this.cacheKey = url;
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setDefineRequestBody(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    public void setDefineRequestBodyForJson(String json) {
        setDefineRequestBody(json, "application/json");
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
