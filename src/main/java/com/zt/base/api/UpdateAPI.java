/*
 * Asks the SOA JSON service for the latest app package address and for the train stations changed
 * since a given time. Both calls put an action into params and post through postJsonWithHead. The
 * reply's ResponseStatus is copied into the result header before their own fields are read. A null
 * reply leaves the result empty.
 */
package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.config.Config;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.TrainStationModel;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateAPI extends CtripBaseAPI {

    /**
     * The address of the latest app package.
     */
    public ApiReturnValue<String> GetAppDownloadUrl() throws AppException {
        ApiReturnValue<String> result = new ApiReturnValue<>();
        params.put("action", "GetAppDownloadUrl");
        params.put("partnerName", Config.PARTNER);
        JSONObject jsonObject = postJsonWithHead();
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            result.setReturnValue(jsonObject.optString("downloadUrl"));
        }
        return result;
    }

    /**
     * The stations changed since lastUpdateTime; the reply's own update time comes back as remain.
     */
    public ApiReturnValue<ArrayList<TrainStationModel>> GetTrainStationV3(String lastUpdateTime) throws AppException {
        ApiReturnValue<ArrayList<TrainStationModel>> result = new ApiReturnValue<>();
        // Unlike the other actions here, no partner name is sent with this one.
        params.put("action", "GetTrainStationV3");
        params.put("lastUpdateTime", lastUpdateTime);
        JSONObject jsonObject = postJsonWithHead();
        if (jsonObject != null) {
            result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            JSONArray stations = jsonObject.optJSONArray("stationList");
            // Unlike the coupon list, stations are copied whatever the header says; a missing
            // stationList leaves the return value unset.
            if (stations != null) {
                result.setReturnValue(new ArrayList<>(JsonTools.getBeanList(stations.toString(), TrainStationModel.class)));
            }
            // A reply without lastUpdateTime yields an empty remain, since optString falls back to
            // an empty string.
            result.setRemain(jsonObject.optString("lastUpdateTime"));
        }
        return result;
    }
}
