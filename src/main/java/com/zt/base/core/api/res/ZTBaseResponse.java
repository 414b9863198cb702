/*
 * A serializable holder that response classes extend; the code starts at 0, so a response whose
 * code was never set reads as not successful.
 */
package com.zt.base.core.api.res;

import java.io.Serializable;

/**
 * Base of the service responses: resultCode 1 means success, resultMessage tells why not.
 */
public class ZTBaseResponse implements Serializable {

    /**
     * Fixed so serialized responses stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
