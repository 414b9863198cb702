package com.weltarex.bus.zl.model;

import com.zt.base.model.ApiReturnValue;

/** A reply of the bus partner (zl) service: the app's reply (code, message and the parsed result). */
public class ZLApiReturnValue<T> extends ApiReturnValue<T> {

    private static final long serialVersionUID = 1L;
}
