package ctrip.android.imlib.sdk.manager;

import android.content.Context;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Base of the chat SDK's managers: each is started when the SDK starts and reset when it stops.
 */
public abstract class IMManager {
    protected Context ctx;

    /**
     * Starts the manager with the SDK's context.
     */
    public void start(Context context) {
        ctx = context != null ? context.getApplicationContext() : BaseContextUtil.getApplicationContext();
        doOnStart();
    }

    public abstract void doOnStart();

    public abstract void reset();
}
