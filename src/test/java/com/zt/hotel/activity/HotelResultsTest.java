/*
 * Tests the hotel result list that HotelNavigator.openQueryResult opens. Before each test,
 * ListScript is swapped in as the script context through HotelOrderDetailActivityTest.Rules.swap,
 * and the previous context is swapped back after. ListScript records the params of each
 * hotel_getHotelList call. Each test drives one control (sort, tags, location and filter panels,
 * calendar, keyword, map) and then reads the last recorded request to see what was sent. Replies
 * are posted to the main looper, so views are checked only after idling it. One test instead
 * restores the previous context to reach a local HTTP server, and another opens the list through
 * the app's route table.
 */
package com.zt.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.hotel.R;
import com.zt.hotel.calendar.CalendarCellView;
import com.zt.hotel.calendar.CalendarPickerView;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.train6.api.JsTrainApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hotel results list as the search form opens it (HotelNavigator.openQueryResult), its map, sort panel and
 * keyword search, over a script context in place of the rule engine that answers hotel_getHotelList.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelResultsTest {

    /** The city's filters: one district group (type 1), a brand group (type 5, one chain subgroup) and the facilities. */
    static final JSONObject FILTERS;
    static {
        try {
            // The zone group's id 11, the facility id 7 and brand 31, whose parent is chain 1, are
            // the values the panel tests expect to see sent.
            FILTERS = new JSONObject("{\"zoneData\":{\"type\":1,\"title\":\"行政区\","
                    + "\"itemList\":[{\"id\":11,\"name\":\"浦东新区\"}]},"
                    + "\"brandData\":{\"type\":5,\"title\":\"品牌\",\"itemList\":[{\"id\":1,\"name\":\"快捷连锁\"}],"
                    + "\"brandList\":[{\"id\":31,\"name\":\"如家\",\"parent\":1,\"biz\":1}]},"
                    + "\"faclityData\":{\"title\":\"设施\",\"itemList\":[{\"id\":7,\"name\":\"停车场\"}]}}");
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Records each rule call; answers the hotel list (later, as the engine does) with two hotels, best rated first. */
    static class ListScript implements JSContextInterface {
        /**
         * Params of every list call in order. Index 0 is the load made on opening, so the size
         * counts loads.
         */
        final List<JSONObject> lists = new ArrayList<>();
        /**
         * The reply to coupon_getCouponTips, replaced by the coupon test and reset afterwards.
         */
        JSONObject tips = new JSONObject();
        JSONObject listError; // when set, the hotel list is answered with this error

        public long callJSMethod(String name, Object data, final JSCallback callback) {
            JSONObject call = (JSONObject) data;
            if ("hotel_getHotelFilter".equals(call.optString("name"))) {
                // Posted rather than invoked directly, so the answer comes after callJSMethod
                // returns and only once the test idles the main looper.
                new Handler(Looper.getMainLooper()).post(() -> callback.invoke(JSONObject.NULL, FILTERS));
                return 1;
            }
            if ("coupon_getCouponTips".equals(call.optString("name"))) {
                new Handler(Looper.getMainLooper()).post(() -> callback.invoke(JSONObject.NULL, tips));
                return 1;
            }
            // Any other rule name is recorded nowhere and never answered.
            if (!"hotel_getHotelList".equals(call.optString("name"))) return 1;
            // Recorded before the error check, so a failed call still counts as a load.
            lists.add(call.optJSONObject("params"));
            if (listError != null) {
                // The error goes in the first callback argument and JSON null in the second, the
                // reverse of a success.
                new Handler(Looper.getMainLooper()).post(() -> callback.invoke(listError, JSONObject.NULL));
                return lists.size();
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // The tests read from this reply: order type 3 with desc 1, two hotels, one
                    // plain tag with key 256, and a station tag (key -2) holding one station of
                    // type 2 with one geo point.
                    callback.invoke(JSONObject.NULL, new JSONObject("{\"resultCode\":1,\"data\":{\"cityId\":2,"
                            + "\"totalCount\":2,\"orderType\":3,\"orderDesc\":1,\"hotelList\":["
                            + "{\"hotelId\":77,\"name\":\"湖畔酒店\"},{\"hotelId\":78,\"name\":\"山景酒店\"}],"
                            + "\"lpFilterList\":[{\"type\":1,\"key\":256,\"name\":\"含早\"},{\"type\":1,\"key\":-2,"
                            + "\"name\":\"机场车站\",\"airportData\":{\"airports\":[{\"id\":501,\"type\":2,\"name\":\"虹桥站\","
                            + "\"geoList\":[{\"type\":3,\"lat\":\"31.19\",\"lon\":\"121.32\"}]}]}}]}}"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            return lists.size();
        }
        /**
         * The remaining members do nothing; the list only goes through callJSMethod.
         */
        public String evalScript(String jsScript, String url) { return null; }
        public String evalScript(String jsScript) { return null; }
        public void breakCallback(long cbId) { }
        public void callBackToJs(Long cbId, Object... rts) { }
        public void send(String type, String data) { }
    }

    /**
     * JUnit makes a new instance per test, so each test starts with no recorded calls.
     */
    private final ListScript rules = new ListScript();
    private JSContextInterface engine;

    @Before
    public void useRules() {
        // The singletons are created before the swap, and the swap's return value is kept as the
        // context to restore after the test.
        JsTrainApi.getInstance();
        HotelJsRule.getInstance();
        com.ixvefen.jsc.BaseService.getInstance();
        engine = HotelOrderDetailActivityTest.Rules.swap(rules);
    }

    @After
    public void restoreEngine() {
        HotelOrderDetailActivityTest.Rules.swap(engine);
    }

    /**
     * Checks that the started activity is of the expected class, builds it from that very intent,
     * and idles the looper so its first replies are shown.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static HotelQueryResultActivity openList() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // The query the form would pass: city 2, staying two nights from the 10th to the 12th.
        HotelQueryModel query = new HotelQueryModel();
        query.setCityId(2);
        query.setCheckInDate("2027-01-10");
        query.setDisPlayCheckInDate("2027-01-10");
        query.setCheckOutDate("2027-01-12");
        HotelNavigator.openQueryResult(form, query, null, null);
        return open(form, HotelQueryResultActivity.class);
    }

    @Test
    public void listShowsTheRulesHotelsInTheServersSortAndOpensATappedHotel() {
        HotelQueryResultActivity list = openList();
        // Opening the list loads it exactly once, with the query's city.
        assertEquals(1, rules.lists.size());
        assertEquals(2, rules.lists.get(0).optInt("cityId"));
        // the reply's order (type 3, desc 1) becomes the list's sort
        assertEquals("好评优先", ((TextView) list.findViewById(R.id.txt_sort)).getText().toString());
        list.findViewById(R.id.lay_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) list.findViewById(R.id.hotel_sort_list)).performItemClick(null, 2, 0); // 低价优先: type 1, desc 2
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a sort reloads the list with the chosen order and direction.
        assertEquals(2, rules.lists.size());
        assertEquals(1, rules.lists.get(1).optInt("orderBy"));
        assertEquals(2, rules.lists.get(1).optInt("desc"));

        // the bar's other panels open in the same place (the filter tree itself comes from hotel_getHotelFilter)
        list.findViewById(R.id.lay_filler).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both panels open in the same bottom container, so each click replaces the fragment
        // there.
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.flay_bottom_filter_content)
                instanceof com.zt.hotel.fragment.HotelListFilterFragment);
        list.findViewById(R.id.lay_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.flay_bottom_filter_content)
                instanceof com.zt.hotel.fragment.HotelLocationFilterFragment);

        UIListRefreshView rows = list.findViewById(R.id.resultListView);
        rows.getRefreshListView().performItemClick(null, 2, 0); // the list's header row comes first
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 0 is the header, so position 2 is the second hotel, id 78.
        assertEquals(78, ((HotelModel) detail.getSerializableExtra("hotel")).getHotelId());
    }

    /** A further page that fails to load leaves the hotels already shown in the list. */
    @Test
    public void aFailedFurtherPageKeepsTheHotelsShown() throws Exception {
        HotelQueryResultActivity list = openList();
        // The adapter is taken before the failure; its count includes the header as well as the
        // hotels.
        android.widget.ListAdapter rows = ((UIListRefreshView) list.findViewById(R.id.resultListView)).getRefreshListView().getAdapter();
        int shown = rows.getCount();
        // From here on, list calls are answered with this error.
        rules.listError = new JSONObject().put("code", -1).put("message", "网络异常");
        // The call with false is what the test uses as the request for a further page.
        list.onLoadData(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed request was still made, and the rows already shown stay.
        assertEquals(2, rules.lists.size());
        assertEquals(shown, rows.getCount());
    }

    /** The reply's tags above the list: a plain tag narrows by its key, the station tag opens the station panel. */
    @Test
    public void topTagsNarrowTheListByKeyOrByStation() {
        HotelQueryResultActivity list = openList();
        ViewGroup tags = list.findViewById(R.id.top_filter_layout);
        tags.getChildAt(0).performClick(); // 含早
        shadowOf(Looper.getMainLooper()).idle();
        // The plain tag's key 256 is sent as queryBitMap in the next request.
        assertEquals(256, rules.lists.get(1).optInt("queryBitMap"));

        // The tag row is looked up again after the reload instead of reusing the view from before
        // it.
        View stationTag = ((ViewGroup) list.findViewById(R.id.top_filter_layout)).getChildAt(1); // 机场车站
        stationTag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView stations = list.findViewById(R.id.filter_station_list);
        stations.getAdapter().getView(2, null, stations).performClick(); // under the "火车站" row
        shadowOf(Looper.getMainLooper()).idle();
        // Sent as lat and lon from the station's geo point, then two fixed fields as the list
        // builds them, then the station's id and name.
        assertEquals("31.19|121.32|4|8|501|虹桥站", stationSent(rules.lists.get(2)));

        stationTag = ((ViewGroup) list.findViewById(R.id.top_filter_layout)).getChildAt(1);
        stationTag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stations = list.findViewById(R.id.filter_station_list);
        stations.getAdapter().getView(0, null, stations).performClick(); // 不限
        shadowOf(Looper.getMainLooper()).idle();
        // After the unrestricted row, the last request carries no station item.
        assertEquals(null, stationSent(rules.lists.get(rules.lists.size() - 1)));
    }

    /**
     * Without a stand-in context the list asks the rule bundle that the app copies at its start: the bundle posts
     * hotel_getHotelList to the server (/rule/hotel_getHotelList) and the reply's hotels become the rows; an error
     * status from the server ends the loading in the list's empty state.
     */
    @Test
    public void shippedRuleBundleAsksTheServerForTheList() throws Exception {
        // Restores the previous context so the rule bundle itself answers. The swap in the After
        // method then simply puts the same context back.
        HotelOrderDetailActivityTest.Rules.swap(engine);
        // The server handler runs on its own thread while the test reads, hence a concurrent list.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A one-element array so the handler lambda can read a status the test changes later.
        int[] status = {200};
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rule/hotel_getHotelList", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // A status of 200 gets a hotel list, and anything else gets an error body.
            byte[] body = (status[0] == 200 ? "{\"resultCode\":1,\"data\":{\"cityId\":2,\"totalCount\":2,\"hotelList\":["
                    + "{\"hotelId\":77,\"name\":\"湖畔酒店\"},{\"hotelId\":78,\"name\":\"山景酒店\"}]}}"
                    : "{\"code\":503,\"message\":\"busy\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            HotelQueryResultActivity list = openList();
            UIListRefreshView rows = list.findViewById(R.id.resultListView);
            // Polls up to 250 times at 20 ms, about 5 s, idling the looper each round, until the
            // adapter counts four rows.
            for (int i = 0; i < 250 && rows.getRefreshListView().getAdapter().getCount() < 4; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, new JSONObject(asked.get(0)).getInt("cityId"));
            assertEquals("湖畔酒店", ((HotelModel) rows.getRefreshListView().getItemAtPosition(1)).getName());
            assertEquals("山景酒店", ((HotelModel) rows.getRefreshListView().getItemAtPosition(2)).getName());
            ListView shown = rows.getRefreshListView(); // laid out with the hotels' rows
            // Positive heights show that the rows were really laid out, not only placed in the
            // adapter.
            assertTrue(shown.getHeight() > 0 && shown.getChildCount() > 1 && shown.getChildAt(1).getHeight() > 0);

            // The next list opened gets a 503 from the server.
            status[0] = 503;
            list = openList();
            // Waits while the loading text is still shown, with the same 5 s bound.
            for (int i = 0; i < 250 && shown(list.getWindow().getDecorView(), "正在努力加载"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One request body per list opened.
            assertEquals(2, asked.size());
            assertTrue(shown(list.getWindow().getDecorView(), "没有帮您找到符合条件的酒店"));
        } finally {
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    /** Whether a shown text view under {@code view} holds {@code text}. */
    private static boolean shown(View view, String text) {
        // isShown is false when the view or any ancestor is hidden, so hidden empty-state text
        // does not match. The search goes depth-first through every child.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The station item (query item type 9) a list request carries, or null. */
    private static String stationSent(JSONObject request) {
        for (HotelQueryTypeModel type : com.zt.base.utils.JsonTools.getBeanList(
                request.optJSONArray("queryHotelList").toString(), HotelQueryTypeModel.class)) {
            // The first item of type 9 wins, and a request without one gives null.
            if (type.getItemType() == 9) return type.getItemValue();
        }
        return null;
    }

    /** A hotel coupon banner (coupon type 300) fetched from the rules shows above the list. */
    @Test
    public void hotelCouponBannerShowsAboveTheList() throws Exception {
        rules.tips = new JSONObject("{\"tipList\":[{\"couponType\":300,\"banner\":{\"content\":\"住酒店立减20元\"}}]}");
        // Makes the manager fetch its tips again. The fetch goes to ListScript, which answers with
        // the tips set above.
        com.zt.base.widget.coupon.CouponManager.getInstance().updateCouponTips(300, true);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            HotelQueryResultActivity list = openList();
            assertEquals(View.VISIBLE, list.findViewById(R.id.titleHotelCoupon).getVisibility());
            assertEquals("住酒店立减20元", ((TextView) list.findViewById(R.id.txtTitleCoupon)).getText().toString());
        } finally { // the manager is one object for the whole run
            // Clears the banner again so that later tests start without it.
            rules.tips = new JSONObject();
            com.zt.base.widget.coupon.CouponManager.getInstance().updateCouponTips(300, true);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The location panel: a district narrows the list, its "不限" row takes the district off again. */
    @Test
    public void locationPanelNarrowsTheListToADistrictAndBack() {
        HotelQueryResultActivity list = openList();
        for (int pick : new int[]{1, 0}) { // 浦东新区, then 不限
            list.findViewById(R.id.lay_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView nodes = list.findViewById(R.id.filter_node_list);
            // Picking position 1 and then position 0 of the node list is what the loop checks
            // against.
            nodes.getAdapter().getView(pick, null, nodes).performClick();
            list.findViewById(R.id.ok_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String district = null;
            for (HotelQueryTypeModel type : com.zt.base.utils.JsonTools.getBeanList(rules.lists.get(rules.lists.size() - 1)
                    .optJSONArray("queryHotelList").toString(), HotelQueryTypeModel.class)) {
                // The item of type 5 carries the district id; if there are several, the last one
                // wins.
                if (type.getItemType() == 5) district = type.getItemValue();
            }
            assertEquals(pick == 1 ? "11" : null, district);
            // After the unrestricted row, the location button goes back to its default title.
            assertEquals(pick == 1 ? "浦东新区" : "位置区域", ((TextView) list.findViewById(R.id.txt_location)).getText().toString());
        }
    }

    /** The filter panel: a facility narrows the list, its "不限" row takes it off again. */
    @Test
    public void filterPanelNarrowsTheListToAFacilityAndBack() {
        HotelQueryResultActivity list = openList();
        for (int pick : new int[]{1, 0}) { // 停车场, then 不限
            list.findViewById(R.id.lay_filler).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((ListView) list.findViewById(R.id.filter_root_list)).performItemClick(null, 1, 1); // the facilities
            ListView nodes = list.findViewById(R.id.filter_node_list);
            // Position 1 is the parking facility and position 0 the unrestricted row.
            nodes.getAdapter().getView(pick, null, nodes).performClick();
            list.findViewById(R.id.ok_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Sent as a JSON array of facility ids, empty after the unrestricted row.
            assertEquals(pick == 1 ? "[7]" : "[]",
                    String.valueOf(rules.lists.get(rules.lists.size() - 1).optJSONArray("facilityList")));
            assertEquals(pick == 1 ? "停车场" : "筛选", ((TextView) list.findViewById(R.id.txt_filler)).getText().toString());
        }
        list.findViewById(R.id.lay_filler).performClick(); // the brands, shown first: "全部快捷连锁酒店" sends the chain's brands
        shadowOf(Looper.getMainLooper()).idle();
        ListView nodes = list.findViewById(R.id.filter_node_list);
        // Row 1 is the whole-chain row of chain 1.
        nodes.getAdapter().getView(1, null, nodes).performClick();
        list.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject brands = rules.lists.get(rules.lists.size() - 1).optJSONArray("queryHotelList").optJSONObject(0);
        // The chain is sent as item type 3 with the id of its one brand, 31, taken from brandList.
        assertEquals("3:31", brands.optInt("itemType") + ":" + brands.optString("itemValue"));
    }

    @Test
    public void mapShowsTheListsResultAndItsPanelsReloadTheChosenOrderAndPrice() {
        HotelQueryResultActivity list = openList();
        list.findViewById(R.id.flayMapLayout).performClick();
        HotelQueryResultMapActivity map = open(list, HotelQueryResultMapActivity.class);
        assertEquals(1, rules.lists.size()); // the list's result is shown, not asked again
        // The title comes from the reply's totalCount of two and the two hotels shown.
        assertEquals("查询：共2家酒店，展示前2家", ((TextView) map.findViewById(R.id.txt_title)).getText().toString());

        map.findViewById(R.id.lay_price_level).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the price panel reloads, keeping order 3 from the first reply.
        map.findViewById(R.id.filter_select_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rules.lists.size());
        assertEquals(3, rules.lists.get(1).optInt("orderBy"));
    }

    /**
     * The home's market card opens the list through the route table with its query as script data
     * (HotelHomeMarketView.openQueryList); the table's other hotel lists take the same address form.
     */
    @Test
    public void routeTablesListsTakeTheirQueryFromTheScriptData() throws Exception {
        // Registers and runs the app's start-up tasks, so the route table is filled before any
        // address is launched.
        com.zt.main.init.ZTInitTasks.register();
        ctrip.common.MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject query = new JSONObject("{\"cityId\":17,\"checkInDate\":\"2027-01-10\","
                + "\"disPlayCheckInDate\":\"2027-01-10\",\"checkOutDate\":\"2027-01-11\",\"hotelType\":1}");
        for (String route : new String[]{"/hotel/querylist", "/hotel/chainQueryList", "/hotel/SubsidyQueryList",
                "/hotel/reductionSaleQueryList", "/hotel/ticketQueryList"}) {
            new com.zt.base.utils.uri.RouterURL.Builder(home).url(route).type(1)
                    .addParam("script_data", query).addParam("filterDatas", new org.json.JSONArray()).launch();
            Intent opened = shadowOf(home).getNextStartedActivity();
            // The route's target must be HotelQueryResultActivity or a subclass of it.
            Class<? extends Activity> page = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
            assertTrue(route, HotelQueryResultActivity.class.isAssignableFrom(page));
            Robolectric.buildActivity(page, opened).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Each page takes city 17 from the script data and sends it in its first load.
            assertEquals(route, 17, rules.lists.get(rules.lists.size() - 1).optInt("cityId"));
        }
        // Five routes gave five loads, and no other list call was made.
        assertEquals(5, rules.lists.size());
    }

    /** The day cell of {@code month} (a month view of the calendar) that shows {@code day}. */
    private static CalendarCellView day(ViewGroup month, String day) {
        // Row 0 is the month title, so the search starts at the first week. A missing day fails
        // the test with that day instead of returning null.
        for (int row = 1; row < month.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) month.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                CalendarCellView cell = (CalendarCellView) week.getChildAt(i);
                if (cell.isCurrentMonth() && day.equals(cell.getDayOfMonthTextView().getText().toString())) return cell;
            }
        }
        throw new AssertionError(day);
    }

    @Test
    public void calendarRangeBecomesTheListsNewDates() {
        HotelQueryResultActivity list = openList();
        list.findViewById(R.id.rlay_calendar_select).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        CalendarPickerView days = calendar.findViewById(R.id.calendar_view);
        // Position 1 is the next month, where the 10th and the 12th are both still ahead to pick.
        ViewGroup nextMonth = (ViewGroup) days.getAdapter().getView(1, null, days);
        day(nextMonth, "10").performClick();
        assertFalse(calendar.findViewById(R.id.btn_commit).isEnabled()); // one day is no stay
        day(nextMonth, "12").performClick();
        calendar.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 1);
        // The expected prefix is taken from the same next month: for month 6 it ends in -06-.
        String prefix = new SimpleDateFormat("yyyy-MM-", Locale.US).format(month.getTime());
        JSONObject last = rules.lists.get(rules.lists.size() - 1);
        assertEquals(prefix + "10", last.optString("checkInDate"));
        assertEquals(prefix + "12", last.optString("checkOutDate"));
        // The date on the list shows month and day only.
        assertEquals(new SimpleDateFormat("MM-", Locale.US).format(month.getTime()) + "10",
                ((TextView) list.findViewById(R.id.txt_check_in_date)).getText().toString());
    }

    @Test
    public void typedKeywordComesBackToTheListAndIsSearched() {
        HotelQueryResultActivity list = openList();
        list.findViewById(R.id.layKeyWord).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(HotelNavigator.REQUEST_CODE_KEYWORD, asked.requestCode);
        HotelKeyWordActivity search = Robolectric.buildActivity(HotelKeyWordActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.txtKeyWord)).setText("外滩");
        // The title's right button confirms the typed word and closes the search with RESULT_OK.
        search.findViewById(R.id.flay_title_right).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Robolectric does not deliver results by itself, so the search's result is handed to the
        // list by hand with the original request intent.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("外滩", ((TextView) list.findViewById(R.id.txtKeyWord)).getText().toString());
        JSONObject last = rules.lists.get(rules.lists.size() - 1);
        boolean sent = false;
        for (HotelQueryTypeModel type : com.zt.base.utils.JsonTools.getBeanList(
                last.optJSONArray("queryHotelList").toString(), HotelQueryTypeModel.class)) {
            // The keyword is sent as a query item of type 8.
            sent |= type.getItemType() == 8 && "外滩".equals(type.getItemValue());
        }
        assertTrue(sent);
    }
}
