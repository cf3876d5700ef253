/*
 * Maps a reply whose data is one text entry with a title and content, wrapped by status and msg.
 * getData returns null when the reply has no data, so callers check it before reading title or
 * content.
 */
package com.zalrelin.tv.model.bean;

public class ClauseBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
