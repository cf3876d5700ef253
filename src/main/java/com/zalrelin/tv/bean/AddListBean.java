/*
 * Carries only the status and msg of the reply to adding a video to a play list; an unset status
 * reads 0.
 */
package com.zalrelin.tv.bean;

/**
 * Response of adding a video to a play list: status and msg only.
 */
public class AddListBean {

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
