/*
 * Stand-in for the zxing scanner library (not served): the camera scanner page. No camera is
 * there, so it scans nothing: it shows a notice and Back returns RESULT_CANCELED. A scanned text
 * would come back under "codedContent".
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("无法使用相机扫码");
        setContentView(notice);
        setResult(RESULT_CANCELED);
    }
}
