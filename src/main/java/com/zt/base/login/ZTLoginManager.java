/*
 * Wraps the platform login SDK for phone-based sign-in. Password login goes straight to
 * LoginSender when Env.isFAT() is true; otherwise it first passes a slide check, whose session
 * token is sent with the credentials. Sending a verify code also runs the slide check, then calls
 * BaseService.sendMobileCode and reports through ZTSendVerifyCodeResultCallback. login builds a
 * quick-login request from the phone, the code, and device and location data, and maps the answer
 * onto ZTLoginCallback. The other helpers read the current user from
 * LoginManager.safeGetUserModel() or store the token after a login; every method first defers to a
 * registered PatchDispatcher target.
 */
package com.zt.base.login;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvefen.jsc.BaseService;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.Config;
import com.zt.base.helper.CtripLoginHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.login.callback.ZTLoginCallback;
import com.zt.base.login.callback.ZTSendVerifyCodeResultCallback;
import com.zt.base.login.model.ZTUser;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.ToastView;
import com.zt.base.user.data.UserLabel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.LocationUtil;
import com.zt.base.utils.SlideCheckFactory;
import com.zt.base.utils.StringUtil;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.login.enums.LoginWidgetTypeEnum;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.network.sender.LoginSender;
import ctrip.android.login.network.sender.MobileQuickLoginManager;
import ctrip.android.login.network.serverapi.MobileQuickLoginApi;
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.view.slideviewlib.ISlideCheckAPI;
import ctrip.android.view.slideviewlib.util.SlideUtil;
import ctrip.foundation.util.DeviceUtil;

import hotfix.patch.runtime.PatchDispatcher;

public class ZTLoginManager {
    public static final String KEY_USER_LABELS = "";

    /**
     * Chooses the route by environment. When Env.isFAT() is true, the credentials go to
     * LoginSender with a null session; otherwise slideLogin runs the slide check first.
     */
    public static void doPasswordLogin(final Activity activity, final String mobile, final String password) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{activity, mobile, password}, null);
            return;
        }
        if (Env.isFAT()) {
            LoginSender.getInstance().sendMemberLogin(mobile, password, null, LoginWidgetTypeEnum.NormalType, true, new LoginHttpServiceManager.CallBack<LoginUserInfoModel>() {
                @Override
                public void onSuccess(LoginUserInfoModel response) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{response}, this);
                    }
                }

                @Override
                public void onFailed() {
                    if (PatchDispatcher.getTarget("", 2) != null) {
                        PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
                    }
                }
            });
        } else {
            slideLogin(activity, mobile, password);
        }
    }

    /**
     * Does nothing at all when isSetDeviceConfig() is false: no request and no toast. When the
     * check passes, its sessionVerify token fills the sendMemberLogin slot that doPasswordLogin
     * leaves null. A failed check toasts the check's own message, and a cancel toasts fixed text.
     */
    private static void slideLogin(final Activity activity, final String mobile, final String password) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{activity, mobile, password}, null);
            return;
        }
        final ISlideCheckAPI slideCheckAPI = SlideCheckFactory.createSlideAPI(activity, "", "");
        if (slideCheckAPI.isSetDeviceConfig()) {
            slideCheckAPI.sendRequest(new SlideUtil.CheckLoginListener() {
                @Override
                public void onSuccess(String sessionVerify, String nodeName) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{sessionVerify, nodeName}, this);
                        return;
                    }
                    LoginSender.getInstance().sendMemberLogin(mobile, password, sessionVerify, LoginWidgetTypeEnum.NormalType, true, new LoginHttpServiceManager.CallBack<LoginUserInfoModel>() {
                        @Override
                        public void onSuccess(LoginUserInfoModel response) {
                            if (PatchDispatcher.getTarget("", 1) != null) {
                                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{response}, this);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (PatchDispatcher.getTarget("", 2) != null) {
                                PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String message) {
                    if (PatchDispatcher.getTarget("", 2) != null) {
                        PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{message}, this);
                        return;
                    }
                    ToastView.showToast(message);
                }

                @Override
                public void onCancel() {
                    if (PatchDispatcher.getTarget("", 3) != null) {
                        PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
                        return;
                    }
                    ToastView.showToast("");
                }
            }, null, Env.isTestEnv());
        }
    }

    /**
     * When isSetDeviceConfig() is false nothing is sent and resultCallback is never called.
     * Otherwise the slide check runs: success continues in sendMobileNumRequest with the check's
     * sessionVerify and nodeName. Failure or cancel reports false to the callback, which may be
     * null.
     */
    public static void sendVerifyCode(final Activity activity, final String phoneNumber, final boolean isSMS, final ZTSendVerifyCodeResultCallback resultCallback) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            // isSMS reaches the patch target as a Byte: 1 for true, 0 for false.
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{activity, phoneNumber, new Byte(isSMS ? (byte) 1 : (byte) 0), resultCallback}, null);
            return;
        }
        final ISlideCheckAPI slideCheckAPI = SlideCheckFactory.createSlideAPI(activity, "", "");
        if (slideCheckAPI.isSetDeviceConfig()) {
            slideCheckAPI.sendRequest(new SlideUtil.CheckLoginListener() {
                @Override
                public void onSuccess(String sessionVerify, String nodeName) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{sessionVerify, nodeName}, this);
                        return;
                    }
                    sendMobileNumRequest(phoneNumber, sessionVerify, nodeName, isSMS, resultCallback);
                }

                @Override
                public void onFail(String message) {
                    if (PatchDispatcher.getTarget("", 2) != null) {
                        PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{message}, this);
                        return;
                    }
                    if (resultCallback != null) {
                        resultCallback.onResult(false, message);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchDispatcher.getTarget("", 3) != null) {
                        PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
                        return;
                    }
                    if (resultCallback != null) {
                        resultCallback.onResult(false, "");
                    }
                }
            }, null, Env.isTestEnv());
        }
    }

    /**
     * Requests the code from BaseService with the slide-check session and node, passing false as
     * the fourth argument. Only onSuccess is overridden here.
     */
    private static void sendMobileNumRequest(String phoneNumber, String sessionVerify,
                                             String nodeName, final boolean isSMS, final ZTSendVerifyCodeResultCallback resultCallback) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{phoneNumber, sessionVerify, nodeName, new Byte(isSMS ? (byte) 1 : (byte) 0), resultCallback}, null);
            return;
        }
        BaseService.getInstance().sendMobileCode(phoneNumber, sessionVerify, nodeName,
                false, isSMS, new ZTCallbackBase<ApiReturnValue<String>>() {
                    @Override
                    public void onSuccess(ApiReturnValue<String> model) {
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{model}, this);
                            return;
                        }
                        // The base class handles the model before the result is reported.
                        super.onSuccess(model);
                        // isOk() decides the outcome: true with a text chosen by isSMS, or false
                        // with the server's message.
                        if (model.isOk()) {
                            String msg = isSMS ? "" : "";
                            if (resultCallback != null) {
                                resultCallback.onResult(true, msg);
                            }
                        } else {
                            if (resultCallback != null) {
                                resultCallback.onResult(false, model.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * A user counts as logged in exactly when LoginManager.safeGetUserModel() returns a model.
     */
    public static boolean isLogined() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], null);
        }
        return LoginManager.safeGetUserModel() != null;
    }

    /**
     * Same as the five-argument form, with a null scheme.
     */
    public static void doLoginSuccess(Context activity, String authenticateToken, String mobile, String cid) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8, new Object[]{activity, authenticateToken, mobile, cid}, null);
            return;
        }
        doLoginSuccess(activity, authenticateToken, mobile, cid, null);
    }

    public static void doLoginSuccess(Context context, String authenticateToken, String phone, String cid, String scheme) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{context, authenticateToken, phone, cid, scheme}, null);
            return;
        }
        // Stores the token through setEncodeString first, then hands the context, token, phone and
        // scheme to CtripLoginHelper.loginSuccess.
        ZTSharePrefs.getInstance().setEncodeString("", authenticateToken);
        CtripLoginHelper.loginSuccess(context, authenticateToken, phone, scheme);
    }

    /**
     * Returns an empty string when nobody is logged in. The bound phone is preferred, and
     * mobilephone is used only when the bound one is empty. Numbers that start with the checked
     * prefix become fixed text plus their last two characters; an 11-character number keeps
     * indexes 9 and 10. Other numbers stay whole, and DisplayUtil.displayMobile formats the
     * result.
     */
    public static String getMaskMobileNum() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (String) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], null);
        }
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        if (user == null) {
            return "";
        }
        String strMobile;
        if (StringUtil.strIsEmpty(user.bindedMobilePhone)) {
            strMobile = user.mobilephone;
        } else {
            strMobile = user.bindedMobilePhone;
        }

        String maskMobile = "";
        if (strMobile.startsWith("")) {
            maskMobile += "";
            maskMobile += strMobile.substring(strMobile.length() - 2);
        } else {
            maskMobile = strMobile;
        }

        return DisplayUtil.displayMobile(maskMobile);
    }

    @Nullable
    public static ZTUser getUser() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (ZTUser) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], null);
        }
        LoginUserInfoViewModel userInfoViewModel = LoginManager.safeGetUserModel();
        if (userInfoViewModel == null) {
            return null;
        }
        // Copies the SDK model into ZTUser by serializing it with fastjson and parsing the text
        // back, so fields match by JSON name; a null parse result gives null.
        ZTUser ztUser = JSON.parseObject(JSON.toJSONString(userInfoViewModel), ZTUser.class);
        if (ztUser == null) {
            return null;
        }

        //userLabels
        String userLabelJson = ZTSharePrefs.getInstance().getString("");
        // Labels stored in shared preferences as a JSON list are attached only when present;
        // otherwise the user keeps whatever the conversion produced.
        if (!TextUtils.isEmpty(userLabelJson)) {
            ztUser.setUserLabels(JsonTools.getBeanList(userLabelJson, UserLabel.class));
        }

        return ztUser;
    }

    /**
     * Sends a mobile quick login with the phone and verify code; the strategy code and one
     * account-head value depend on AppUtil.isZXApp(). The account head carries app and device
     * identity: partner, OS release, app version, device ID, client ID and app ID. The context
     * carries the device name and model.
     */
    public static void login(String phone, String code, final ZTLoginCallback loginCallback) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{phone, code, loginCallback}, null);
            return;
        }
        MobileQuickLoginApi.MobileQuickLoginRequest requestModel = new MobileQuickLoginApi.MobileQuickLoginRequest();
        requestModel.setMobile(phone);
        requestModel.setCertificateCode(code);
        requestModel.setStrategyCode(AppUtil.isZXApp() ? "" : "");

        // account head区域
        JSONObject accountHead = new JSONObject();
        accountHead.put("", "");
        accountHead.put("", "App");
        accountHead.put("", Config.PARTNER);
        accountHead.put("", "");
        accountHead.put("", AppUtil.isZXApp() ? "" : "");
        accountHead.put("", Build.VERSION.RELEASE);
        accountHead.put("", DeviceUtil.getAppVersion());
        accountHead.put("", DeviceUtil.getDeviceID());
        accountHead.put("", ClientID.getClientID());
        accountHead.put("", Config.CTRIP_APPID);
        accountHead.put("", "");
        requestModel.setAccountHead(accountHead);

        // context区域
        JSONObject context = new JSONObject();
        context.put("", DeviceUtil.getDeviceName());
        context.put("", Build.MODEL);
        CTCoordinate2D coordinate2D = LocationUtil.getLastCoordinate();
        // Latitude and longitude are sent as strings, and only when a last known coordinate
        // exists.
        if (coordinate2D != null) {
            context.put("", String.valueOf(coordinate2D.getLatitude()));
            context.put("", String.valueOf(coordinate2D.getLongitude()));
        }
        requestModel.setContext(context);

        new MobileQuickLoginManager().sendMobileQuickLogin(requestModel, (isSuccess, socialLoginResponse) -> {
            if (PatchDispatcher.getTarget("", 11) != null) {
                PatchDispatcher.getTarget("", 11).dispatch(11, new Object[]{loginCallback, new Byte(isSuccess ? (byte) 1 : (byte) 0), socialLoginResponse}, null);
                return;
            }
            // With no callback the response is dropped.
            if (loginCallback == null) return;
            if (isSuccess) {

                loginCallback.onSuccess();
            } else {
                // Used when neither branch below finds a code, so such failures report -1.
                int returnCode = -1;
                String toastmessage = "";

                // First branch: a non-zero return code together with an empty show message, in
                // which case the code is taken from the top-level response.
                if (socialLoginResponse != null && (socialLoginResponse.getReturnCode() != 0
                        && TextUtils.isEmpty(socialLoginResponse.getShowMessage()))) {
                    toastmessage = socialLoginResponse.getShowMessage();
                    returnCode = socialLoginResponse.getReturnCode();
                } else {
                    // Otherwise the code comes from the service response's result status, but only
                    // when that status carries a non-empty message. For example, a status with
                    // code 405 and some message yields returnCode 405.
                    if (socialLoginResponse != null) {
                        MobileQuickLoginApi.MobileQuickLoginResultModel serviceResponseModel = socialLoginResponse.getServiceResponseModel();
                        if (serviceResponseModel.getResultStatus() != null
                                && !TextUtils.isEmpty(serviceResponseModel.getResultStatus().message)) {
                            toastmessage = serviceResponseModel.getResultStatus().message;
                            returnCode = serviceResponseModel.getResultStatus().returnCode;
                        }

                    }
                }
                // The text passed to onFailed depends only on whether returnCode is 405, so a
                // missing code (-1) gets the non-405 text.
                loginCallback.onFailed(returnCode, returnCode == 405 ? "" : "");
            }
        });
    }


}
