/*
 * Holds the Context for the network library and is built through Builder. The Builder keeps only
 * the application context of whatever Context it is given, so an Activity passed in is not
 * retained. build copies that context into the config.
 */
package com.zalrelin.network;

import android.content.Context;

/**
 * 网络请求库的初始化配置类
 *
 */
public class InitializationConfig {
    private Context mContext;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public InitializationConfig(Builder builder) {
        this.mContext = builder.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public static final class Builder {


        private Context mContext;

        private Builder(Context context) {
            this.mContext = context.getApplicationContext();
        }

        public Context getContext() {
            return mContext;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }

    }

}
