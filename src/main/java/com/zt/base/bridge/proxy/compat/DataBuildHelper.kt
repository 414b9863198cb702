/*
 * Converts org.json and fastjson objects and arrays into HashMaps and ArrayLists. Each converter
 * hands every value to plain, which recurses into nested objects and arrays and turns JSON null
 * into null. A null input gives an empty map or list, never null.
 */
package com.zt.base.bridge.proxy.compat

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns JSON results into the plain maps and lists that the Flutter channel carries (nested objects as maps,
 * arrays as lists, JSON null as null).
 */
object DataBuildHelper {

    @JvmStatic
    fun convertJsonToMap(json: JSONObject?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        json?.keys()?.forEach { key -> map[key] = plain(json.opt(key)) }
        return map
    }

    @JvmStatic
    fun convertJsonToMap(json: com.alibaba.fastjson.JSONObject?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // A fastjson object is a Map, so its entries are walked directly instead of through
        // keys().
        json?.forEach { (key, value) -> map[key] = plain(value) }
        return map
    }

    @JvmStatic
    fun convertJsonToArray(array: JSONArray?): MutableList<Any?> {
        val list = ArrayList<Any?>()
        if (array != null) {
            for (i in 0 until array.length()) {
                list.add(plain(array.opt(i)))
            }
        }
        return list
    }

    @JvmStatic
    fun convertJsonToArray(array: com.alibaba.fastjson.JSONArray?): MutableList<Any?> {
        val list = ArrayList<Any?>()
        array?.forEach { list.add(plain(it)) }
        return list
    }

    /**
     * Example: {"a":{"b":[1,null]}} becomes a map whose a is a map whose b is a list of 1 and
     * null. Key order is not kept, since the result is a HashMap.
     */
    private fun plain(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> convertJsonToMap(value)
        is JSONArray -> convertJsonToArray(value)
        is com.alibaba.fastjson.JSONObject -> convertJsonToMap(value)
        is com.alibaba.fastjson.JSONArray -> convertJsonToArray(value)
        else -> value
    }
}
