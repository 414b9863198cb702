package com.zt.base.business;

/**
 * Callback of a service request: a ZTCallbackBase, so errors are shown to the user unless
 * onError is overridden.
 */
public class ServiceCallback<T> extends ZTCallbackBase<T> {
}
