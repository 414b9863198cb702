package com.zt.base.bridge.proxy.base

import org.json.JSONArray
import org.json.JSONObject

/**
 * The arguments of one bridge call (the request JSON from Flutter, the argument map from React Native), read by
 * name. A missing or null key reads as null, false or 0; a nested object read as text gives its JSON.
 */
class CallParams(private val json: JSONObject) {

    fun getString(key: String): String? = if (json.isNull(key)) null else json.opt(key)?.toString()

    fun getBoolean(key: String): Boolean = json.optBoolean(key)

    fun getInt(key: String): Int = json.optInt(key)

    fun getLong(key: String): Long = json.optLong(key)

    fun getDouble(key: String): Double = if (json.isNull(key)) 0.0 else json.optDouble(key, 0.0)

    fun getJSONObject(key: String): JSONObject? = json.optJSONObject(key)

    fun getJSONArray(key: String): JSONArray? = json.optJSONArray(key)

    override fun toString(): String = json.toString()
}
