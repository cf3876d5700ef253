/*
 * Holds the data part of a reply that carries a single download URL, which can only be read.
 */
package com.zalrelin.tv.model.bean;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class DownloadPathBean {

    public static class DataBean {
        private String downLoadOssUrl;

        public String getDownLoadOssUrl() {
            return downLoadOssUrl;
        }
    }
}
