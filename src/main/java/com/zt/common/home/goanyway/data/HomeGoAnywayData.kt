/*
 * Holds a service response whose payload is a raw string the caller parses itself.
 */
package com.zt.common.home.goanyway.data

import java.io.Serializable

class HomeGoAnywayData : Serializable {
    private var data: String? = null // string	业务接口响应数据[需业务自己解析]
    fun getData(): String? {
        return data
    }

    fun setData(data: String?) {
        this.data = data
    }
}
