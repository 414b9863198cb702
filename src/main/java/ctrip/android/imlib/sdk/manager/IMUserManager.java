package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;

/**
 * User profiles known to the SDK. Profiles come from the chat server, which does not exist here: a fetch
 * answers FAILED and no profile is known (plain stand-in).
 */
public class IMUserManager extends IMManager implements IMUserService {

    private static IMUserManager instance;

    public static synchronized IMUserManager instance() {
        if (instance == null) {
            instance = new IMUserManager();
        }
        return instance;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    @Override
    public IMUserInfo userInfo(String uid) {
        return null;
    }

    @Override
    public void fetchUserInfos(String uid, IMResultCallBack<IMUserInfo> callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }
}
