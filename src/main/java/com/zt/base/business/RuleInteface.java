package com.zt.base.business;

/**
 * Calls a method of the business rule scripts; the returned id can be passed to breakCallback.
 */
public interface RuleInteface {

    <T> long callRuleMethod(String method, Object params, ZTCallback<T> callback);

    void callBackToJs(Long callbackId, Object... objects);

    void breakCallback(long callbackId);
}
