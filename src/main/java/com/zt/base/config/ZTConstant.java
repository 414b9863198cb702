/*
 * Gathers the string names and integer codes shared by the train, flight and bus features, along
 * with a few mutable static fields that act as process-wide shared state. The integer codes pick
 * query types, sort orders, station-selection types and navigation targets. TRAIN_TRANSFER_MAP is
 * filled under keys built by getTrainTransferMapKey, so code that stores an entry and code that
 * reads it must pass the same five parts in the same order. Every field and the one method are
 * static, so callers use the class directly and never create an instance.
 */
package com.zt.base.config;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZTConstant {
    public static final String RETURN_TOP_MESSAGE = "return_top_message";
    public static final String APP_UPDATE_INFO = "app_update_info_v1"; // app升级说明
    public static final String DG_T6PAYTYPE = "dgT6PayType";
    public static final String DG_PAYTYPE = "dgPayTypeV1";
    public static final String DELIVER_DG_FEE = "deliver_dg_fee";//火车票配送服务费
    public static final String REFRESH_DELAY = "refresh_delay"; //t6 刷新等待时间
    public static final String ROBTICKET_INFOS = "robticket_infos";
    public static final String ROBTICKET_INFOS2 = "robticket_infos2";
    public static final String IS_NEED_UPDATE = "is_need_update";
    public static final String TRAIN_FIRST_JUMP_OUT_FROM_TRANSFER = "train_first_jump_out_from_transfer";//是否首次从中转弹出框里直接跳促销页面
    public static final String HOME_COMMON_FUNCTION = "home_common_function"; //常用功能模块
    public static final String AB_FIRST_EDIT_PASSENGER = "ab_first_edit_passenger";
    public static final String AB_LAST_BOOK_TYPE = "ab_last_book_type";
    public static final String MONITOR_FIRST_EDIT_PASSENGER = "monitor_first_edit_passenger";
    public static final String MONITOR_LAST_BOOK_TYPE = "monitor_last_book_type";
    public static final String LAST_BOOK_TYPE = "last_book_type";
    public static final String DEFAULT_PAYTYPE = "default_paytype";//默认支付列表
    public static final String SHOW_FREE_ORDER = "show_free_order";
    /**
     * MONITOR_ADD_CLOCK and MONITOR_NOT_ADD_CLOCK are a pair of flags, so they only need to differ
     * from each other; callers compare against these constants rather than the raw 1 and 2.
     */
    public static final int MONITOR_ADD_CLOCK = 1;
    public static final int MONITOR_NOT_ADD_CLOCK = 2;
    public static final String LINGDAI_INFO = "lingdaiInfoV1";
    public static final String DAY_INFO = "day_info";
    public static final String CHILD_NOTE = "child_note";//儿童票使用说明
    public static final String PASSENGER_NAME_NOTE = "passenger_name_note";//中文名填写说明
    public static final String MULT_SELECT_COUNT = "mult_select_count";
    public static final String SCRIPT_INFO = "script_info_v1"; // 刷票助手
    // product name of the script package (ZTConfig keeps its files under files/script/)
    public static final String TRAIN_SCRIPT = "script";
    public static final String SCRIPT_INFO_TEST = "script_info_test"; // 刷票助手
    public static final String HOME_TITLE = "home_title"; //首页功能模块title
    public static final String HOME_ROB_TAG = "home_rob_tag";
    public static final String HIDE_RECOMMEND_CHANNEL = "hide_app_recommendation_channel"; //不在列表显示软件推荐的渠道
    public static final String HOME_MODULE = "home_module"; //首页模块
    public static final String WEIXIN_PAY_DESC = "weixin_pay_desc"; //微信支付描述
    public static final String BUS_TOCITY_VERSION = "bus_tocity_version"; //汉堡版动车活动城市列表
    public static final String BUS_FROMCITY_VERSION = "bus_fromcity_version";//汉堡版动车活动城市列表
    public static final String BUS_PERIOD = "bus_period";//bottom banner
    public static final String TRAIN_TICKET_PERIOD = "train_ticket_period";
    public static final String FLIGHT_PERIOD = "flight_period";
    public static final String CTRIP_PAY_URL = "ctripPayUrl";
    /**
     * This field is not final, so any code can reassign it at runtime, and every later reader then
     * sees the new string.
     */
    public static String TRAIN_USE_HTTPS = "train_use_https";
    public static final String APP_RECOMMENDATION = "app_recommendation";
    public static final String FLIGHT_DELIVERY_DESC = "flightDeliveryDesc";
    public static final String TOUCH_VIEW_LOAD_TIMES_AFTER_FAILED = "touch_view_times";
    /**
     * This is a mutable default that starts at 12, the list page according to the note; setting it
     * to 0 before navigating selects the add page instead.
     */
    public static int PERSONAL_CENTER_TO_MONITOR_LIST = 12; // 进入我的关注关注添加页面还是关注列表页面 0：添加页面，12：列表页面
    public static final String YUYUE_ROBTICKET_INFOS = "yuyue_robticket_infos";
    public static final String KEY_HIDE_AD_BY_CHANNEL = "channels_of_hide_ad";
    public static final String PASSENGER_CLEAR_ON_ACCOUNT_CHANGE = "passegner_clear_on_account_change";
    public static final String CLOUD_ROB_SELECT_TIME = "cloud_rob_select_time";  //抢票云订阅时间段

    // 进入抢票历史订单和抢票历史订单详情
    public static final int TO_REPAIR_TICKET = 1;
    /**
     * TO_REPAIR_TICKET and TO_REPAIR_TICKET_LIST only need distinct values so the target screen
     * can be told apart.
     */
    public static final int TO_REPAIR_TICKET_LIST = 2;

    /**
     * 支持选站的类型 有int类型值来确定 各个组件可以将自己的int类型定义在自己里面
     */
    public static final int GET_STOP_STATION = 0;

    /**
     * 支持选站的rob模块的所有类型id
     */
    public static final int SELECT_STATION_TYPE_ROB = 0x1011;

    /**
     * 支持选站的monitor模块的所有类型id
     */
    public static final int SELECT_STATION_TYPE_MONITOR = 0x1101;

    // t6刷票模块查询方式定义
    public static final int QUERY_TYPE_SEND_TICKET = 1; // 配送到家计算价格
    /**
     * The query types run from 1 to 8 with one code each, so any new type needs an unused number
     * to stay distinct.
     */
    public static final int QUERY_TYPE_LOWER_BERTH = 2; // 下铺价格计算
    public static final int QUERY_TYPE_UPPER_BERTH = 3; // 上铺价格计算
    public static final int QUERY_TYPE_CONNECTING_SEAT = 4;// 联座价格计算
    public static final int QUERY_TYPE_SEAT_SELECTION = 5;// 选座计算
    public static final int QUERY_TYPE_BY_WINDOW = 6;// 临窗计算
    public static final int QUERY_TYPE_TEAM_TICKET = 7;// 刷票助手团队版下单
    public static final int QUERY_TYPE_MONITOR = 8;// 查余票


    /**
     * The three sort modes are 0, 1 and 2. Code that switches on a sort mode should handle exactly
     * these values.
     */
    public static final int START_TIME_SORT = 0; // 出发时间排序
    public static final int END_TIME_SORT = 1; // 到达时间排序
    public static final int RUN_TIME_SORT = 2; // 历时排序

    public static final String DG_BOOKINFOS = "bookInfos";
    public static final String JL_BOOKINFOS = "jlBookInfos";
    public static final String ZL_BOOKINFOS = "zlBookInfos";

    // 高铁引擎标示
    public static final String HUOCHE_ENGINE_WEB = "W";// 高铁引擎
    public static final String HUOCHE_ENGINE_WAP = "M";
    public static final String HUOCHE_ENGINE_NO = "O";

    public static final String PS_PAYTYPE = "psPayTypeV1"; //邮寄配送支付
    public static final String PS_TICKET_SWITCH = "ps_ticket_switch";
    public static final String BUS_PAYTYPE = "busPayTypeV1"; //汉堡版动车支付方式
    public static final String DELIVERY_DESC = "deliveryDesc"; //支付宝配送到家描述

    // 飞机后台debug开关
    public static final String FLIGHT_DEBUG_URL = "flight_debug_url";

    // 创建身份证护照二维码协议
    public static final String SHOW_CREATE_CARD_PROTOCOL = "show_create_card_protocol";
    public static final String KEY_CREATE_CARD_PROTOCOL_URL = "key_card_protocol_url";
    public static final String KEY_CREATE_CARD_PROTOCOL_NAME = "key_card_protocol_name";
    public static final String KEY_CREATE_CARD_PROTOCOL_HIDE_CITY = "key_hide_city_t6card";
    /**
     * Unlike the keys around it, this is display text: a protocol title wrapped in Chinese
     * book-title marks.
     */
    public static final String CREATE_CARD_PROTOCOL_NAME = "《火车票购票服务协议》";

    public static final String KEY_CHANGE_HOME_HINT = "change_home_hint";
    public static final String KEY_MAX_PASSENGER = "t6_order_max_passenger";//单个订单最大乘客数

    public static final String FLIGHT_INVOICE_TAX_DESC = "flight_invoice_tax_desc";
    public static final String FLIGHT_ORDER_COMMON_FUNCTION = "flight_order_common_function";

    /**
     * This flag starts false and is shared by every caller. Once set to true it stays true until
     * some code resets it.
     */
    public static boolean UPDATE_HAS_SHOW = false;

    // 最近一次进入t6的时间
    public static Date lastVisitT6Time = null;

    public static final String ABOUT_US = "about_us";
    //航班航线低价
    public static final HashMap<String, JSONArray> FLIGHT_LOCAL_LOWEST_PRICE = new HashMap<>();
    //学生票开始使用的时间
    public static String STUDENT_PERIOD = "student_period";

    //测试机抢票接口
    public static final String FLIGHT_BOOKING_TEST_URL = "flight_booking_test_url";
    public static final String FLIGHT_PRODUCT_TEST_URL = "flight_product_test_url";
    public static final String HOME_FLIGHT_COMMON_FUNCTION = "flight_common_function";


    /**
     * The field is final, but only the reference is fixed; entries can still be added and removed.
     * It is a plain HashMap with no synchronization, and its keys come from
     * getTrainTransferMapKey.
     */
    public static final HashMap<String, JSONObject> TRAIN_TRANSFER_MAP = new HashMap<>();

    public static final String ZL_INSURANCE_CHECKED = "zl_insurance_checked";

    /**
     * 获取换成的中转数据的key值
     */
    public static String getTrainTransferMapKey(String startStation, String endStation, String flightDate, String stayStation, String catFrom) {
        // The key joins the route with "_", a space before the date, and "_" before each later
        // part. For example, startStation "SH", endStation "BJ", flightDate "D", stayStation "NJ"
        // and catFrom "list" give "SH_BJ D_NJ_list". A null argument is appended as the text
        // "null" rather than throwing.
        StringBuilder sb = new StringBuilder();
        sb.append(startStation).append("_").append(endStation).append(" ");
        sb.append(flightDate).append("_");
        sb.append(stayStation).append("_").append(catFrom);
        return sb.toString();
    }

}
