/*
 * Suspend function object that ignores its scope argument and returns
 * TrainDBUtil.getInstance().fligtCityInfo, typed only as Any?.
 */
package com.zt.flight.main.activity

import com.zt.base.db.TrainDBUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 从本地数据库读取航班城市信息
 */
class FetchAllCitiesAllStationList : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return TrainDBUtil.getInstance().fligtCityInfo
    }
}
