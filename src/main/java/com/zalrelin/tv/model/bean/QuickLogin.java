/*
 * Holds a reply's status code and message, which can only be read after deserialization.
 */
package com.zalrelin.tv.model.bean;

/**
 * Server reply envelope: status (100000 = success) and msg.
 */
public class QuickLogin {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
