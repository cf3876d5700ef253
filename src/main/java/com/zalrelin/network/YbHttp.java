/*
 * Entry point of the network layer. initialize sets up NoHttp with 30-second connect and read
 * timeouts. After that, get and post start fluent GetRequest and PostRequest builders, and
 * getContext returns the Context NoHttp holds.
 */
package com.zalrelin.network;

import android.content.Context;

import com.zalrelin.network.request.GetRequest;
import com.zalrelin.network.request.PostRequest;
import com.yanzhenjie.nohttp.NoHttp;

public class YbHttp {

    /**
     * When true, RequestManager logs each request's URL, body, headers and outcome, and writes
     * failures through Logger.
     */
    public static final boolean ENABLE_LOG = true;
    public static final String TAG = "NOHTTP_OKHTTP";

    /**
     * 针对application级别的初始化
     */
    public static void initialize(Context context) {

        com.yanzhenjie.nohttp.InitializationConfig config = com.yanzhenjie.nohttp.InitializationConfig.newBuilder(context)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                .build();

        NoHttp.initialize(config);

    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return NoHttp.getContext();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
