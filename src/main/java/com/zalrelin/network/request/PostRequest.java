/*
 * A POST builder that adds a request body to the shared state. A body set through setBodyJson
 * takes precedence. Otherwise execute builds one from bodyParams: JSON when isBodyJson is true,
 * the default, or a URL-encoded form string when it is false. RequestManager reads requestBody and
 * isBodyJson to choose the content type.
 */
package com.zalrelin.network.request;

import android.text.TextUtils;

import com.zalrelin.network.AdaptResponse;
import com.zalrelin.network.response.AbstractResponse;
import com.zalrelin.network.utils.JsonUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PostRequest extends BaseRequest<PostRequest> {

    protected String requestBody;
    /**
     * Defaults to JSON; isBodyJson(false) switches to the form encoding.
     */
    protected boolean isBodyJson = true;

    public PostRequest(String url) {
        this.url = url;
    }

    public String getBodyString() {
        return requestBody;
    }

    public PostRequest isBodyJson(boolean json) {
        this.isBodyJson = json;
        return this;
    }

    /**
     * Sends this raw JSON as the body. bodyParams are then ignored, because execute builds a body
     * only when requestBody is empty.
     */
    public PostRequest setBodyJson(String json) {
        this.isBodyJson = true;
        this.requestBody = json;
        return this;
    }


    @Override
    public <T> void execute(AbstractResponse<T> response) {
        requestMethod(RequestMethod.POST);
        if (urlParams.size() != 0)
            url = Joint(url, urlParams);
        // Once built, the body is stored in requestBody. For example, with isBodyJson false and
        // bodyParams {a=1, b=x}, the body becomes "a=1&b=x" in HashMap order.
        if (TextUtils.isEmpty(requestBody)) {
            if (isBodyJson) {
                requestBody = JsonUtils.onToJson(bodyParams);
            } else {
                requestBody = Joint(bodyParams);
            }
        }
        RequestManager.load(this, response);
    }

    public <T> Observable<T> execute(AdaptResponse<T> response) {
        requestMethod(RequestMethod.POST);
        if (urlParams.size() != 0)
            url = Joint(url, urlParams);
        if (TextUtils.isEmpty(requestBody)) {
            if (isBodyJson) {
                requestBody = JsonUtils.onToJson(bodyParams);
            } else {
                requestBody = Joint(bodyParams);
            }
        }
        // Needs an anonymous AdaptResponse subclass, so that the generic superclass carries the
        // type argument; otherwise the cast throws.
        Type type = ((ParameterizedType) response.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return RequestManager.load(this, type);
    }


}
