/*
 * A generic response wrapper filled by JSON parsing. isSuccess compares status with STATUS_SUCCESS
 * only; msg and data are passed through exactly as parsed.
 */
package com.zalrelin.network.model;

/**
 * 接口统一返回结构：status、msg、data
 */
public class BaseBean<T> {
    /**
     * 后台约定的成功状态码
     */
    public static final int STATUS_SUCCESS = 100000;

    private int status;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }
}
