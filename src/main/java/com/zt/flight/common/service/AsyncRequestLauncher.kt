package com.zt.flight.common.service

import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.NetScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * Starts a block of flight requests on the main thread; the block gets its scope both as receiver and as argument.
 * A failure goes to the handler given with `catch` on the returned scope.
 */
object AsyncRequestLauncher {

    @JvmStatic
    @JvmOverloads
    fun launch(owner: LifecycleOwner? = null, block: suspend RequestScope.(RequestScope) -> Unit): NetScope {
        val scope = RequestScope(owner)
        scope.start { block(scope, scope) }
        return scope
    }

    class RequestScope(owner: LifecycleOwner?) : NetScope(owner) {

        /** Sends [api] with [params] (this scope's settings, then [config]) at once; its reply is null when it fails. */
        inline fun <reified T> getNullableAsync(api: Api, noinline config: (ZTRequest<T>.() -> Unit)?, params: JSONObject?): Deferred<T?> =
            async {
                ZTRequest.build(api.code, api.name, T::class.java)
                    .config(mDefaultConfig)
                    .config(config)
                    .addParams(params)
                    .handleHttpHeader()
                    .awaitNullable()
            }
    }
}
