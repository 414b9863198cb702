// Stand-in for the Weex SDK's JS bridge: there is no script engine here, so scripts sent to it are not run.
package com.taobao.weex.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WXBridgeManager {
    private static WXBridgeManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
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
        ztScriptInit = true;
    }
}
