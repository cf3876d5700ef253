/* Stand-in for the NoHttp client (not served): the outcome of a request. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {
    private final T result;
    private final Headers headers;
    private final Exception exception;

    Response(T result, Headers headers, Exception exception) {
        this.result = result;
        this.headers = headers;
        this.exception = exception;
    }

    /** True when an answer arrived and was parsed, whatever its HTTP status. */
    public boolean isSucceed() {
        return exception == null;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (headers != null) builder.append(headers);
        if (result != null) builder.append(result);
        if (exception != null) builder.append(exception);
        return builder.toString();
    }
}
