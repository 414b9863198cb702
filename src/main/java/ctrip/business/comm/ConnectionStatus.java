/*
 * Pooled connection states: running while leased to a task, idle for reuse, remove to discard.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

public enum ConnectionStatus {
    running,
    idle,
    remove;

    private ConnectionStatus() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
}
