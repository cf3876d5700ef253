/* Stand-in for the Qiniu storage SDK: upload progress on the main thread, percent from 0 to 1. */
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
