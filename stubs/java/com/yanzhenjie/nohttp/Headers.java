/* Stand-in for the NoHttp client (not served): response headers, read from OkHttp's. */
package com.yanzhenjie.nohttp;

public class Headers {
    private final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public String getContentType() {
        return headers.get("Content-Type");
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
