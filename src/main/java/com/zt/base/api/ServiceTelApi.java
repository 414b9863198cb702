package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.config.Config;

import org.json.JSONObject;

/**
 * The customer-service phone number that the server hands out (ServiceTelUtil asks for it on a
 * background thread; an empty answer means "not had").
 */
public class ServiceTelApi extends CtripBaseAPI {

    public String getServiceTel() {
        params.put("action", "GetServiceTel");
        params.put("partnerName", Config.PARTNER);
        try {
            JSONObject object = postJsonWithHead();
            if (object != null) {
                return object.optString("serviceTel");
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        return "";
    }
}
