/*
 * Response that holds a nullable list of SmartHomeModel items, which is read and replaced whole
 * through one getter and setter pair.
 */
package com.zt.common.home.data

import com.zt.base.core.api.res.ZTBaseResponse

class SmartHomeResponse :ZTBaseResponse(){

    private var dataList: ArrayList<SmartHomeModel>? = null

    fun getDataList(): ArrayList<SmartHomeModel>? {
        return dataList
    }

    fun setDataList(dataList: ArrayList<SmartHomeModel>?) {
        this.dataList = dataList
    }

}
