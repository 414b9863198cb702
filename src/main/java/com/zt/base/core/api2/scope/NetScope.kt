package com.zt.base.core.api2.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.config.ZTHttpConfig
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.utils.JSONObjectBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Runs a block of requests on the main thread; a failure goes to the handler given with [catch]
 * (none given: it is dropped). Given a [lifecycleOwner], the scope is cancelled when the owner is destroyed.
 */
open class NetScope(val lifecycleOwner: LifecycleOwner? = null) :
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    init {
        // a scope given a page ends with it: a block still running is cancelled when the page is destroyed
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cancel()
        })
    }

    open val mDefaultConfig: (ZTHttpConfig.() -> Unit) = {}

    private var onError: ((Throwable) -> Unit)? = null

    private var onFinally: (() -> Unit)? = null

    fun start(block: suspend NetScope.() -> Unit): NetScope {
        launch {
            try {
                block()
            } catch (e: Throwable) {
                if (e !is CancellationException) onError?.invoke(e)
            } finally {
                onFinally?.invoke()
            }
        }
        return this
    }

    /** [block] runs once the scope's block has ended, after success or after the [catch] handler. */
    infix fun finally(block: () -> Unit): NetScope {
        onFinally = block
        return this
    }

    /** A request's params, built as `newParams().add(key, value).build()`. */
    fun newParams(): JSONObjectBuilder = JSONObjectBuilder.get()

    infix fun catch(handler: (Throwable) -> Unit): NetScope {
        onError = handler
        return this
    }

    /** Sends [params] to this service with the client head and the scope's default settings; resumes with the reply. */
    suspend inline fun <reified T> Api.await(params: JSONObject?): T? =
        ZTRequest.build(code, name, T::class.java).config(mDefaultConfig).addParams(params).handleHttpHeader().await()
}
