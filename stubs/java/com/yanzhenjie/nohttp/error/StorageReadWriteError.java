/* Stand-in for the NoHttp client (not served): the file could not be read or written. */
package com.yanzhenjie.nohttp.error;

public class StorageReadWriteError extends Exception {
    public StorageReadWriteError(String message) {
        super(message);
    }
}
