/*
 * Constants for this module: a result-mode enum with int codes, the done-status text, the main API
 * address and a step enum mapped to step names.
 */
package com.weltarex.bus.zl.utils;

public class ZLConstants {
    public enum RESULT_TYPE {
        DEFAULT(-1),
        COMMON(0), // 通用模式
        THIRD(1); // 第三方模式

        private int value;

        RESULT_TYPE(int value) {
            this.value = value;
        }

        /**
         * A no-argument method, separate from the enum's static valueOf(String); it returns the
         * int code, so THIRD gives 1.
         */
        public int valueOf() {
            return value;
        }
    }

    /**
     * 完成状态
     */
    public static final String DONE_STATUS = "done";

    /**
     * 主接口
     */
    public static final String MAIN_API_URL = "http://m.app.example/restapi/busfront/index.php?param=/api/home&method=front.forwardV2&";

    public enum MAIN_STEP {
        SEARCH_BUS("searchBus"), // 查询
        REGISTER_SEND_VERIFY_CODE("registerSendVerifyCode"),  // 注册获取验证码
        REGISTER("register"), // 注册
        MODIFYUSERPSW_SEND_VERIFY_CODE("modifyUserPswSendVerifyCode"), // 修改密码获取验证码
        MODIFYUSERPSW("modifyUserPsw"), // 修改密码
        ADD_PASSENGER("addPassenger"), // 添加乘车人
        BOOK("book"), // 预定
        GET_PAY("getPay"), // 获取支付信息
        VERIFY("verify"), // 验证
        CANCLE_ORDER("cancelOrder"); // 取消订单

        private String stepName;
        MAIN_STEP(String stepName) {
            this.stepName = stepName;
        }

        /**
         * Returns the step name, so CANCLE_ORDER gives "cancelOrder".
         */
        public String valueOf() {
            return stepName;
        }
    }

}
