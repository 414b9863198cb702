// Stand-in for Ctrip's login SDK events (posted on CtripEventBus when a login step of the SDK ends).
package ctrip.android.login.event;

import ctrip.android.login.enums.LoginWidgetTypeEnum;
import ctrip.android.login.enums.SceneType;
import ctrip.android.login.network.serverapi.model.LoginResultStatus;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;
import ctrip.android.login.provider.LoginUserInfoViewModel;

public class LoginEvents {

    /** Reply of a third-party token or bind service: its status and the token / user id it hands out. */
    public static class ThirdResponse {
        public LoginResultStatus resultStatus = new LoginResultStatus();
        public String token;
        public String duid;
    }

    private static class Event {
        public final boolean success;

        Event(boolean success) {
            this.success = success;
        }
    }

    /** The member data fetched after a login. */
    public static class GetMemberTaskEvent extends Event {
        public final SceneType sceneType;
        public final LoginUserInfoModel response;
        public final LoginUserInfoViewModel loginUserInfoViewModel;
        public final LoginWidgetTypeEnum logWidgetType;

        public GetMemberTaskEvent(boolean success, SceneType sceneType, LoginUserInfoModel response,
                                  LoginUserInfoViewModel loginUserInfoViewModel, LoginWidgetTypeEnum logWidgetType) {
            super(success);
            this.sceneType = sceneType;
            this.response = response;
            this.loginUserInfoViewModel = loginUserInfoViewModel;
            this.logWidgetType = logWidgetType;
        }
    }

    /** The access token a third-party sign-in (WeChat, QQ) handed back. */
    public static class GetAccessTokenEvent extends Event {
        public final ThirdResponse response;

        public GetAccessTokenEvent(boolean success, ThirdResponse response) {
            super(success);
            this.response = response;
        }
    }

    /** Whether the third-party account is bound to a user (return code 550001: not bound). */
    public static class GetUidByThirdTokenEvent extends Event {
        public final ThirdResponse response;

        public GetUidByThirdTokenEvent(boolean success, ThirdResponse response) {
            super(success);
            this.response = response;
        }
    }

    public static class ThirdPartyLoginEvent extends Event {
        public ThirdPartyLoginEvent(boolean success) {
            super(success);
        }
    }

    public static class ThirdPartyBindAndLoginEvent extends Event {
        public final ThirdResponse response;

        public ThirdPartyBindAndLoginEvent(boolean success, ThirdResponse response) {
            super(success);
            this.response = response;
        }
    }

    public static class SOTPLoginEvent extends Event {
        public final String errorInfo;

        public SOTPLoginEvent(boolean success, String errorInfo) {
            super(success);
            this.errorInfo = errorInfo;
        }
    }

    /** The third-party accounts bound to the user (returnCode 0: answered). */
    public static class GetQunarBindInfoEvent extends Event {
        public final QunarBindInfoResponse response;

        public GetQunarBindInfoEvent(boolean success, QunarBindInfoResponse response) {
            super(success);
            this.response = response;
        }
    }

    public static class QunarBindInfoResponse {
        public int returnCode;
        public ctrip.android.login.network.serverapi.GetBindInfoApi.GetQunarBindModel thirdPartList;
    }

    /** Result of binding a third-party account (ReturnCode 0: bound, 205: bound to another user). */
    public static class ThirdBindEvent extends Event {
        public final ThirdBindResponse response;

        public ThirdBindEvent(boolean success, ThirdBindResponse response) {
            super(success);
            this.response = response;
        }
    }

    public static class ThirdBindResponse {
        public int ReturnCode;
        public String message;
    }
}
