/*
 * Holds a result code, a message and a payload of type T. Each getter and setter first asks
 * PatchDispatcher for a patch under its own index. If one exists, the call goes to that patch with
 * this instance and the field is left alone. Getters use odd indexes and each setter the next even
 * one: resultCode 1/2, resultMessage 3/4, data 5/6.
 */
package com.zt.base.model;

import hotfix.patch.runtime.PatchDispatcher;

import java.io.Serializable;

public class Result<T> implements Serializable {

    private int resultCode;
    private String resultMessage;
    /**
     * Serializing a Result also writes data, which fails with NotSerializableException if the
     * stored value's class is not Serializable.
     */
    private T data;

    public T getData() {
        if (PatchDispatcher.findPatch("", 5) != null) {
            // The cast to T is unchecked, so a patch returning another type fails only where the
            // caller uses the value.
            return (T) PatchDispatcher.findPatch("", 5).invoke(5, new Object[0], this);
        }
        return data;
    }

    public int getResultCode() {
        if (PatchDispatcher.findPatch("", 1) != null) {
            // If the patch returns null, unboxing to int throws NullPointerException.
            return (Integer) PatchDispatcher.findPatch("", 1).invoke(1, new Object[0], this);
        }
        return resultCode;
    }

    public String getResultMessage() {
        if (PatchDispatcher.findPatch("", 3) != null) {
            return (String) PatchDispatcher.findPatch("", 3).invoke(3, new Object[0], this);
        }
        return resultMessage;
    }

    public void setData(T data) {
        if (PatchDispatcher.findPatch("", 6) != null) {
            PatchDispatcher.findPatch("", 6).invoke(6, new Object[]{data}, this);
            return;
        }
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        if (PatchDispatcher.findPatch("", 2) != null) {
            // The int is boxed because invoke takes its arguments as an Object array.
            PatchDispatcher.findPatch("", 2).invoke(2, new Object[]{new Integer(resultCode)}, this);
            return;
        }
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        if (PatchDispatcher.findPatch("", 4) != null) {
            PatchDispatcher.findPatch("", 4).invoke(4, new Object[]{resultMessage}, this);
            return;
        }
        this.resultMessage = resultMessage;
    }
}
