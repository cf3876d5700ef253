/* Stand-in for the NoHttp client (not served): the url is not valid. */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message) {
        super(message);
    }
}
