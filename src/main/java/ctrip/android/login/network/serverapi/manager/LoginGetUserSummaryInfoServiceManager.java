/*
 * Builds and parses a gateway request that fetches a user's summary info using an auth token. The
 * caller sets the token with setToken before the request is built. buildRequest wraps the token in
 * an AccountHead block and adds a Data block with device context and the shared account head from
 * LoginSenderUtil. getUrl appends the service path to the gateway prefix, and parseResponse maps
 * the reply JSON onto LoginUserInfoModel.
 */
package ctrip.android.login.network.serverapi.manager;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.login.network.sender.LoginSenderUtil;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;
import ctrip.foundation.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LoginGetUserSummaryInfoServiceManager extends LoginHttpServiceManager<LoginUserInfoModel> {

    /**
     * Sent as AccountHead.Extension.Token; it stays null until setToken is called.
     */
    private String token;

    @Override
    protected Map<String, Object> buildRequest() {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject extensionObject = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        JSONObject contextJsonObject = new JSONObject();

        try {
            extensionObject.put("Token", token);
            extensionObject.put("TokenType", "auth");
            jsonObject.put("AuthSource", "gatewayHead");
            jsonObject.put("Extension", extensionObject);
            jsonObject.put("AccessCode", "YOUR_ACCESS_CODE");
            map.put("AccountHead", jsonObject);

            // The account head from LoginSenderUtil replaces the empty object made above, and the
            // device info goes under context, so Data carries both.
            contextJsonObject = LoginSenderUtil.setupAccountHeadByJson();
            dataJsonObject.put("needDUID", true);
            dataJsonObject.put("context", LoginSenderUtil.setupDeviceInfoByJson());
            dataJsonObject.put("accountHead", contextJsonObject);
            map.put("Data", dataJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    protected String getPath() {
        return null;
    }

    @Override
    protected String getUrl() {
        return getGateWayPrefixPath() + "13775/getUserSummaryInfo";
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected LoginUserInfoModel parseResponse(String content) throws JSONException {
        return JsonUtils.parse(content, LoginUserInfoModel.class);
    }
}
