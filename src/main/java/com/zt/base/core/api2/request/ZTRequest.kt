package com.zt.base.core.api2.request

import com.alibaba.fastjson.JSON
import com.zt.base.api.BaseAPI
import com.zt.base.core.api2.config.RequestInfo
import com.zt.base.core.api2.config.ZTHttpConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * A request to service [code], method [name] of the SOA gateway at [BaseAPI.API_HOST]; the JSON reply is read
 * into [type].
 */
class ZTRequest<T> private constructor(val code: Int, val name: String, private val type: Class<T>) : ZTHttpConfig() {
    private var params: JSONObject = JSONObject()
    private var withHead = false

    /** Where the last reply came from: the reply cache (a preload's kept reply) or the network. */
    var requestInfo = RequestInfo()
        private set

    /** Applies [block] to this request; a [ZTHttpConfig] block (a scope's default settings) fits it too. */
    fun config(block: (ZTRequest<T>.() -> Unit)?): ZTRequest<T> {
        block?.invoke(this)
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

    /**
     * Sends the request on the calling thread and returns the reply, null for an empty one. With the cache on, a
     * reply kept under the same key within its time is used instead, and a new reply is kept.
     */
    fun execute(): T? {
        val key = cacheKey?.takeIf { cacheEnable }
        val kept = key?.let { ReplyCache.get(it) }
        requestInfo = RequestInfo(fromCache = kept != null)
        val reply = kept ?: send().also { if (key != null) ReplyCache.put(key, it, cacheExpire) }
        if (reply.isBlank()) return null
        val field = dataName ?: return JSON.parseObject(reply, type)
        val data = JSON.parseObject(reply).get(field) ?: return null
        return if (type.isInstance(data)) type.cast(data) else JSON.parseObject(JSON.toJSONString(data), type)
    }

    private fun send(): String {
        val body = JSONObject(params.toString())
        if (withHead) body.put("head", JSONObject().put("cid", "").put("ctok", ""))
        val sent = paramName?.let { JSONObject().put(it, body) } ?: body
        val connection = URL("${BaseAPI.API_HOST}/restapi/soa2/$code/json/$name").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            connection.outputStream.use { it.write(sent.toString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("$code/$name answered ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    /** Replies kept by cache key until their expiry time. */
    private object ReplyCache {
        private val replies = HashMap<String, Pair<String, Long>>()

        @Synchronized
        fun get(key: String): String? {
            val kept = replies[key] ?: return null
            if (kept.second > System.currentTimeMillis()) return kept.first
            replies.remove(key)
            return null
        }

        @Synchronized
        fun put(key: String, reply: String, expire: Long) {
            if (expire > 0) replies[key] = Pair(reply, System.currentTimeMillis() + expire)
        }
    }

    companion object {
        @JvmStatic
        fun <T> build(code: Int, name: String, type: Class<T>): ZTRequest<T> = ZTRequest(code, name, type)
    }
}
