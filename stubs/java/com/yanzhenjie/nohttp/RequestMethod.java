/* Stand-in for the NoHttp client (not served): the HTTP methods the app sends. */
package com.yanzhenjie.nohttp;

/**
 * Only GET and POST are defined here; NoHttp's RequestMethod also has PUT, DELETE, HEAD and more.
 */
public enum RequestMethod {
    GET, POST
}
