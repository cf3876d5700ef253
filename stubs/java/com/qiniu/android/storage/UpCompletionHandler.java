/* Stand-in for the Qiniu storage SDK: called on the main thread when an upload ends (also after a cancel). */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
