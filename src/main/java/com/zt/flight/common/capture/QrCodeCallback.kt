/*
 * Adapts the QR code request's callback to a suspended coroutine, resuming it with the returned
 * code or with null on error.
 */
package com.zt.flight.common.capture

import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.model.ApiReturnValue
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QrCodeCallback(private val cont: CancellableContinuation<String?>
) : ZTCallbackBase<ApiReturnValue<String>>() {
    override fun onSuccess(value: ApiReturnValue<String>) {
        // The isActive check keeps a continuation that was already cancelled or resumed from being
        // resumed again.
        if (cont.isActive) {
            cont.resume(value.returnValue)
        }
    }

    override fun onError(e: TZError) {
        if (cont.isActive) {
            cont.resume(null)
        }
    }

}
