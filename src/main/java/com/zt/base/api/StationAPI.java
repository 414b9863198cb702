/*
 * Fetches bus departure cities and, for one departure city, its arrival cities from the bus REST
 * endpoint. Both calls point url at restApi, name the service method in params, send the request
 * through getFunction and pass the reply to toCityList.
 */
package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CityModel;
import com.zt.base.utils.JsonTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Bus departure and arrival cities.
 */
public class StationAPI extends BaseBusAPI {

    public ApiReturnValue<ArrayList<CityModel>> getFromCityList() throws AppException {
        url = restApi;
        params.put("method", "city.getFromCityList");
        return toCityList(getFunction());
    }

    public ApiReturnValue<ArrayList<CityModel>> getToCityList(String fromCity) throws AppException {
        url = restApi;
        params.put("method", "city.getToCityList");
        params.put("fromCity", fromCity);
        return toCityList(getFunction());
    }

    private ApiReturnValue<ArrayList<CityModel>> toCityList(JSONObject jsonObject) {
        ApiReturnValue<ArrayList<CityModel>> result = new ApiReturnValue<>();
        // Code and message are copied as they are; a reply without a code reads as 0.
        result.setCode(jsonObject.optInt("code"));
        result.setMessage(jsonObject.optString("message"));
        JSONArray array = jsonObject.optJSONArray("return");
        // A reply without a return array gives an empty list, never null, so callers can iterate
        // without a check.
        result.setReturnValue(array == null ? new ArrayList<CityModel>()
                : (ArrayList<CityModel>) JsonTools.getBeanList(array.toString(), CityModel.class));
        return result;
    }
}
