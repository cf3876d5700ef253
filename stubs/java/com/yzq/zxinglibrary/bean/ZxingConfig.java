/* Stand-in for the zxing scanner library (not served): scanner options. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Only the full-screen option is here; the library's ZxingConfig also has others, such as beep,
 * shake and a flash-light button.
 */
public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
