package com.zt.hotel.net;

import androidx.lifecycle.LifecycleOwner;

import com.zt.base.core.api.ApiCallback;
import com.zt.base.core.api.ZTBaseService;
import com.zt.base.core.api.ZTNetCore;
import com.zt.base.core.api.config.ZTHttpUrlConfig;
import com.zt.hotel.model.CrossPackageResponse;
import com.zt.hotel.model.HotelConfigBaseResponse;

import ctrip.android.httpv2.CTHTTPRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The hotel services called over HTTP (not through the script rules): each posts its parameters to
 * the service gateway through ZTNetCore and hands the typed reply to the callback.
 */
public class HotelNativeService extends ZTBaseService {

    private static final String SERVICE_PATH = "/hotel/json/";

    public HotelNativeService(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** The cross-sell gift package offered on the page given by its scene code. */
    public void getCrossPackage(Integer scene, ApiCallback<CrossPackageResponse> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("scene", scene);
        ZTNetCore.INSTANCE.call(CTHTTPRequest.buildHTTPRequest(
                ZTHttpUrlConfig.getBaseUrl() + SERVICE_PATH + "getCrossPackage", params,
                CrossPackageResponse.class), callback);
    }

    /** The hotel settings of the signed-in user (asked once the security SDK has signed the user). */
    public void getHotelConfigs(ApiCallback<HotelConfigBaseResponse> callback) {
        ZTNetCore.INSTANCE.call(CTHTTPRequest.buildHTTPRequest(
                ZTHttpUrlConfig.getBaseUrl() + SERVICE_PATH + "getHotelConfigs", new HashMap<String, Object>(),
                HotelConfigBaseResponse.class), callback);
    }
}
