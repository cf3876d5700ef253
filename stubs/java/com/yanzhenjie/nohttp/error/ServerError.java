/* Stand-in for the NoHttp client (not served): the server answered with an error status. */
package com.yanzhenjie.nohttp.error;

public class ServerError extends Exception {
    public ServerError(String message) {
        super(message);
    }
}
