package com.weltarex.bus.presenter.travel;

import com.weltarex.bus.model.TravelSpotModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

/**
 * The travel lines recommended for a city, asked of the bus service off the main thread; the reply
 * {"code", "message", "data"} reaches the listener on the main thread (code 0 and no value when the call failed).
 */
public class TravelSpotPresenter extends BaseApiImpl {

    public void getTravelSpot(final String cityName, IPostListener<ApiReturnValue<TravelSpotModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<TravelSpotModel>>() {
            @Override
            public ApiReturnValue<TravelSpotModel> doInBackground() {
                return new Request().fetch(cityName);
            }
        }, listener);
    }

    private static class Request extends BaseBusAPI {

        ApiReturnValue<TravelSpotModel> fetch(String cityName) {
            ApiReturnValue<TravelSpotModel> result = new ApiReturnValue<>();
            url = restApi + "getTravelSpot";
            params.put("cityName", cityName);
            params.put("clientType", getBusClient_type());
            try {
                JSONObject json = postJsonWithHead();
                if (json != null) {
                    result.setCode(json.optInt("code"));
                    result.setMessage(json.optString("message"));
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        result.setReturnValue(JsonTools.getBean(data.toString(), TravelSpotModel.class));
                    }
                }
            } catch (AppException e) {
                result.setMessage(e.getMessage());
            }
            return result;
        }
    }
}
