/* Stand-in for the NoHttp client (not served): cache policy of a request. */
package com.yanzhenjie.nohttp.rest;

/**
 * This is the only mode here; NoHttp's CacheMode also has DEFAULT, ONLY_READ_CACHE,
 * ONLY_REQUEST_NETWORK and IF_NONE_CACHE_REQUEST_NETWORK.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer from the last good response under the cache key. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
