/*
 * Holds a single device id string, which is null until setAndroid_id is called.
 */
package com.zalrelin.tv.bean;

/**
 * Device identity sent with web page requests (deviceid).
 */
public class AndroidConfig {

    private String android_id;

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

}
