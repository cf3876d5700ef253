/* Stand-in for the NoHttp client (not served): runs requests in the background and reports each on
 * the main thread: onStart, then onSucceed or onFailed, then onFinish. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.NoHttp;

public class RequestQueue {

    /**
     * The request runs at once; NoHttp's RequestQueue also has stop, cancelBySign and cancelAll,
     * which this one lacks.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        NoHttp.execute(() -> {
            NoHttp.post(() -> listener.onStart(what));
            final Response<T> response = SyncRequestExecutor.INSTANCE.execute(request);
            NoHttp.post(() -> {
                if (response.isSucceed()) listener.onSucceed(what, response);
                else listener.onFailed(what, response);
                listener.onFinish(what);
            });
        });
    }
}
