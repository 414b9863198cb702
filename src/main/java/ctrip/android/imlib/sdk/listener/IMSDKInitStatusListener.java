/*
 * Told when SDK start-up ends, and whether it succeeded.
 */
package ctrip.android.imlib.sdk.listener;

public interface IMSDKInitStatusListener {
    void finishInited(boolean isSucceed);
}
