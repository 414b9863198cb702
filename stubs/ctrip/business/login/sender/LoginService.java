// Stand-in for Ctrip's login SDK login service: no account is stored.
package ctrip.business.login.sender;

import ctrip.business.login.businessmodel.UserInfoViewModel;

public class LoginService {
    private static final LoginService INSTANCE = new LoginService();

    public static LoginService getInstance() {
        return INSTANCE;
    }

    public void handleLoginSuccessResponse(UserInfoViewModel model, boolean save, boolean isNonMember) {
    }
}
