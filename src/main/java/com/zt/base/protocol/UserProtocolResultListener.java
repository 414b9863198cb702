/*
 * Callback that reports whether the user agreed to the protocol.
 */
package com.zt.base.protocol;

public interface UserProtocolResultListener {

    void onResult(boolean agreed);
}
