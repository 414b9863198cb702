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
}
