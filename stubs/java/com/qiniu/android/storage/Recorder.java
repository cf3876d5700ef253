/* Stand-in for the Qiniu storage SDK: keeps how far an upload got, so a later put resumes. */
package com.qiniu.android.storage;

public interface Recorder {
    void set(String key, byte[] data);

    byte[] get(String key);

    void del(String key);
}
