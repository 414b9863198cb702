/*
 * Base class holding the response key names that bridge proxies use. Each getter checks for a
 * patch on every read, so a registered patch can replace a key at runtime.
 */
package com.zt.base.bridge.proxy.base

import patch.hotfix.runtime.PatchDispatcher

open class BaseBridgeProxy {
    /** 桥成功后回调数据key */
    protected val RESPONSE_KEY_DATA: String = ""
        get() {
            // Hot-fix hook: a registered patch takes over this getter
            if (PatchDispatcher.getPatch("", 2) != null) {
                // The patch gets no arguments and this instance as receiver. Its result replaces
                // the stored key and must be a String.
                return PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf<Any?>(), this) as String
            }
            return field
        }

    /** 桥失败后回调错误信息key */
    protected val RESPONSE_KEY_ERR: String = "err"
        get() {
            if (PatchDispatcher.getPatch("", 1) != null) {
                return PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf<Any?>(), this) as String
            }
            // Without a patch the getter returns the initializer value.
            return field
        }
}
