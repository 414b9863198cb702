// Stand-in for Ctrip's login SDK unbind sender. The account service is not here: the callback gets a failed status
// at once.
package ctrip.android.login.network.sender;

import ctrip.android.login.CtripLoginManager;

public class UnbinderQunaerSender {
    /** Status handed back when the service cannot be reached. */
    public static final int STATUS_FAILED = -1;

    public static void unBind(String bindId, CtripLoginManager.QunaerUnBindCallback callback) {
        if (callback != null) {
            callback.onResponse(new CtripLoginManager.QunaerResponse(STATUS_FAILED));
        }
    }
}
