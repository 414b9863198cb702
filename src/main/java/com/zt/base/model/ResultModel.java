/*
 * Wraps the outcome of one request for the caller. It holds a success flag, a numeric result code,
 * a message and message id, an untyped result object, the action name and a token. Every field has
 * a plain getter and setter, and toString prints a one-line summary for logging.
 */
package com.zt.base.model;

/** JSON返回内容封装类 */
@SuppressWarnings("unused")
public class ResultModel {

    /** HTTP 请求状态 */
    private boolean isOk;

    /**
     * Kept separately from isOk, so a request can report success while carrying a non-zero code.
     */
    private int resultCode;

    private String message = null;

    /** 消息ID */
    private int messageId;

    /**
     * Typed as Object, so the caller must know the concrete type for the action and cast it.
     */
    private Object resultObject;

    /** Action名称 */
    private String actionName;
    private String token;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Object getResultObject() {
        return resultObject;
    }

    public void setResultObject(Object resultObject) {
        this.resultObject = resultObject;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The summary leaves out message and token, and the result object is printed through its
        // own toString.
        return "messageId:" + this.messageId + "---->resultCode:" + this.resultCode + "---->actionName:"
                + this.actionName + "---->isOk:" + this.isOk + "---->resultObject:" + this.resultObject;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
