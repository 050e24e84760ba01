/*
 * A read-only holder filled by deserialization: its fields are private with getters only, and
 * callers check codeOk before using data.
 */
package com.lorsalin.pusa.base.base;

/**
 * The envelope every backend endpoint answers with: a result code, a message and the payload.
 */
public class PeriBaseBean<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    // 200 is the only success code; every other code is one of PeriErrorCodeEnum or unknown.
    public boolean codeOk() {
        return code == 200;
    }
}
