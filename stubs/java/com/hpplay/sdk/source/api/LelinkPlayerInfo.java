/* Stand-in for the Lebo (hpplay) casting SDK (not served): what to play on the receiver. */
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    public static final int TYPE_VIDEO = 102;
    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
