package com.zt.base.core.api2.scope

/**
 * Runs [block] on the main thread (it may answer a page); a throw goes to [onError] instead of the caller.
 */
fun calculate(block: () -> Unit, onError: (Throwable) -> Unit) {
    NetScope().start { block() } catch onError
}
