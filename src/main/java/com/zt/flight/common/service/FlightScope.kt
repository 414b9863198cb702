/*
 * Configures requests sent through this scope. The payload goes under the parameter name "data",
 * and the two flight header handlers are added to the header handler list. When a request
 * completes, a trace of its URL, timings and status is sent on the main dispatcher.
 */
package com.zt.flight.common.service

import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.config.ZTHttpConfig
import com.zt.base.core.api2.scope.NetScope
import com.zt.flight.common.service.net.extend.FlightRoundListHeaderHandler
import com.zt.flight.common.service.net.extend.FlightSingleHeaderHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlightScope(lifecycleOwner: LifecycleOwner? = null) : NetScope(lifecycleOwner) {
    override val mDefaultConfig: (ZTHttpConfig.() -> Unit) = {
        paramName = "data"
        extendHeaderHandlerList.add(FlightSingleHeaderHandler())
        extendHeaderHandlerList.add(FlightRoundListHeaderHandler())
        onRequestComplete = {
            val requestDesc = it.url + "" + it.requestTime() + "" + it.deserializeTime()
            launch(Dispatchers.Main) {
                // deserializeTime is read as a property and requestTime() is called. The fourth
                // argument is always 0.
                FlightApiStateTrace2(
                        it.url,
                        it.deserializeTime,
                        it.requestTime(),
                        0L,
                        it.status.name).sendTrace()
            }
        }
    }
}
