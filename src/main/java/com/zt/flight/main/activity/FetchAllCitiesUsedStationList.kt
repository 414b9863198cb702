/*
 * Suspend function object returning TrainDBUtil.getInstance().flightCommonCity as Any?, ignoring
 * the coroutine scope it receives.
 */
package com.zt.flight.main.activity

import com.zt.base.db.TrainDBUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 从本地数据库获得常用城市列表
 */
class FetchAllCitiesUsedStationList : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return TrainDBUtil.getInstance().flightCommonCity
    }

}
