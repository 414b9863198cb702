// Stand-in for Ctrip's login SDK quick-login models.
package ctrip.android.login.network.serverapi;

import com.alibaba.fastjson.JSONObject;

public class MobileQuickLoginApi {
    public static class MobileQuickLoginRequest {
        private String mobile;
        private String certificateCode;
        private String strategyCode;
        private JSONObject accountHead;
        private JSONObject context;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public void setStrategyCode(String strategyCode) {
            this.strategyCode = strategyCode;
        }

        public void setAccountHead(JSONObject accountHead) {
            this.accountHead = accountHead;
        }

        public void setContext(JSONObject context) {
            this.context = context;
        }
    }

    public static class ResultStatus {
        public int returnCode;
        public String message;
    }

    public static class MobileQuickLoginResultModel {
        private ResultStatus resultStatus;

        public ResultStatus getResultStatus() {
            return resultStatus;
        }
    }

    public static class MobileQuickLoginResponse {
        private int returnCode;
        private String showMessage;
        private MobileQuickLoginResultModel serviceResponseModel;

        public int getReturnCode() {
            return returnCode;
        }

        public String getShowMessage() {
            return showMessage;
        }

        public MobileQuickLoginResultModel getServiceResponseModel() {
            return serviceResponseModel;
        }
    }
}
