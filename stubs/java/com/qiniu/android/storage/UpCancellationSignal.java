/* Stand-in for the Qiniu storage SDK: polled while uploading; true stops the upload. */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
