/* Stand-in for the NoHttp client (not served): the network is unreachable or the connection failed. */
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}
