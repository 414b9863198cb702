package com.zt.base.core.api2.request

import com.alibaba.fastjson.JSON
import com.zt.base.api.BaseAPI
import com.zt.base.core.api2.config.ZTHttpConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * A request to service [code], method [name] of the SOA gateway at [BaseAPI.API_HOST]; the JSON reply is read
 * into [type].
 */
class ZTRequest<T> private constructor(val code: Int, val name: String, private val type: Class<T>) {
    private val httpConfig = ZTHttpConfig()
    private var params: JSONObject = JSONObject()
    private var withHead = false

    fun config(block: (ZTHttpConfig.() -> Unit)?): ZTRequest<T> {
        block?.invoke(httpConfig)
        return this
    }

    fun addParams(json: JSONObject?): ZTRequest<T> {
        json?.keys()?.forEach { params.put(it, json.get(it)) }
        return this
    }

    /** Adds the client head to the body. */
    fun handleHttpHeader(): ZTRequest<T> {
        withHead = true
        return this
    }

    /** Sends the request on the calling thread and returns the reply, null for an empty one. */
    fun execute(): T? {
        val body = JSONObject(params.toString())
        if (withHead) body.put("head", JSONObject().put("cid", "").put("ctok", ""))
        val sent = httpConfig.paramName?.let { JSONObject().put(it, body) } ?: body
        val connection = URL("${BaseAPI.API_HOST}/restapi/soa2/$code/json/$name").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            httpConfig.headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            connection.outputStream.use { it.write(sent.toString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("$code/$name answered ${connection.responseCode}")
            }
            val reply = connection.inputStream.bufferedReader().use { it.readText() }
            return if (reply.isBlank()) null else JSON.parseObject(reply, type)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmStatic
        fun <T> build(code: Int, name: String, type: Class<T>): ZTRequest<T> = ZTRequest(code, name, type)
    }
}
