/*
 * Fetches the activity list from the server, asks for a single entry, and maps the first element
 * of the "return" array into a BusActivitiesModel. The method sets the inherited url and params
 * fields and then calls postFunction, so both must be filled before that call. Code and message
 * are copied from the response before any parsing, and the model stays null when parsing fails.
 */
package com.weltarex.bus.api;

import com.weltarex.bus.model.BusActivitiesModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.SYLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusActivityApi extends BaseAPI {

    public ApiReturnValue<BusActivitiesModel> getActivities() throws AppException {

        url = postJsonUrl + "product.getActivityList";
        ApiReturnValue<BusActivitiesModel> apiReturnValue = new ApiReturnValue<BusActivitiesModel>();

        // A count of "1" limits the list to one entry, which is why only index 0 of the returned
        // array is read below.
        params.put("aCount", "1");  //目前只取一条
        JSONObject apiJsonObject = postFunction();
        SYLog.error("getActivities.. apiJsonObject = " + apiJsonObject);
        apiReturnValue.setCode(apiJsonObject.optInt("code"));
        apiReturnValue.setMessage(apiJsonObject.optString("message"));

        BusActivitiesModel model = null;
        if (apiJsonObject != null && !apiJsonObject.equals("")) {
            try {
                SYLog.error("getActivities apiJsonObject = " + apiJsonObject);
                JSONArray array = apiJsonObject.optJSONArray("return");
                // If "return" is absent, optJSONArray gives null and this get throws; an empty
                // array throws here as well. In both cases the catch below leaves model null, so
                // the caller gets code and message with a null return value.
                JSONObject actJson = (JSONObject) array.get(0);
                model = new BusActivitiesModel();
                model.setName(actJson.optString("iName"));
                model.setTitle(actJson.optString("iTitle"));
                model.setiGoUrl(actJson.optString("iGoUrl"));
                model.setiUrl(actJson.optString("iUrl"));

            } catch (Exception e) {
                SYLog.error("getActivityies json parse " + e.getMessage());
            }
        }

        apiReturnValue.setReturnValue(model);
        return apiReturnValue;
    }
}
