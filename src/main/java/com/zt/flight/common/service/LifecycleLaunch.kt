package com.zt.flight.common.service

import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.scope.NetScope

/** Starts a block of requests for this screen's lifetime; a failure goes to the handler given with `catch`. */
fun LifecycleOwner.launch(block: suspend NetScope.() -> Unit): NetScope = NetScope(this).start(block)
