package com.zt.base.utils;

public class ZTWebUtils {

    public enum WEBVIEW_ACTION {
        TY_LOGIN(1),
        ZX_FINISH(2),
        WX_PAY(3),
        TY_SHARE(4),
        TY_SELECT_SERVICE(4),
        TY_SET_TITLE(5), // 设置网页标题
        TY_HOME(6),
        TY_FLIGHT_HOME(7),
        TY_GRADE(8),
        TY_COUPON_LIST(9),
        TY_REVIEW_SUCCESS(12),
        BUS_LIST(14),
        BUS_ORDER_LIST(15),
        BUS_COUPON_LIST(16),
        BUS_MILEAGE(17),
        CTRIP_DEFAULT(-1),
        DEFAULT(-2);

        /**
         * The m type.
         */
        private int mType = -1;

        /**
         * @param type the type value
         */
        private WEBVIEW_ACTION(int type) {
            mType = type;
        }

        /**
         * Value.
         *
         * @return the int
         */
        public int getVal() {
            return mType;
        }

        @Override
        public String toString() {
            // Renders the code as decimal text; for example, DEFAULT gives "-2" and BUS_MILEAGE
            // gives "17".
            return "" + mType;
        }
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time, though the method keeps no
     * state.
     */
    public static synchronized WEBVIEW_ACTION getWebViewAction(String url) {
        if (url != null && !url.equalsIgnoreCase("") && url.startsWith("tieyouark:")) {
            // 登录
            if (url.startsWith("tieyouark://weltarex/login")) {
                return WEBVIEW_ACTION.TY_LOGIN;
            }
            // 关闭当前
            else if (url.startsWith("tieyouark://weltarex/zxfinish")) {
                return WEBVIEW_ACTION.ZX_FINISH;
            }
            //微信支付
            else if (url.startsWith("tieyouark://weltarex/WXPay")) {
                return WEBVIEW_ACTION.WX_PAY;
            }
            // 分享
            else if (url.startsWith("tieyouark://weltarex/Share")) {
                return WEBVIEW_ACTION.TY_SHARE;
            }
            // 选择服务
            else if (url.startsWith("tieyouark://weltarex/selectService")) {
                return WEBVIEW_ACTION.TY_SELECT_SERVICE;
            }
            // 设置标题
            else if (url.startsWith("tieyouark://weltarex/set_title")) {
                return WEBVIEW_ACTION.TY_SET_TITLE;
            }
            // 跳回H5主页
            else if (url.startsWith("tieyouark://weltarex/home")) {
                return WEBVIEW_ACTION.TY_HOME;
            }
            // 跳回原生机票首页
            else if (url.startsWith("tieyouark://weltarex/flight")) {
                return WEBVIEW_ACTION.TY_FLIGHT_HOME;
            }
            else if (url.startsWith("tieyouark://weltarex/grade")) {
                return WEBVIEW_ACTION.TY_GRADE;
            }
            // 优惠券列表
            else if (url.startsWith("tieyouark://weltarex/coupon_list")) {
                return WEBVIEW_ACTION.TY_COUPON_LIST;
            }
            // 点评成功
            else if (url.startsWith("tieyouark://weltarex/reviewsuccess")) {
                return WEBVIEW_ACTION.TY_REVIEW_SUCCESS;
            }
            // Bus list
            else if (url.startsWith("tieyouark://weltarex/bus_list")) {
                return WEBVIEW_ACTION.BUS_LIST;
            }
            //客车订单列表
            else if (url.startsWith("tieyouark://weltarex/bus_order_list")) {
                return WEBVIEW_ACTION.BUS_ORDER_LIST;
            }
            //客车优惠券列表
            else if (url.startsWith("tieyouark://weltarex/bus_coupon_list")) {
                return WEBVIEW_ACTION.BUS_COUPON_LIST;
            }
            //客车里程
            else if (url.startsWith("tieyouark://weltarex/bus_mileage")) {
                return WEBVIEW_ACTION.BUS_MILEAGE;
            }
            // 其他链接都为携程的链接
            else {
                return WEBVIEW_ACTION.CTRIP_DEFAULT;
            }
        }
        return WEBVIEW_ACTION.DEFAULT;
    }

}
