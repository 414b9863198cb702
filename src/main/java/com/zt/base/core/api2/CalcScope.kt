package com.zt.base.core.api2

import com.zt.base.core.api2.scope.NetScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs local work (database, files) off the main thread in a scope of its own; a failure goes to the handler given
 * with `catch` on the returned scope.
 */
fun calcScope(block: suspend NetScope.() -> Unit): NetScope {
    val scope = NetScope()
    return scope.start { withContext(Dispatchers.IO) { scope.block() } }
}
