package com.zt.base.helper;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.BaseApplication;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.abtest.CtripABTestingManager;
import ctrip.business.login.config.CTLoginConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端AB测
 */

public class ZTABHelper {

    public static boolean isOnVersion(String key, String version) {
        return CtripABTestingManager.getABTestVersion(key).equals(version);
    }

    /**
     * 获取AB测试版本号，不上报友盟事件
     */
    public static String getABTestVersion(String key) {
        return getABTestVersion(key, false);
    }

    /**
     * 获取AB测试版本号
     */
    public static String getABTestVersion(String key, boolean isAddUmengKey) {
        return getABTestVersion(key, "", isAddUmengKey);
    }

    /**
     * 获取AB测试版本号
     *
     * @param key
     * @param defalutValue ab存量数据接口获取不到时，默认的ab测值
     * @param isAddUmengKey 是否上报友盟事件
     * @return
     */
    public static String getABTestVersion(String key, String defalutValue) {
        return getABTestVersion(key, defalutValue, false);
    }

    public static String getABTestVersion(String key, String defalutValue, boolean isAddUmengKey) {
        String abCode = "";
        try {

            String t_key = "abt_test";
            // 本地配置格式为 "key1,版本1,key2,版本2..."，优先使用
            String ver = ZTSharePrefs.getInstance().getString(t_key);
            if (StringUtil.strIsNotEmpty(ver)) {
                String[] user_codes = ver.split(",");
                if (user_codes.length >= 2) {
                    Map<String, String> tmp = new HashMap<>();
                    for (int i = 0; i < user_codes.length; i += 2) {

                        tmp.put(user_codes[i], user_codes[i + 1].toUpperCase());
                    }
                    abCode = tmp.get(key) != null ? String.valueOf(tmp.get(key))
                            : "";
                    if (StringUtil.strIsNotEmpty(abCode)) {
                        return abCode;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        abCode = CtripABTestingManager.getABTestVersion(key);
        if (isAddUmengKey) {
            addUmengEvent(key, StringUtil.strIsNotEmpty(abCode) ? abCode : "noResult");
        }
        if (!StringUtil.strIsNotEmpty(abCode)) {
            CtripABTestingManager.getInstance().resendGetABTestModels();
            abCode = defalutValue;
        }
        return abCode;
    }

    /**
     * 机票-航班列表舱位展示优化
     *
     * @return 获取实验版本号
     */
    public static String flightCabinVersion() {
        return AppUtil.isZXApp() ?
                getABTestVersion("170613_zxflt_xpage", "B", true) :
                getABTestVersion("170614_tyflt_tyxp", "B", true);
    }

    /**
     * 机票-大交通价格趋势轻浮层入口优化
     */
    public static String flightPriceTrendVersion() {
        return AppUtil.isZXApp() ?
                getABTestVersion("170731_zxflt_djqs", "A", true) :
                getABTestVersion("170731_tyflt_djqs", "A", true);
    }

    /**
     * Orders tab opens on its unused-orders page in version B of the "unused_order_page" test.
     */
    public static boolean isShowUnusedOrderPage() {
        return "B".equals(getABTestVersion("unused_order_page", "A", false));
    }

    /**
     * 取本客户端(智行/铁友)对应实验的版本号
     */
    public static String getAbValue(String zxKey, String tyKey, String defaultValue) {
        return getABTestVersion(AppUtil.isZXApp() ? zxKey : tyKey, defaultValue, false);
    }

    /**
     * Bus tab shows the car page in version B of the "home_car_fragment" test.
     */
    public static boolean isCarFragment() {
        return "B".equals(getABTestVersion("home_car_fragment", "A", false));
    }

    /**
     * New home (v3) layout in version B of the "home_new_v3" test.
     */
    public static boolean isNewHomeV3() {
        return "B".equals(getABTestVersion("home_new_v3", "A", false));
    }

    /**
     * The flight list with hotels (flight + hotel version) in version B of the "flight_flight_hotel" test; the flight
     * home's search reads it for its list request.
     */
    public static boolean isFlightFlightHotelVersion() {
        return "B".equals(getABTestVersion("flight_flight_hotel", "A", false));
    }

    /**
     * The flight lists' new ("0926") look in version B of the "flight_list_x_ui" test; the domestic lists and the
     * vendor page pick their *_0926 layouts by it.
     */
    public static boolean isFlightListXUiChangeVersion() {
        return "B".equals(getABTestVersion("flight_list_x_ui", "A", false));
    }

    /**
     * The flight detail's save-money helper (FlightOtaActivity's CRN "saveMoney" page beside the cabins) in version
     * B of the "flight_show_save_money" test (the app names no key for it).
     */
    public static boolean isFlightShowSaveMoney() {
        return "B".equals(getABTestVersion("flight_show_save_money", "A", false));
    }

    /**
     * The international list's new tag style in version B of the "flight_global_list_tag" test.
     */
    public static boolean isFlightGlobalListTagNew() {
        return "B".equals(getABTestVersion("flight_global_list_tag", "A", false));
    }

    /**
     * @return 获取实验版本号
     */
    public static String getPackageCertificationVersion() {
        return AppUtil.isZXApp() ?
                getABTestVersion("170524_zxtra_ytc", "A", true) :
                getABTestVersion("170524_tytra_ytc", "A", true);
    }

    /**
     * @return 获取实验版本号
     */
    public static String getNoPackageCertificationVersion() {
        return AppUtil.isZXApp() ?
                getABTestVersion("170524_zxtra_wtc", "A", true) :
                getABTestVersion("170524_tytra_wtc", "A", true);
    }

    /**
     * @return 获取实验版本号
     */
    public static String getXVersion() {
        String version = ZTConfig.getString("xVersion");
        String tvalue = ZTSharePrefs.getInstance().getString("abt_test");
        if (!StringUtil.strIsNotEmpty(version) || !StringUtil.strIsEmpty(tvalue)) {
            if (AppUtil.isZXApp()) {
                version = getABTestVersion("170524_zxtra_txy", "A", true);
            } else {
                version = getABTestVersion("170524_tytra_txy", "A", true);
            }
        }

        return version;
    }

    /**
     * 获取是否开启高底座日历
     *
     * @return
     */
    public static String getGdqVersion() {
        return AppUtil.isZXApp() ? getABTestVersion("170606_zxtra_gdq", "A", true) :
                getABTestVersion("170606_tytra_gdq", "A", true);
    }

    /**
     * @return 获取实验版本号
     */
    public static String getTransferVersion() {
        return AppUtil.isZXApp() ? getABTestVersion("170808_zxtra_zxzz", "A", true) :
                getABTestVersion("170808_tytra_tyzz", "A", true);
    }

    /**
     * 上报友盟事件，每个客户端每个key只上报一次
     *
     * @param key
     * @param value
     */
    public static void addUmengEvent(String key, String value) {
        String client_codes = ZTSharePrefs.getInstance().getString("ab_code_client");
        String code_key = CTLoginConfig.getClientID() + "_" + key;
        if (!client_codes.contains(code_key)) {
            client_codes += "," + code_key;
            ZTSharePrefs.getInstance().putString("ab_code_client", client_codes);
            if (StringUtil.strIsNotEmpty(value)) {
                Map<String, String> event = new HashMap<>();
                event.put("value", value);
                MobclickAgent.onEvent(BaseApplication.getContext(), key, event);
            } else {
                MobclickAgent.onEvent(BaseApplication.getContext(), key);
            }
        }
    }
}
