package com.zt.base.core.api.res

/**
 * What ZTNetCore posts for one request: how it ended (resultType), the response on success, else the server's code
 * and message.
 */
class ZTResponse<T> @JvmOverloads constructor(
    val resultType: ResultType,
    val data: T? = null,
    val code: Int = 0,
    val message: String? = null
) {
    enum class ResultType {
        SUCCESS,
        API_ERROR,
        NET_ERROR
    }
}
