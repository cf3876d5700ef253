/*
 * Carries only the status and msg of the reply to a channel info update; status reads 0 and msg
 * null until set.
 */
package com.zalrelin.tv.bean;

/**
 * Response of updating channel info: status and msg only.
 */
public class ModifyBean {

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
