// Stand-in for Ctrip's login SDK bind screen (signs in to WeChat/QQ and binds the account). There is no sign-in
// service here: the callback gets a failed status at once and no screen opens.
package ctrip.android.view.bind;

import android.app.Activity;

import ctrip.android.login.CtripLoginManager;
import ctrip.android.login.network.BindThirdType;

public class BindExecuteActivity {
    /** Status handed back when the service cannot be reached. */
    public static final int STATUS_FAILED = -1;

    public static void start(Activity activity, BindThirdType type, CtripLoginManager.BindWechatCallBack callBack) {
        if (callBack != null) {
            callBack.onResponse(STATUS_FAILED, null);
        }
    }
}
