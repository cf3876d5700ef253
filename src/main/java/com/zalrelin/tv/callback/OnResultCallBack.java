/*
 * Hands a single result of type T back to the caller.
 */
package com.zalrelin.tv.callback;

public interface OnResultCallBack<T> {
    void onResult(T l);
}
