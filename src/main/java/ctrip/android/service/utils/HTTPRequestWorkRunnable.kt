package ctrip.android.service.utils

import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPRequest

/**
 * Sends the request when run; the callback gets the response or the error.
 */
internal class HTTPRequestWorkRunnable<M>(
    private val callback: CTHTTPCallback<M>,
    private val request: CTHTTPRequest<M>
) : Runnable {
    override fun run() {
        CTHTTPClient.getInstance().sendRequest(request, callback)
    }
}
