// Stand-in for the Weex SDK's JS bridge: runs the scripts JSContext hands it (message what=13, obj {script, name}) in
// a Rhino engine on the main thread. A script reaches the app through the global callNative(type, data), which hands
// it to JsFactory.send as JSContext expects ("method": [name, arg, callbackId, bridge class], "callback":
// [callbackId, [results]]). loadZTScript runs the rule scripts (*.js) found under ZTConfig.SCRIPT_PATH.
package com.taobao.weex.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WXBridgeManager {
    private static WXBridgeManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 13 && msg.obj instanceof String[]) {
                String[] script = (String[]) msg.obj;
                eval(script[0], script[1]);
            }
        }
    };
    private org.mozilla.javascript.ScriptableObject scope;

    private synchronized void eval(String source, String name) {
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            if (scope == null) {
                scope = cx.initStandardObjects();
                scope.put("callNative", scope, new org.mozilla.javascript.BaseFunction() {
                    @Override
                    public Object call(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope,
                                       org.mozilla.javascript.Scriptable thisObj, Object[] args) {
                        com.ixvefen.jsc.JsFactory.send(org.mozilla.javascript.Context.toString(args[0]),
                                org.mozilla.javascript.Context.toString(args[1]));
                        return org.mozilla.javascript.Context.getUndefinedValue();
                    }
                });
            }
            cx.evaluateString(scope, source, name == null ? "script" : name, 1, null);
        } catch (RuntimeException e) {
            android.util.Log.w("WXBridgeManager", "script failed: " + e.getMessage());
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }
    private boolean ztScriptInit;

    public static synchronized WXBridgeManager getInstance() {
        if (instance == null) {
            instance = new WXBridgeManager();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isZTScriptInit() {
        return ztScriptInit;
    }

    public void loadZTScript(boolean forceReload) {
        if (ztScriptInit && !forceReload) {
            return;
        }
        java.io.File[] files = new java.io.File(com.zt.base.config.ZTConfig.SCRIPT_PATH).listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (java.io.File file : files) {
                if (file.getName().endsWith(".js")) {
                    try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                        java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            text.write(buffer, 0, n);
                        }
                        eval(text.toString("UTF-8"), file.getName());
                    } catch (java.io.IOException e) {
                        android.util.Log.w("WXBridgeManager", "script not read: " + file);
                    }
                }
            }
        }
        ztScriptInit = true;
    }
}
