/* Stand-in for the NoHttp client (not served): the host could not be resolved. */
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
