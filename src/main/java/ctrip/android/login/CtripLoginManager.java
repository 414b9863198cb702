package ctrip.android.login;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

/**
 * The signed-in user as the login component holds it (null when no one is signed in).
 */
public class CtripLoginManager {
    public static UserInfoViewModel getUserModel() {
        return CTLoginManager.getInstance().getUserInfoModel();
    }
}
