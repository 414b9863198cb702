// Stand-in for the Weex SDK's JS bridge: runs the scripts JSContext hands it (message what=13, obj {script, name}) in
// a Rhino engine on the main thread. A script reaches the app through the global callNative(type, data), which hands
// it to JsFactory.send as JSContext expects ("method": [name, arg, callbackId, bridge class], "callback":
// [callbackId, [results]]). loadZTScript runs the rule scripts under ZTConfig.SCRIPT_PATH: the rule bundle
// indexbundle.zt (that the app copies from its assets and ScriptUpdater replaces; its *.js entries when it is a zip,
// else the file itself) and the *.js files there.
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
                try {
                    if (file.getName().equals("indexbundle.zt")) {
                        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
                            for (java.util.zip.ZipEntry entry : java.util.Collections.list(zip.entries())) {
                                if (entry.getName().endsWith(".js")) {
                                    eval(read(zip.getInputStream(entry)), entry.getName());
                                }
                            }
                        } catch (java.util.zip.ZipException plainScript) {
                            eval(read(new java.io.FileInputStream(file)), file.getName());
                        }
                    } else if (file.getName().endsWith(".js")) {
                        eval(read(new java.io.FileInputStream(file)), file.getName());
                    }
                } catch (java.io.IOException e) {
                    android.util.Log.w("WXBridgeManager", "script not read: " + file);
                }
            }
        }
        ztScriptInit = true;
    }

    private static String read(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream stream = in) {
            java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            return text.toString("UTF-8");
        }
    }
}
