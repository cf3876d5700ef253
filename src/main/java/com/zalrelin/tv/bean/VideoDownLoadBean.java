/*
 * Has the same two fields as the other status-only beans, an int status and a String msg, with
 * plain accessors and no other state.
 */
package com.zalrelin.tv.bean;

/**
 * Response of the download address request: status and msg only.
 */
public class VideoDownLoadBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
