/*
 * Shared fluent state for GET and POST requests: the URL, the header, query and body parameter
 * maps, the HTTP method, the cache mode, an optional IHttpStatus and the what id. Each setter
 * returns this cast to T, the subclass type, so chained calls keep the subclass methods. A
 * subclass's execute merges the query parameters into the URL with Joint and hands the whole
 * object to RequestManager, which reads these fields directly. Joint also builds the URL-encoded
 * form bodies.
 */
package com.zalrelin.network.request;

import com.zalrelin.network.IHttpStatus;
import com.zalrelin.network.response.AbstractResponse;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BaseRequest<T extends BaseRequest> {
    protected String url;
    protected Map<String, Object> headerParams;
    protected Map<String, Object> urlParams;
    protected Map<String, Object> bodyParams;
    protected RequestMethod requestMethod = RequestMethod.GET;
    /**
     * NoHttp tries the network and reads the cache only if that fails; no setter in this class
     * changes the mode.
     */
    protected CacheMode cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
    protected IHttpStatus iHttpStatus;
    /**
     * Passed to the NoHttp queue as the request id and echoed to every callback, so one listener
     * can tell several requests apart.
     */
    protected int what = 0;


    public BaseRequest() {
        headerParams = new HashMap<>();
        urlParams = new HashMap<>();
        bodyParams = new HashMap<>();
    }

    public String getUrl() {
        return url;
    }

    public IHttpStatus getIHttpStatus() {
        return iHttpStatus;
    }

    @SuppressWarnings("unchecked")
    public T addIHttpStatus(IHttpStatus iHttpStatus) {
        this.iHttpStatus = iHttpStatus;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T what(int what) {
        this.what = what;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addUrlParams(String key, Object value) {
        this.urlParams.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addUrlParams(Map<String, Object> params) {
        urlParams.putAll(params);
        return (T) this;
    }


    @SuppressWarnings("unchecked")
    public T addBodyParams(String key, Object value) {
        bodyParams.put(key, value);
        return (T) this;
    }


    @SuppressWarnings("unchecked")
    public T addBodyParams(Map<String, Object> params) {
        bodyParams.putAll(params);
        return (T) this;
    }

    /**
     * Values are stored as Object, but RequestManager sends only String values; addHeader("k", 5)
     * is kept in the map and never sent.
     */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, Object value) {
        headerParams.put(key, value);
        return (T) this;
    }


    @SuppressWarnings("unchecked")
    public T addHeader(Map<String, String> params) {
        headerParams.putAll(params);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T requestMethod(RequestMethod method) {
        this.requestMethod = method;
        return (T) this;
    }

    /**
     * Does nothing here; only the subclass overrides build and send the request.
     */
    public <T> void execute(AbstractResponse<T> response) {

    }

    protected String Joint(String url, Map<String, Object> params) {

        if (!url.contains("?"))
            url += "?";
        else if (!url.endsWith("?") && !url.endsWith("&"))
            url += "&";
        return url + Joint(params);
    }

    /**
     * Iterates in HashMap order, so the order of the pairs is not fixed. Values pass through
     * toString and UTF-8 URL encoding, while keys are added as they are. A null value gives
     * "key=", and a null map gives "". For example, {name="a b"} becomes "name=a+b".
     */
    protected String Joint(Map<String, Object> params) {

        StringBuilder stringBuffer = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {

                try {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append("&");
                    }
                    if (params.get(key) == null)
                        stringBuffer.append(key + "=");
                    else
                        stringBuffer.append(key + "=" + URLEncoder.encode(params.get(key).toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuffer.toString();
    }
}
