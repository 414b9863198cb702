package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.config.Config;
import com.zt.base.model.ApiReturnValue;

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
}
