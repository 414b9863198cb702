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

    /** Result of unbinding a third-party account (status 200: unbound). */
    public static class QunaerResponse {
        public int statusCode;

        public QunaerResponse(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    public interface QunaerUnBindCallback {
        void onResponse(QunaerResponse response);
    }

    /** Result of binding a WeChat/QQ account (status 0: bound). */
    public interface BindWechatCallBack {
        void onResponse(int statusCode, String reserved);
    }
}
