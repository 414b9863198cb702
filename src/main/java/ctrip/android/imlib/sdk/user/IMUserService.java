package ctrip.android.imlib.sdk.user;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMUserInfo;

/**
 * The chat SDK's user profiles.
 */
public interface IMUserService {
    /** The known profile of the user, or null. */
    IMUserInfo userInfo(String uid);

    /** Fetches the user's profile from the server. */
    void fetchUserInfos(String uid, IMResultCallBack<IMUserInfo> callBack);
}
