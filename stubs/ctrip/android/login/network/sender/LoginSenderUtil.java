// Stand-in for Ctrip's login SDK request helpers: the device context and account head sent with login requests,
// built from this device's facts.
package ctrip.android.login.network.sender;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.DeviceUtil;

public class LoginSenderUtil {
    public static Map<String, String> setupDeviceInfoByMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("clientId", ClientID.getClientID());
        map.put("platform", "Android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceModel", Build.MODEL);
        map.put("appVersion", DeviceUtil.getAppVersion());
        return map;
    }

    public static JSONObject setupDeviceInfoByJson() {
        JSONObject json = new JSONObject();
        json.putAll(setupDeviceInfoByMap());
        return json;
    }

    public static JSONObject setupAccountHeadByJson() {
        JSONObject json = new JSONObject();
        json.put("Platform", "Android");
        json.put("ClientID", ClientID.getClientID());
        return json;
    }
}
