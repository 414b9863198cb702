// Stand-in for Ctrip's module bus object: a module answers the "host/action" calls of its host.
package ctrip.android.bus;

import android.content.Context;

public abstract class BusObject {
    private final String host;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void onBundleCreate() {
    }

    public abstract Object doDataJob(Context context, String bizType, Object... extra);

    public void doAsyncDataJob(Context context, String bizType, AsyncCallResultListener listener, Object... extra) {
        listener.asyncCallResult(bizType, doDataJob(context, bizType, extra));
    }

    /**
     * With no URL handling the answer is null.
     */
    public Object doURLJob(Context context, String url) {
        return null;
    }

    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }

    public interface AsyncCallResultListener {
        void asyncCallResult(String callPath, Object... results);
    }
}
