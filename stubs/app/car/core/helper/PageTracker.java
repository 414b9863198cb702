// Stand-in for the car SDK's page tracker (not shipped here): the car pages' ids and their tracking events, logged
// through the app's UBT log (ZTUBTLogUtil). The page ids and event keys here are this stand-in's own names.
package app.car.core.helper;

import com.zt.base.log.ZTUBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import app.car.core.model.track.TrackingParams;

public class PageTracker {
    public static final String PAGE_ID_FLIGHT_PICK = "car_flight_pick";
    public static final String PAGE_ID_FLIGHT_SEND = "car_flight_send";
    public static final String PAGE_ID_TRAIN_PICK = "car_train_pick";
    public static final String PAGE_ID_TRAIN_SEND = "car_train_send";
    public static final String PAGE_ID_PICK = "car_pick";
    public static final String PAGE_ID_SEND = "car_send";
    public static final String SCENE_PAGE_ID_PICK = "car_scene_pick";
    public static final String SCENE_PAGE_ID_SEND = "car_scene_send";

    public static final PageTracker instance = new PageTracker();

    public void traceMyOrderClick(String category, String pageId) {
        Companion.log("c_car_my_order", category, pageId);
    }

    /** The form's events, each with the channel (1 flight pick, 2 flight send, 3 train pick, 4 train send) and page. */
    public static final class Companion {

        static void log(String key, String channel, String pageId) {
            Map<String, Object> data = new HashMap<>();
            data.put("bigChannel", channel);
            data.put("pageId", pageId);
            ZTUBTLogUtil.logTrace(key, data);
        }

        public static void logPageExpose(String tab, TrackingParams params) {
            Map<String, Object> data = params.toMap();
            data.put("tab", tab);
            ZTUBTLogUtil.logTrace("o_car_page_expose", data);
        }

        public static void logSearch(TrackingParams params) {
            ZTUBTLogUtil.logTrace("o_car_search", params.toMap());
        }

        public static void logSearchClick(String channel, String pageId) {
            log("c_car_search", channel, pageId);
        }

        public static void logTabSelected(String channel, String pageId) {
            log("c_car_tab", channel, pageId);
        }

        public static void logDepInputClick(String channel, String pageId) {
            log("c_car_dep_input", channel, pageId);
        }

        public static void logArrInputClick(String channel, String pageId) {
            log("c_car_arr_input", channel, pageId);
        }

        public static void logLocateClick(String channel, String pageId) {
            log("c_car_locate", channel, pageId);
        }

        public static void logDateSelected(String channel, String pageId) {
            log("c_car_date_selected", channel, pageId);
        }

        public static void logTimeClick(String channel, String pageId) {
            log("c_car_time", channel, pageId);
        }

        public static void logTimePickerShow(String channel, String pageId) {
            log("o_car_time_show", channel, pageId);
        }

        public static void logDepCardsShow(String channel, String pageId) {
            log("o_car_dep_cards_show", channel, pageId);
        }

        public static void logArrCardsShow(String channel, String pageId) {
            log("o_car_arr_cards_show", channel, pageId);
        }

        public static void logDepCardsMoreClick(String channel, String pageId) {
            log("c_car_dep_cards_more", channel, pageId);
        }

        public static void logArrCardsMoreClick(String channel, String pageId) {
            log("c_car_arr_cards_more", channel, pageId);
        }
    }
}
