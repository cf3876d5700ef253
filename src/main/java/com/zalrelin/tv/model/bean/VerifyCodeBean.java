/*
 * status is text here, unlike the int status of the other replies, so callers compare strings
 * instead of the numeric success code.
 */
package com.zalrelin.tv.model.bean;

/**
 * Reply of the code sender: status is the text "success" when the code went out.
 */
public class VerifyCodeBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
