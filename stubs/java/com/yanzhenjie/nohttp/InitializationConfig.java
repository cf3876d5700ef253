/* Stand-in for the NoHttp client (not served): start-up settings (timeouts in milliseconds). */
package com.yanzhenjie.nohttp;

import android.content.Context;

public class InitializationConfig {
    final Context context;
    final int connectionTimeout;
    final int readTimeout;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Only the context and two timeouts are kept; NoHttp's own builder also sets the cache, cookie
     * store and network executor.
     */
    public static final class Builder {
        private final Context context;
        private int connectionTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
