/*
 * Carries only a reply's status code and message text, with no data part, so it fits any reply
 * whose body needs no further reading.
 */
package com.zalrelin.tv.bean;

/**
 * Response of updating user settings and of clearing watch or search history: status and msg only.
 */
public class ScavengingRecordBean {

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
