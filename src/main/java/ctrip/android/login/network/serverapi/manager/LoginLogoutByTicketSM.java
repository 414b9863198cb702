/*
 * Logs out a session identified by a ticket through a gateway service. setTicket must be called
 * before buildRequest, which puts the ticket and the device info under Data. The device info is
 * turned from a map into a JSON array of key/value objects. getUrl appends the service path to the
 * gateway prefix, and parseResponse maps the reply onto LoginResultStatus. getParams separately
 * gathers this object's field values by reflection into a map, walking up the class chain.
 */
package ctrip.android.login.network.serverapi.manager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.ParamsIgnore;
import ctrip.android.login.network.sender.LoginSenderUtil;
import ctrip.android.login.network.serverapi.model.LoginResultStatus;
import ctrip.foundation.util.JsonUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class LoginLogoutByTicketSM extends LoginHttpServiceManager<LoginResultStatus> {

    /**
     * Marked with ParamsIgnore so getParams leaves this field itself out of the map it returns.
     */
    @ParamsIgnore
    private Map<String, Object> params;

    private String ticket;

    @Override
    protected String getPath() {
        return null;
    }


    /**
     * Starts from the params field, or a new map when that is null, then walks from this class up
     * each superclass short of Object. Each declared field's current value is put under its name.
     * When params is non-null, the entries are written into that same map, and a superclass field
     * with a name already present overwrites the earlier value.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = this.params;
        if (params == null) {
            params = new HashMap<>();
        }

        Class<?> mClass = LoginLogoutByTicketSM.class;

        while (mClass != null && !Object.class.equals(mClass)) {
            Field[] fs = mClass.getDeclaredFields();
            for (Field field : fs) {
                if (field.isAnnotationPresent(ParamsIgnore.class)) {
                    continue;
                }
                // skip the synthetic final outer-instance reference
                if (field.getName().contains("this$") && "1010".equals(Integer.toHexString(field.getModifiers()))) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // A "head" entry already in params wins over a field named head, which is
                    // skipped.
                    if (params.containsKey("head") && "head".equals(field.getName())) {
                        continue;
                    }
                    params.put(field.getName(), field.get(this));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            mClass = mClass.getSuperclass();
        }

        return params;
    }

    @Override
    protected Map<String, Object> buildRequest() {
        Map<String, Object> map = new HashMap<>();
        JSONObject dataJsonObject = new JSONObject();
        JSONArray contextJsonObject = new JSONArray();
        try {
            dataJsonObject.put("ticket", ticket);

            // Each device entry becomes its own object in the array, so an entry k=v turns into
            // {"key":"k","value":"v"}, in the map's iteration order.
            Iterator iter = LoginSenderUtil.setupDeviceInfoByMap().entrySet().iterator();
            while (iter.hasNext()) {
                JSONObject hashMapObject = new JSONObject();
                Map.Entry entry = (Map.Entry) iter.next();
                hashMapObject.put("key", entry.getKey());
                hashMapObject.put("value", entry.getValue());
                contextJsonObject.add(hashMapObject);
            }

            dataJsonObject.put("context", contextJsonObject);
            map.put("Data", dataJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    @Override
    protected String getUrl() {
        return getGateWayPrefixPath() + "13191/logoutByTicket";
    }

    @Override
    protected LoginResultStatus parseResponse(String content) throws JSONException {
        return JsonUtils.parse(content, LoginResultStatus.class);
    }


    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
