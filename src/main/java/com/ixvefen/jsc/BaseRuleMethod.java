/*
 * Sends calls into a JavaScript rule engine through the static jsContext. Each call is wrapped as
 * {"name", "params"} and routed through the engine's "callWebAPI" entry, with an optional
 * JSCallback. BaseJSCallBack reads the engine's reply arguments: an error slot first, the result
 * second and a finish flag third. It turns them into ZTCallback onFinish, onError and onSuccess
 * calls, which subclasses adapt per rule. jsContext must be assigned before any method here runs.
 */
package com.ixvefen.jsc;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallback;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.utils.JsonUtil;
import com.zt.base.utils.SYLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRuleMethod {

    /**
     * Shared by every instance and subclass and used directly by each call below; BaseService's
     * constructor assigns it.
     */
    protected static JSContextInterface jsContext;

    /**
     * A JSONException from put is only printed, and the possibly partial object is still returned.
     */
    protected  JSONObject packParams(String name, JSONObject params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Arguments alternate key, value, as setJsContext shows with ("name", key, "value", obj).
     */
    protected JSONObject packMulParms(Object... objs) {
        return JsonUtil.packToJsonObject(objs);
    }

    public void callBackToJs(Long callbackId, Object... args) {
        jsContext.callBackToJs(callbackId, args);
    }

    /**
     * 中断回调
     *
     * @param callbackId
     */
    public void breakCallback(long callbackId) {
        jsContext.breakCallback(callbackId);
    }

    /**
     * The rule name travels inside the packed object, so every rule goes through the single
     * "callWebAPI" entry; the id the context returns is passed back to the caller.
     */
    protected long callJsMethod(String methodName, JSONObject params, JSCallback callback) {
        JSONObject jsonObject = packParams(methodName, params);
        return jsContext.callJSMethod("callWebAPI", jsonObject, callback);
    }

    /**
     * Null params become an empty object, and other non-JSONObject params are converted by
     * JsonUtil. With a null callback no reply is delivered. If the caller's onSuccess throws, the
     * error is logged through BaseService.pushLog with the method name, and the caller then gets
     * onError with code -1 and a busy message.
     */
    public <T> long callRuleMethod(final String methodName, Object params, final ZTCallback<T> callback) {
        if (params == null) {
            params = new JSONObject();
        }
        JSONObject paramsJson;
        if (params instanceof JSONObject) {
            paramsJson = (JSONObject) params;
        } else {
            paramsJson = JsonUtil.toJsonObject(params);
        }
        if (callback == null) {
            return callJsMethod(methodName, paramsJson, null);
        } else {
            return callJsMethod(methodName, paramsJson, new BaseJSCallBack<T>(callback) {
                @Override
                public void onSuccess(Object result) {
                    SYLog.info(result.toString());
                    try {
                        cb.onSuccess((T) result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = String.format("methodName:%s\n%s", methodName, e.toString());
                        // 记录日志
                        BaseService.getInstance().pushLog("callRuleMethod", message, new ZTCallbackBase<JSONObject>());

                        TZError error = new TZError(-1, "系统繁忙，请稍后重试!");
                        cb.onError(error);
                    }
                }
            });
        }
    }

    /**
     * Stores a named value in the script context through the "setJsContext" rule, asking for no
     * reply.
     */
    public long setJsContext(String key, Object obj) {
        JSONObject paramsJson = packMulParms("name", key, "value", obj);
        return callJsMethod("setJsContext", paramsJson, null);
    }

    /**
     * Subclasses override onSuccess to convert the raw result; the default onSuccess drops it.
     */
    public static class BaseJSCallBack<T> implements JSCallback {
        public ZTCallback<T> cb;

        public BaseJSCallBack(ZTCallback<T> cb) {
            this.cb = cb;
        }

        @Override
        public void invoke(Object... args) {
            // Callers pass a null callback when they want no answer (pauseMonitor, pushLog): nothing is told.
            if (cb == null) {
                return;
            }
            // A true third argument marks the last reply, and onFinish runs before the error or
            // success dispatch.
            if (args.length >= 3) {
                if (args[2] != null && args[2] instanceof Boolean && (Boolean) args[2]) {
                    cb.onFinish();
                }
            }

            // Anything in args[0] other than JSONObject.NULL counts as an error and must be a
            // JSONObject; otherwise args[1] is the result. Example: (NULL, {"a":1}, true) gives
            // onFinish, then onSuccess({"a":1}).
            if (args.length >= 1 && !args[0].equals(JSONObject.NULL)) {
                onError((JSONObject) args[0]);
            } else {
                onSuccess(args[1]);
            }
        }

        public void onSuccess(Object object) {

        }

        public void onError(JSONObject jsonObject) {
            // optInt gives 0 and optString gives "" when "code" or "message" is absent.
            TZError error = new TZError(jsonObject.optInt("code"), jsonObject.optString("message"));
            cb.onError(error);
        }
    }

}
