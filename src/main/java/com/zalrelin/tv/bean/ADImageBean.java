/*
 * Wraps one ad image address so that images can be held as a list; the no-argument constructor
 * leaves url null.
 */
package com.zalrelin.tv.bean;

/**
 * One image of an ad.
 */
public class ADImageBean {

    private String url;

    public ADImageBean() {
    }

    public ADImageBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
