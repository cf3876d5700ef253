/*
 * Carries only the status and msg of the channel group reply; status reads 0 and msg null until
 * they are set.
 */
package com.zalrelin.tv.bean;

/**
 * Response of the channel group request: status and msg only.
 */
public class GetDingBean {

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
