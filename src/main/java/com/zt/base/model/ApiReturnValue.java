package com.zt.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Reply of a business call: a result code (1 means success), its message and the returned value.
 */
public class ApiReturnValue<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String remain;
    private transient JSONObject header;
    private T returnValue;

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

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public JSONObject getHeader() {
        return header;
    }

    /**
     * Takes the reply's ResponseStatus: the code becomes 1 when its Ack is "Success", else -1.
     */
    public void setHeader(JSONObject header) {
        this.header = header;
        code = header != null && "Success".equals(header.optString("Ack")) ? 1 : -1;
    }

    public T getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(T returnValue) {
        this.returnValue = returnValue;
    }
}
