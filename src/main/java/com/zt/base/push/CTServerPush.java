package com.zt.base.push;

import com.zt.base.utils.SYLog;

/**
 * Start of the server push client (the maker's own long-connection push, beside Umeng). That push server is not
 * part of this build, so starting the client only marks it started, once; no connection is made and no message
 * arrives through it.
 */
public class CTServerPush {

    private static boolean started;

    public static synchronized void initServerPushClient() {
        if (started) return;
        started = true;
        SYLog.d("CTServerPush", "server push client started (no push server configured)");
    }
}
