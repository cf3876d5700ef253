/* Stand-in for the NoHttp client (not served): runs a request on the calling thread through OkHttp.
 * The cache is kept in memory and serves GET requests only, so a failed POST is never answered
 * with an old reply. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public enum SyncRequestExecutor {
    INSTANCE;

    /** Last good answer per cache key: headers and body. */
    private final Map<String, Object[]> cache = new ConcurrentHashMap<>();

    private static boolean cacheable(Request<?> request) {
        return request.method == RequestMethod.GET && request.cacheKey != null;
    }

    public <T> Response<T> execute(Request<T> request) {
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if (request.method == RequestMethod.POST) {
                MediaType type = MediaType.parse(request.contentType == null ? "text/plain" : request.contentType);
                builder.post(RequestBody.create(type, request.body == null ? "" : request.body));
            }
            Headers headers;
            byte[] body;
            boolean good;
            try (okhttp3.Response response = NoHttp.getClient().newCall(builder.build()).execute()) {
                headers = new Headers(response.headers());
                body = response.body().bytes();
                good = response.isSuccessful();
            }
            T result = request.parseResponse(headers, body);
            if (good && cacheable(request)) cache.put(request.cacheKey, new Object[]{headers, body});
            return new Response<>(result, headers, null);
        } catch (Exception e) {
            Object[] cached = cacheable(request) ? cache.get(request.cacheKey) : null;
            if (cached != null && request.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                try {
                    return new Response<>(request.parseResponse((Headers) cached[0], (byte[]) cached[1]), (Headers) cached[0], null);
                } catch (Exception ignored) {
                }
            }
            return new Response<>(null, null, NoHttp.toError(e));
        }
    }
}
