// Stand-in for Ctrip's login SDK bind manager. The account service is not here: the bind-info query ends at once
// with a failed event on CtripEventBus, as the SDK reports a failed call.
package ctrip.android.login.manager;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.login.event.LoginEvents;

public class BindManager {
    private static final BindManager INSTANCE = new BindManager();

    public static BindManager instance() {
        return INSTANCE;
    }

    public void getQunarBindInfo(String[] thirdPartyIds) {
        CtripEventBus.post(new LoginEvents.GetQunarBindInfoEvent(false, null));
    }

    /** The SDK's loading dialog; the stand-in shows none. */
    public void hideLoading() {
    }
}
