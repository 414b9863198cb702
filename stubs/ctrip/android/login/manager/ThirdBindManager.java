// Stand-in for Ctrip's login SDK third-party bind manager. The account service is not here: each step ends at
// once with a failed event on CtripEventBus, as the SDK reports a failed call.
package ctrip.android.login.manager;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.login.event.LoginEvents;

public class ThirdBindManager {
    private static final ThirdBindManager INSTANCE = new ThirdBindManager();

    /** The third-party token of the sign-in under way. */
    public String loginToken;

    public static ThirdBindManager instance() {
        return INSTANCE;
    }


    public void getUidByThirdToken(String token) {
        loginToken = token;
        CtripEventBus.post(new LoginEvents.GetUidByThirdTokenEvent(false, null));
    }

    public void thirdPartyLogin(String token, boolean autoRegister) {
        CtripEventBus.post(new LoginEvents.ThirdPartyLoginEvent(false));
    }

    public void thirdPartyBindAndLogin(String token, String verifyToken, String password, boolean bindMobile,
                                       boolean autoRegister) {
        CtripEventBus.post(new LoginEvents.ThirdPartyBindAndLoginEvent(false, null));
    }
}
