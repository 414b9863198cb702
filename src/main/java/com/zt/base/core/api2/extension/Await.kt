package com.zt.base.core.api2.extension

import com.zt.base.core.api2.request.ZTRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the request off the main thread and resumes with its reply. */
suspend fun <T> ZTRequest<T>.await(): T? = withContext(Dispatchers.IO) { execute() }

/** Like [await], but a failed request (network error, bad reply) resumes with null. */
suspend fun <T> ZTRequest<T>.awaitNullable(): T? = try {
    await()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}
