/*
 * Builds the mobile H5 page addresses the app opens. Each public constant is a base URL, and
 * buildUrl appends a utmSource value looked up in a static map. The map key is the current app key
 * followed by a business key, and the map is filled once in the static initializer, so lookups
 * must join keys in that same app-then-business order. The result is an empty string unless it
 * starts with the mobile host prefix over http or https.
 */
package com.weltarex.bus.helper;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.SYLog;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 url路由相关类
 */

public class WebUrls {

    /**
     * 船票H5页面
     */
    public static final String shipUrl = "http://m.ctrip.com/webapp/ship?goback=close&autoawaken=close&popup=close&utmSource=";

    /**
     * 船票订单列表
     */
    public static final String shipOrderListUrl = "http://m.ctrip.com/webapp/myctrip/orders/shiporderlist?goback=close&autoawaken=close&popup=close&utmSource=";

    /**
     * 汽车租赁 yueche
     */
    public static final String charterCarUrl = "http://m.ctrip.com/webapp/yueche?goback=close&utmSource=";

    /**
     * 巴士订单列表
     */
    public static final String busOrderListUrl = "http://m.ctrip.com/webapp/myctrip/orders/busorderlist?goback=close&utmSource=";

    /**
     * 机场巴士
     */
    public static final String airportBusUrl = "http://m.ctrip.com/webapp/airportbus?goback=close&utmSource=";

    /**
     * 机巴订单列表
     */
    public static final String airportBusOrderListUrl = "http://m.ctrip.com/webapp/myctrip/orders/airportbusorderlist?goback=close&utmSource=";

    /**
     * 火车订单列表
     */
    public static final String trainOrderListUrl = "http://m.ctrip.com/webapp/myctrip/orders/trainorderlist?goback=close&utmSource=UTM_SOURCE_I";

    /**
     * 跨城租车首页
     * */
    public static final String carReturnIndexUrl = "http://m.ctrip.com/webapp/carch/rtn/index?allianceid=ALLIANCE_ID&sid=SID";
    
    /**
     * 租车 订单列表
     * */
    public static final String carOrderListUrl = "https://m.ctrip.com/webapp/myctrip/orders/carunionorderlist?allianceid=ALLIANCE_ID&sid=SID";

    /**
     * 同城租车首页
     */
    public static final String carIsdUrl = "http://m.ctrip.com/webapp/cars/isd/isd?s=car&secondarypage=1&Allianceid=ALLIANCE_ID&sid=";

    /**
     * 日租 默认车型
     */
    public static final String carDayIndexUrl = "http://m.ctrip.com/webapp/carch/day/index?s=car&biztype=32&Allianceid=ALLIANCE_ID&sid=";

    /**
     * 键为 应用key + 业务key，值为对应的 utmSource
     */
    private static Map<String, String> appIdMap = new HashMap<>();

    /**
     * App keys form the first half of every map key, so changing their text changes every lookup
     * built from them.
     */
    public static final String busKey  = "key_bus";
    public static final String tyjpKey = "key_tyjp";
    public static final String zxzsKey = "key_zxzs";

    /**
     * Business keys are passed as the suffix argument of buildUrl; for example, busKey + shipKey
     * gives "key_buskey_ship".
     */
    public static final String jingquKey = "key_jingqu";
    public static final String shipKey = "key_ship";
    public static final String bashiKey = "key_bashi";

    static {
        appIdMap.put(busKey + jingquKey, "UTM_SOURCE_A");
        appIdMap.put(busKey + shipKey, "UTM_SOURCE_B");
        appIdMap.put(busKey +bashiKey, "UTM_SOURCE_C");

        appIdMap.put(tyjpKey + jingquKey, "UTM_SOURCE_D");
        appIdMap.put(tyjpKey + shipKey, "UTM_SOURCE_E");
        appIdMap.put(tyjpKey + bashiKey, "UTM_SOURCE_F");

        appIdMap.put(zxzsKey + jingquKey, "UTM_SOURCE_G");
        appIdMap.put(zxzsKey + shipKey, "UTM_SOURCE_H");
        appIdMap.put(zxzsKey + bashiKey, "UTM_SOURCE_G");
    }

    /**
     * 当前应用对应的key，未识别时返回空串
     */
    public static String currentAppKey() {
        // The checks run in the order bus, TY, ZX, and the first AppUtil test that is true wins.
        // With none true, the empty key makes the lookup use the suffix alone, which matches no
        // entry in the map.
        return AppUtil.isBusApp() ? busKey : AppUtil.isTYApp() ? tyjpKey : AppUtil.isZXApp() ? zxzsKey : "";
    }

    /**
     * 拼接出h5 url，不是 m.ctrip.com 域名时返回空串
     */
    public static String buildUrl(String url, String suffix) {
        // HashMap.get returns null for an unknown key, and string concatenation appends it as the
        // text "null". In the bus app, buildUrl(shipUrl, shipKey) appends "UTM_SOURCE_B" to
        // shipUrl.
        String url1 = url + appIdMap.get(currentAppKey() + suffix);
        SYLog.error("url = " + url1);
        // The prefix test runs on the full string, so a base URL on another host gives "" whatever
        // suffix is passed.
        return url1.startsWith("http://m.ctrip.com") || url1.startsWith("https://m.ctrip.com") ? url1 : "";
    }

}
