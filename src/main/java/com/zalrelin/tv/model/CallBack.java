/*
 * Callback receiving either a typed result or an error message.
 */
package com.zalrelin.tv.model;

public interface CallBack<T>{
    void onSuccess(T result);
    void onError(String error);
}
