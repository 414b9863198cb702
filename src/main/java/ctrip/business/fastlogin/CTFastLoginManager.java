/*
 * Performs a two-stage quick login. An HTTPS SOA call first validates the login name and
 * authentication code. On a zero return code, the ticket it returns becomes the auth token of a
 * short-connection user summary request, run as a SenderTask on the thread pool. A successful
 * summary is passed to LoginService to record the login before the caller's callback fires. The
 * callback is the only channel for the outcome; it may be null, and every call to it is guarded.
 */
package ctrip.business.fastlogin;

import ctrip.base.core.http.BaseHTTPRequest;
import ctrip.base.core.http.SOAHttpClient;
import ctrip.base.core.http.SOAResponse;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.business.login.sender.LoginService;
import ctrip.business.login.sender.UserSummaryInfoRequest;
import ctrip.business.login.sender.UserSummaryInfoResponse;
import ctrip.business.login.util.LoginUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.ThreadPool;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.BusinessSender;
import ctrip.sender.SenderListener;
import ctrip.sender.SenderResultModel;
import ctrip.sender.SenderTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fast Login Manager
 */
public class CTFastLoginManager extends BusinessSender {


    /**
     * Outcomes seen by the callback: (false, null) on transport failure or summary failure,
     * (false, response) when validation returns a non-zero code, and (true, null) when the summary
     * request succeeds.
     */
    public static void sendFastLogin(String loginName,
                                     String authenticateCode, final FastLoginCallBack loginCallBack) {
        CTLoginValidateRequest loginValidateRequest = new CTLoginValidateRequest(
                loginName, authenticateCode);

        // The reply is parsed into CTLoginValidateResponse, and one of the two methods below runs.
        SOAHttpClient.getInstance().send(loginValidateRequest,
                CTLoginValidateResponse.class,
                new SOAHttpClient.SOACallback<CTLoginValidateResponse>() {

                    @Override
                    public void onFailed(BaseHTTPRequest baseRequest,
                                         Exception exception) {
                        if (loginCallBack != null) {
                            loginCallBack.loginFinish(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(CTLoginValidateResponse response) {
                        // returnCode defaults to -1, so a reply that lacks the field counts as a
                        // failure.
                        if (response.returnCode != 0) {
                            if (loginCallBack != null) {
                                loginCallBack.loginFinish(false, response);
                            }
                        } else {
                            // The result model is built from a fixed tag string and the value 1;
                            // its location flag, token and task type are what the SenderTask below
                            // is built from.
                            SenderResultModel result = BusinessSender
                                    .createSenderResult(
                                            "CRNSOTPClient.sendCRNSOTPWithReqArray",
                                            1);

                            // 是否需要发送
                            result.setCanSender(true);
                            // The entity carries a single request bean, sent over a short
                            // connection.
                            BusinessRequestEntity entity = BusinessRequestEntity
                                    .getInstance();

                            UserSummaryInfoRequest userSummaryInfoRequest = new UserSummaryInfoRequest();
                            // The validation ticket becomes the auth token, which links the second
                            // request to the first.
                            userSummaryInfoRequest.authToken = response.ticket;
                            // 请求基本信息
                            entity.setRequestBean(userSummaryInfoRequest);
                            entity.setShortConn(true);
                            SenderListener senderListener = new SenderListener() {
                                @Override
                                public boolean senderSuccess(SenderTask task,
                                                             int index) {

                                    BusinessResponseEntity responseEntity = task
                                            .getResponses()[index];
                                    // When the response bean is of another type, the callback is
                                    // not called, yet true is still returned.
                                    if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
                                        UserSummaryInfoModel userSummaryInfoModel = ((UserSummaryInfoResponse) responseEntity
                                                .getResponseBean()).userModel;
                                        // A null userModel skips storing the login but still
                                        // reports success to the callback.
                                        if (userSummaryInfoModel != null) {
                                            LoginService
                                                    .getInstance()
                                                    .handleLoginSuccessResponse(
                                                            LoginUtil
                                                                    .transUserInfoModelToViewModel(userSummaryInfoModel),
                                                            true, false);
                                        }

                                        if (loginCallBack != null) {
                                            loginCallBack.loginFinish(true,
                                                    null);
                                        }

                                    }

                                    return true;
                                }

                                @Override
                                public boolean senderFail(SenderTask task,
                                                          int index) {

                                    // The response argument is null here, so the caller sees the
                                    // same result as a transport failure in the first stage.
                                    if (loginCallBack != null) {
                                        loginCallBack.loginFinish(false, null);
                                    }
                                    return false;
                                }
                            };

                            // The task is keyed by the token from the result model, and the same
                            // token is passed to the thread pool when it runs.
                            SenderTask senderTask = new SenderTask(
                                    result.isLocation(), null,
                                    result.getToken(), null, senderListener,
                                    entity);

                            senderTask.setTaskType(result.getTaskType());
                            ThreadPool.getInstance().executeSenderTask(
                                    result.getToken(), senderTask, true);

                        }

                    }

                });

    }

    /**
     * Implemented by callers to receive the final outcome of sendFastLogin.
     */
    public interface FastLoginCallBack {
        public void loginFinish(boolean status, CTLoginValidateResponse response);
    }

    /**
     * Carries the values for the LoginValidate call; the login type, entrance and way are fixed,
     * and autoLogin is always false.
     */
    private static class CTLoginValidateRequest extends BaseHTTPRequest {
        private String loginName;
        private String authenticateCode;

        private String loginType = "MobileQuickLogin";
        private String loginEntrance = "Login";
        private String loginWay = "App";
        private boolean autoLogin = false;
        /**
         * Extra name/value pairs, each held as a map with exactly the keys "Key" and "Value".
         */
        private List<Map<String, String>> context = new ArrayList<Map<String, String>>();

        public CTLoginValidateRequest(String loginName, String authenticateCode) {
            this.loginName = loginName;
            this.authenticateCode = authenticateCode;

            // 设备信息
            Iterator<String> it = DeviceInfoUtil.getDeviceInfo().keys();
            // Each device-info key with a non-empty key and a non-empty value adds one Key/Value
            // map. Pairs with an empty key or value are skipped. getDeviceInfo is called again for
            // each value.
            while (it.hasNext()) {

                Map<String, String> entity = new HashMap<String, String>();

                String key = it.next().toString();

                if (!StringUtil.emptyOrNull(key)) {
                    String value = DeviceInfoUtil.getDeviceInfo().optString(key);
                    if (!StringUtil.emptyOrNull(value)) {

                        entity.put("Key", key);
                        entity.put("Value", value);

                        context.add(entity);
                    }

                }

            }

            // After the device pairs come two fixed entries: SourceID, whose value is the string
            // "5555" followed by CTLoginConfig.SOURCEID, and Platform "M".
            Map<String, String> souceIdEntity = new HashMap<String, String>();

            souceIdEntity.put("Key", "SourceID");
            souceIdEntity.put("Value", "5555" + CTLoginConfig.SOURCEID);
            context.add(souceIdEntity);

            Map<String, String> platformEntity = new HashMap<String, String>();

            platformEntity.put("Key", "Platform");
            platformEntity.put("Value", "M");
            context.add(platformEntity);

            // HTTPS with a 30000 ms (30 s) timeout.
            setHttps(true);
            setTimeout(30000);
        }

        @Override
        public String getPath() {
            // The service path for the validate call.
            return "10209/LoginValidate.json";
        }

    }

    public static class CTLoginValidateResponse extends SOAResponse {
        /**
         * Starts at -1 so that only an explicit 0 from the server counts as success.
         */
        public int returnCode = -1;
        public String uid;
        public String ticket;
        public String message;
    }

}
