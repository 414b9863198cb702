/*
 * Bridges native code and a JavaScript runtime by exchanging JSON-encoded calls and callback
 * results as script strings. Outgoing calls register an optional JSCallback under a fresh id, and
 * callJSMethod and callBackToJs build a script that goes through evalScript to _eval, which
 * subclasses override to choose where scripts run. Incoming traffic arrives through send, which
 * either forwards a method request to JSBridgeInvoker or finds the registered callback by id and
 * invokes it. The callback map and the time-ordered id list are shared state guarded by the
 * instance lock, and old entries are pruned whenever a callback message arrives.
 */
package com.ixvefen.jsc;

import android.annotation.SuppressLint;
import android.os.Message;

import com.taobao.weex.bridge.WXBridgeManager;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.SYLog;

import ctrip.base.core.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JSContextBase implements JSContextInterface {

    /**
     * Starts at 1 because id 0 stands for no callback; getCallback(0) finds nothing and
     * callBackToJs skips it.
     */
    protected long mCbId = 1;
    protected HashMap<Long, JSCallback> mCallbacks = new HashMap<>();
    /**
     * New entries go in at index 0, so the list stays ordered by registration time with the oldest
     * entry at the end.
     */
    protected List<CallbackId> mCallbackIds = new ArrayList<>();
    /**
     * Age in milliseconds after which a callback is pruned; the default is 15 * 60 * 1000 = 900000
     * ms, 15 minutes.
     */
    private long keepCallbackTime = ZTConfig.getLong("keepCallbackTime", 15 * 60 * 1000);

    @SuppressLint("UseSparseArrays")
    public JSContextBase() {
    }

    protected void _eval(String jssc, String name) {

        // Default path hands the script and its name to the Weex bridge handler as a two-element
        // String array; JSWebviewContext overrides this.
        Message m = Message.obtain();
        m.what = 13;
        m.obj = new String[]{jssc, name};
        WXBridgeManager.getInstance().getHandler().sendMessage(m);
    }

    private long addCallback(JSCallback callback) {
        if (callback == null) {
            return 0;
        }
        synchronized (this) {
            long cbId = mCbId++;
            mCallbacks.put(cbId, callback);
            mCallbackIds.add(0, new CallbackId(System.currentTimeMillis(), cbId));
            return cbId;
        }
    }

    private JSCallback getCallback(long cbId) {
        synchronized (this) {
            JSCallback cb = mCallbacks.get(cbId);
            return cb;
        }
    }

    private JSCallback removeCallback(long cbId) {
        synchronized (this) {
            JSCallback cb = mCallbacks.remove(cbId);
            return cb;
        }
    }

    /**
     * Walks from the oldest end and stops at the first live entry, which the time ordering allows;
     * with the 900000 ms default, an entry made at time 1000 is dropped once now passes 901000.
     */
    private void removeCallback() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (int i = mCallbackIds.size() - 1; i >= 0; i--) {
                CallbackId ci = mCallbackIds.get(i);
                if (ci.time + keepCallbackTime < now) {
                    mCallbacks.remove(ci.cbId);
                    mCallbackIds.remove(i);
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public void breakCallback(long cbId) {
        // The JS side is sent cbId as data with no callback of its own, so that call carries id 0;
        // the local handler is dropped afterwards.
        callJSMethod("breakCallback", cbId, null);
        removeCallback(cbId);
    }

    @Override
    public long callJSMethod(String name, Object data, JSCallback callback) {

        long cbId = addCallback(callback);

        JSONArray newArray = new JSONArray();
        newArray.put(name);
        newArray.put(data);
        newArray.put(cbId);
        // For name "pay", data 5 and id 3 the script becomes _callJSMethod.apply(null,
        // ["pay",5,3]);
        String s = newArray.toString();
        evalScript("_callJSMethod.apply(null, " + s + ");");
        return cbId;
    }

    @Override
    public void callBackToJs(Long callBackId, final Object... rts) {
        if (callBackId != 0) {
            JSONArray json = new JSONArray();
            for (Object item : rts) {
                json.put(item);
            }
            evalScript("_callJSCallback(" + callBackId + "," + json.toString() + ");");
        }
    }

    @Override
    public void send(String type, String data) {

        try {
            JSONArray ja = new JSONArray(data);

            // Method messages are [name, data, callbackId, ruleName]; missing elements fall back
            // to opt defaults, such as callbackId 0.
            if (type.equals("method")) {
                String name = ja.optString(0);
                Object d = ja.opt(1);
                long callbackId = ja.optLong(2);
                String ruleName = ja.optString(3);
                JSBridgeInvoker.getJSInvoke().invoke(ruleName, name, d, callbackId);
            } else if (type.equals("callback")) {
                // Callback messages are [cbId, args]; a missing or mistyped element throws
                // JSONException, which is only logged.
                final JSONArray json = ja.getJSONArray(1);
                long h = ja.getLong(0);
                final JSCallback cb = getCallback(h);

                // Pruning runs after the lookup, so a handler found here is still invoked even if
                // it expires in this pass.
                removeCallback();

                if (cb != null) {
                    // A true third argument marks the final reply and unregisters the handler;
                    // otherwise it stays for more replies until pruned.
                    if (json.length() >= 3 && json.optBoolean(2, false)) {
                        removeCallback(h);
                    }
                    final Object[] rts = new Object[json.length()];
                    for (int i = 0, l = json.length(); i < l; i++) {
                        rts[i] = json.opt(i);
                    }
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.invoke(rts);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            SYLog.error(e);
        }
    }

    @Override
    public String evalScript(String jsScript) {
        return evalScript(jsScript, null);
    }

    @Override
    public String evalScript(String jsScript, String url) {
        // Always returns null, because the script is only queued by _eval and its result is never
        // read here.
        _eval(jsScript, url);
        return null;
    }

    static class CallbackId {
        long time;
        long cbId;

        public CallbackId(long time, long cbId) {
            this.time = time;
            this.cbId = cbId;
        }
    }
}
