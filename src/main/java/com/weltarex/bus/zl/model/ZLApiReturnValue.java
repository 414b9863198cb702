package com.weltarex.bus.zl.model;

import java.io.Serializable;

/** A reply of the bus partner (zl) service: code, message and the parsed result. */
public class ZLApiReturnValue<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private T returnValue;

    /** Code 1 is success, as in the app's other service replies. */
    public boolean isOk() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(T returnValue) {
        this.returnValue = returnValue;
    }
}
