/*
 * A GET builder with two ways to run. execute with an AbstractResponse queues the request through
 * RequestManager and reports through callbacks. execute with an AdaptResponse returns an
 * Observable that performs the request when subscribed.
 */
package com.zalrelin.network.request;

import com.zalrelin.network.AdaptResponse;
import com.zalrelin.network.response.AbstractResponse;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        this.url = url;
    }

    @Override
    public <T> void execute(AbstractResponse<T> response) {
        requestMethod(RequestMethod.GET);
        // url itself is overwritten with the joined string; GET parameters travel only in the
        // query.
        if (urlParams.size() != 0)
            url = Joint(url, urlParams);
        RequestManager.load(this, response);
    }

    public <T> Observable<T> execute(AdaptResponse<T> response) {
        requestMethod(RequestMethod.GET);
        if (urlParams.size() != 0)
            url = Joint(url, urlParams);
        // The result type comes from the generic superclass, so response must be an anonymous
        // subclass such as new AdaptResponse<User>(){}. For a plain new AdaptResponse<User>(), the
        // superclass is Object and the ParameterizedType cast throws ClassCastException.
        Type type = ((ParameterizedType) response.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return RequestManager.load(this, type);
    }


}
