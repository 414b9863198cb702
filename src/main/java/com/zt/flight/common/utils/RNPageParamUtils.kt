package com.zt.flight.common.utils

import org.json.JSONObject

/** Params of the flight React Native pages. */
object RNPageParamUtils {

    /**
     * The share param of the React Native page [pageName] opened with [query] (the page URL's "query"): the page
     * and its query, for the mini program to open the same page. Null when the page has not named itself.
     */
    @JvmStatic
    fun buildShareParam(pageName: String?, query: String?): String? {
        if (pageName.isNullOrEmpty()) return null
        return JSONObject().put("pageName", pageName).put("query", query ?: "").toString()
    }
}
