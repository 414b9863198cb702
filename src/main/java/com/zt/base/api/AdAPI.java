package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.model.ApiReturnValue;

import java.util.ArrayList;

/**
 * Stand-in for the ad service: ads are not part of this build, so no ad is returned and no event
 * is reported.
 */
public class AdAPI extends BaseAPI {

    public String reportAdInMobiEvent(String url, String userAgent) throws AppException {
        return "";
    }

    public ApiReturnValue<ArrayList<AdInMobiModel>> getAdInfos(String channel, String pageId, int adsType,
                                                              String placementId, String userAgent, String androidId) throws AppException {
        ApiReturnValue<ArrayList<AdInMobiModel>> result = new ApiReturnValue<>();
        result.setCode(-1);
        result.setReturnValue(new ArrayList<AdInMobiModel>());
        return result;
    }
}
