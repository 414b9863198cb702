package com.zt.base.core.api2.scope.business

import com.zt.base.core.api2.scope.NetScope

/** Starts the train business's requests. */
fun trainScope(block: suspend NetScope.() -> Unit): NetScope = NetScope().start(block)
