package com.zt.base.business;

import java.io.Serializable;

/**
 * Error handed to ZTCallback.onError: a business code and its message.
 */
public class TZError implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private Object data;

    public TZError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Data that came with the error (a rule script's error result); null when none did. */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
