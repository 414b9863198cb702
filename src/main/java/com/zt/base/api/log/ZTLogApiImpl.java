/*
 * Sends one client log record to the PushLuaLog action of the SOA JSON service. pushLuaLog hands a
 * task to execute, and the task's doInBackground builds a LogAPI. The LogAPI puts the seven fields
 * into params and posts them with a client-type head. The resulting ApiReturnValue goes to the
 * listener.
 */
package com.zt.base.api.log;

import com.zt.base.AppException;
import com.zt.base.api.CtripBaseAPI;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import org.json.JSONObject;

/**
 * Uploads a client log record (type, title, the client id, content, version, page and extra data) to the log
 * service, in the background.
 */
public class ZTLogApiImpl extends BaseApiImpl {

    public void pushLuaLog(final String type, final String title, final String clientId, final String content,
                           final String version, final String page, final String extend,
                           IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                // A new LogAPI is made for every upload, so each request starts from its own
                // instance.
                return new LogAPI().pushLuaLog(type, title, clientId, content, version, page, extend);
            }
        }, listener);
    }

    static class LogAPI extends CtripBaseAPI {
        ApiReturnValue<String> pushLuaLog(String type, String title, String clientId, String content, String version,
                                          String page, String extend) throws AppException {
            // Only the header is ever filled; no return value is set, so the listener sees just
            // the reply's status.
            ApiReturnValue<String> result = new ApiReturnValue<>();
            params.put("action", "PushLuaLog");
            params.put("type", type);
            params.put("title", title);
            params.put("clientId", clientId);
            params.put("content", content);
            params.put("version", version);
            params.put("page", page);
            params.put("extend", extend);
            JSONObject jsonObject = postJsonWithHead();
            // A null reply leaves even the header unset.
            if (jsonObject != null) {
                result.setHeader(jsonObject.optJSONObject("ResponseStatus"));
            }
            return result;
        }
    }
}
