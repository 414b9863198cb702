package com.zt.base.core.api2.scope

import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.config.ZTHttpConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs a block of requests on the main thread; a failure goes to the handler given with [catch]
 * (none given: it is dropped).
 */
open class NetScope(val lifecycleOwner: LifecycleOwner? = null) :
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    open val mDefaultConfig: (ZTHttpConfig.() -> Unit) = {}

    private var onError: ((Throwable) -> Unit)? = null

    fun start(block: suspend NetScope.() -> Unit): NetScope {
        launch {
            try {
                block()
            } catch (e: Throwable) {
                onError?.invoke(e)
            }
        }
        return this
    }

    infix fun catch(handler: (Throwable) -> Unit): NetScope {
        onError = handler
        return this
    }
}
