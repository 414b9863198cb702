/*
 * Requests the home page market info stream as a FlowInfoModel, sending the device's last located
 * city, and passes the result to the callback. Everything runs in trainScope; any failure there
 * reaches the trailing catch, which calls the callback with null.
 */
package com.zt.home.service

import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.train.model.flow.FlowInfoModel
import ctrip.android.location.CTLocationUtil

object HomeTrainService {

    fun getHomeTrainFlow(call: (FlowInfoModel?) -> Unit) {
        trainScope {
            val lastCityEntity = CTLocationUtil.getLastCity()

            var cityName: String? = null
            var cityId = 0
            var cityCode: String? = null
            if (lastCityEntity == null || PubFun.isEmpty(lastCityEntity.CityEntities)) {
            } else {
                // Only the first city entity is read; if CityID is not numeric, parseInt throws
                // before the name and code are set, so they stay null and the ID stays 0.
                try {
                    cityId = Integer.parseInt(
                        lastCityEntity.CityEntities[0].CityID
                    )
                    cityName = lastCityEntity.cityEntities[0].cityName
                    cityCode = lastCityEntity.cityEntities[0].cityCode
                } catch (e: Exception) {
                    SYLog.d(">>>>>  lastcity exception")
                }
            }

            // A missing name or code is sent as the text "null", because toString on a null
            // String? returns it.
            val params = JSONObjectBuilder
                .get()
                .add("locatingCity", cityName.toString())
                .add("locatingCityId", cityId)
                .add("locatingCityCode", cityCode.toString())
                .build()

            val api = Api(15791, "GetHomePageMarketInfoStream")
            val ztRequest = ZTRequest.build(api.code, api.name, FlowInfoModel::class.java)
                .config(mDefaultConfig)
                .config(null)
                .addParams(params)
                .handleHttpHeader()
            // Suspends until the response is parsed.
            val await = ztRequest.await()
            call(await)
        }.catch { call(null) }
    }
}
