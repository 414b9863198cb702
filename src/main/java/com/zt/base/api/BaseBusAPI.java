package com.zt.base.api;

import android.text.TextUtils;

import com.zt.base.config.Config;

/**
 * Base of the bus APIs: restApi takes method-named GETs, baseurl/postJsonUrl take JSON posts.
 */
public class BaseBusAPI extends BaseAPI {

    protected String restApi = API_HOST + "/bus/rest/";
    protected String baseurl = API_HOST + "/bus/json/";

    protected String getBusClient_type() {
        return Config.clientType.name();
    }

    protected String getBusOrderClientType() {
        return Config.clientType.name();
    }

    /**
     * A reply without a code carries only a message: none means success (1), any message a
     * failure (-1).
     */
    protected int MsgConvertToCode(String message) {
        return TextUtils.isEmpty(message) ? 1 : -1;
    }
}
