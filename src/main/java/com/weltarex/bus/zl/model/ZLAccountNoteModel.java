/*
 * Serializable holder carrying only a verification code, with its getter and setter.
 */
package com.weltarex.bus.zl.model;

import java.io.Serializable;

public class ZLAccountNoteModel implements Serializable {

    private static final long serialVersionUID = 8137541765384228803L;
    private String verifyCode; // 验证码

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
