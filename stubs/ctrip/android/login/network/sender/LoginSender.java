// Stand-in for Ctrip's login SDK sender: sign-in is not possible here, so every login fails.
package ctrip.android.login.network.sender;

import ctrip.android.login.enums.LoginWidgetTypeEnum;
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;

public class LoginSender {
    private static final LoginSender INSTANCE = new LoginSender();

    public static LoginSender getInstance() {
        return INSTANCE;
    }

    public void sendMemberLogin(String account, String password, String sessionVerify, LoginWidgetTypeEnum type,
                                boolean save, LoginHttpServiceManager.CallBack<LoginUserInfoModel> callBack) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    /** Checks an SMS code of a mobile number (before binding it); the service is not here, so the check fails. */
    public void sendCheckVerifyCode(String mobile, String verifyCode, LoginHttpServiceManager.CallBack<String> callBack) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    /** Takes the signed-in user the login service answered with as the current user. */
    public void handleLoginSuccessResponse(ctrip.android.login.provider.LoginUserInfoViewModel user, boolean save) {
        ctrip.android.login.manager.LoginManager.setUserModel(user);
    }
}
