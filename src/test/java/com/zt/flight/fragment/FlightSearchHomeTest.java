/*
 * Drives the native flight search home under Robolectric, with the script bridge replaced by a
 * dynamic proxy. Each callJSMethod call is recorded in calls, and when answers holds a reply under
 * the payload's name, that reply goes straight to the callback. installScript swaps the proxy into
 * the static jsContext fields before each test. forgetSearches clears the recent cities, search
 * history and experiment setting a search leaves behind, then calls restoreScript to put the saved
 * contexts back. The tests click the home's views, answer the pickers through the shadow
 * activity's receiveResult, and check the intents the home starts.
 */
package com.zt.flight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$flight;
import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.uc.LiteGridView;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.R;
import com.zt.flight.activity.FlightDatePickActivity;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.flight.booking.FlightExperimentHelper;
import com.zt.flight.main.activity.FlightNativeActivity;
import com.zt.flight.main.activity.FlightStationSelectActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Java flight search home (route "/flight/flightNative", the screen FlightFragment also hosts): recommended routes
 * from the script open their one-way list; the picked cities and day come back from the pickers and the search opens
 * the domestic result list with them.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchHomeTest {

    /**
     * Replies of the fake script, keyed by method name. A name with no entry gets no callback at
     * all, so that request never answers.
     */
    private final Map<String, Object> answers = new HashMap<>();
    /**
     * Every payload sent to the script, in call order. lastCall searches it from the newest end.
     */
    private final List<JSONObject> calls = new ArrayList<>();

    @Before
    public void installScript() throws Exception {
        // Only callJSMethod does real work. Any other method returns 0L when its return type is
        // primitive long, and null otherwise; returning null for a long would throw on unboxing.
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callJSMethod")) {
                        // args[1] is read as a payload with a name field, and args[2] as the
                        // callback, which may be null.
                        JSONObject payload = (JSONObject) args[1];
                        calls.add(payload);
                        Object answer = answers.get(payload.getString("name"));
                        // The callback runs synchronously with JSONObject.NULL as its first
                        // argument, so the caller has the reply before callJSMethod returns.
                        if (answer != null && args[2] != null) {
                            ((JSCallback) args[2]).invoke(JSONObject.NULL, answer);
                        }
                        // Returns the running call count as a distinct id for each call: 1 for the
                        // first call, 2 for the second.
                        return (long) calls.size();
                    }
                    return method.getReturnType() == long.class ? 0L : null;
                });
        com.ixvefen.jsc.BaseService.getInstance(); // so that the app's script context is the one put back
        // Each holder's current context is saved in scriptBefore at the same index before the
        // proxy is set, so restoreScript can restore each field separately.
        for (int i = 0; i < SCRIPT_HOLDERS.length; i++) {
            Field field = SCRIPT_HOLDERS[i].getDeclaredField("jsContext");
            field.setAccessible(true);
            scriptBefore[i] = field.get(null);
            field.set(null, script);
        }
    }

    /**
     * Both classes keep the script context in a static field named jsContext. scriptBefore has one
     * slot per entry, so the two arrays must keep the same length.
     */
    private static final Class<?>[] SCRIPT_HOLDERS = {JsFactory.class, BaseRuleMethod.class};
    /** The app's script context, put back after each test. */
    private final Object[] scriptBefore = new Object[2];

    /**
     * Writes the saved contexts back in the same index order. It relies on installScript having
     * filled scriptBefore.
     */
    private void restoreScript() throws Exception {
        for (int i = 0; i < SCRIPT_HOLDERS.length; i++) {
            Field field = SCRIPT_HOLDERS[i].getDeclaredField("jsContext");
            field.setAccessible(true);
            field.set(null, scriptBefore[i]);
        }
    }

    /** The search stores its route among the recent cities and searches: leave none for the other tests. */
    @After
    public void forgetSearches() throws Exception {
        // Reset because it is a static field, so a value set during a test would otherwise carry
        // into later tests.
        FlightExperimentHelper.priceTrendEnabled = false;
        TrainDBUtil.getInstance().clearFlightCommonCity();
        TrainDBUtil.getInstance().clearSearchHis(1);
        com.zt.base.helper.ZTSharePrefs.getInstance().remove("abt_test"); // the prefs object lives for the run
        // Restored last, after the database cleanup, so every step of forgetSearches runs with the
        // test's script still in place.
        restoreScript();
    }

    /**
     * Returns the params of the newest payload with the given name, or null when no call with that
     * name was made.
     */
    private JSONObject lastCall(String name) throws Exception {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (name.equals(calls.get(i).getString("name"))) {
                return calls.get(i).getJSONObject("params");
            }
        }
        return null;
    }

    /**
     * Builds a picker result carrying only a city code and name, which are the two values the
     * search checks.
     */
    private static FlightAirportModel city(String code, String name) {
        FlightAirportModel city = new FlightAirportModel();
        city.setCityCode(code);
        city.setCityName(name);
        return city;
    }

    /**
     * A recommended route from 上海 whose query is a round trip with a return date. The arrival code
     * is X plus the name, e.g. X广州, so the test can tell which cell was clicked.
     */
    private static JSONObject route(String to, double price) throws Exception {
        return new JSONObject().put("departCityName", "上海").put("arriveCityName", to).put("price", price)
                .put("queryModel", new JSONObject().put("departCityCode", "SHA").put("arriveCityCode", "X" + to)
                        .put("departDate", "2027-01-20").put("isRoundTrip", true).put("nextDepartDate", "2027-01-22"));
    }

    @Test
    public void routeOpensTheHomeWhosePickersAndSearchOpenTheResultList() throws Exception {
        // Two routes are answered, so the recommend grid should hold exactly two cells.
        answers.put("flight_recommendRoute", new JSONObject().put("recommendList", new JSONArray().put(route("北京", 500)).put(route("广州", 600))));
        Map<String, RouteMeta> atlas = new HashMap<>();
        // Loads the generated route table of the flight group, so the test opens whatever activity
        // the route path resolves to rather than a class picked directly.
        new ARouter$$Group$$flight().loadInto(atlas);
        assertSame(FlightNativeActivity.class, atlas.get("/flight/flightNative").getDestination());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNativeActivity home = Robolectric.buildActivity(FlightNativeActivity.class,
                new Intent(caller, atlas.get("/flight/flightNative").getDestination())).setup().get();
        // Runs posted main-thread work so the fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        HomeFlightFragment fragment = (HomeFlightFragment) home.getSupportFragmentManager().findFragmentById(R.id.flayFlightHome);

        // the recommended routes (asked on first display) open their list one way, marked "low_price"
        LiteGridView recommends = fragment.getView().findViewById(R.id.recommend_list);
        // The recommend request goes out on first display, and idling again lets its answer fill
        // the grid.
        ShadowLooper.idleMainLooper();
        assertEquals(2, recommends.getChildCount());
        // Clicking the second cell (广州) turns the round-trip query into a one-way one: isRoundTrip
        // false, no return date, and fromPage low_price.
        recommends.getChildAt(1).performClick();
        FlightQueryModel recommended = (FlightQueryModel) shadowOf(home).getNextStartedActivity().getSerializableExtra("flightQueryModel");
        assertEquals("X广州", recommended.getArriveCityCode());
        assertFalse(recommended.getIsRoundTrip());
        assertNull(recommended.getNextDepartDate());
        assertEquals("low_price", recommended.getFromPage());

        // the city picker hands back both cities; the lowest prices are asked for the new route
        fragment.getView().findViewById(R.id.layCitySelect).findViewById(R.id.view_from_area).performClick();
        // The from-area click starts the station picker for a result, with isChooseFromStation set
        // to true.
        ShadowActivity.IntentForResult pickCity = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FlightStationSelectActivity.class.getName(), pickCity.intent.getComponent().getClassName());
        assertEquals(true, pickCity.intent.getBooleanExtra("isChooseFromStation", false));
        // Both cities come back in one result. After it, the home asks the script for the lowest
        // prices of the new route, which is checked through the arrival code BJS.
        shadowOf(home).receiveResult(pickCity.intent, Activity.RESULT_OK, new Intent()
                .putExtra("fromStation", city("SHA", "上海")).putExtra("toStation", city("BJS", "北京")));
        assertEquals("BJS", lastCall("flight_getFlightLowestPrice").getString("arriveCityCode"));

        // the date picker hands back the day
        fragment.getView().findViewById(R.id.laySingleDate).performClick();
        ShadowActivity.IntentForResult pickDate = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FlightDatePickActivity.class.getName(), pickDate.intent.getComponent().getClassName());
        // A day 10 days ahead. The label joins month and day digits with no separator, e.g.
        // January 5 gives month index 0 + 1 = 1 and day 5, so "15".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        shadowOf(home).receiveResult(pickDate.intent, Activity.RESULT_OK, new Intent().putExtra("currentDate", day.getTime()));
        String dayText = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals((day.get(Calendar.MONTH) + 1) + "" + day.get(Calendar.DATE),
                ((TextView) fragment.getView().findViewById(R.id.txtSingleFromDate)).getText().toString());

        // The search packs the picked cities and day into a FlightQueryModel for the domestic
        // result list. The day is yyyy-MM-dd and the trip stays one way.
        fragment.getView().findViewById(R.id.btnSearch).performClick();
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(FlightQueryResultActivity.class.getName(), result.getComponent().getClassName());
        FlightQueryModel query = (FlightQueryModel) result.getSerializableExtra("flightQueryModel");
        assertEquals("SHA", query.getDepartCityCode());
        assertEquals("BJS", query.getArriveCityCode());
        assertEquals("北京", query.getToStation());
        assertEquals(dayText, query.getDepartDate());
        assertFalse(query.getIsRoundTrip());
    }

    @Test
    public void inThePriceTrendVariantTheSearchOpensTheListUnderTheTrend() throws Exception {
        // Stores an experiment setting before the home is built, so it is present while the
        // screens are set up. forgetSearches removes it again.
        com.zt.base.helper.ZTSharePrefs.getInstance().putString("abt_test", "170731_zxflt_djqs,B,170731_tyflt_djqs,B");
        // The result page asks for flight_getFlightList. An empty productGroupList is answered so
        // that request completes.
        answers.put("flight_getFlightList", new JSONObject().put("productGroupList", new JSONArray()));
        FlightNativeActivity home = Robolectric.buildActivity(FlightNativeActivity.class).setup().get();
        HomeFlightFragment fragment = (HomeFlightFragment) home.getSupportFragmentManager().findFragmentById(R.id.flayFlightHome);
        fragment.getView().findViewById(R.id.view_from_area).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("fromStation", city("SHA", "上海")).putExtra("toStation", city("BJS", "北京")));
        fragment.getView().findViewById(R.id.btnSearch).performClick();

        // Opens the result activity from the very intent the search started, so its fragment
        // choice follows that intent and the stored setting.
        FlightQueryResultActivity result = Robolectric.buildActivity(FlightQueryResultActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertSame(FlightQueryResultFragmentV3.class,
                result.getSupportFragmentManager().findFragmentById(R.id.flight_content_coordinator_layout).getClass());
        // The list request must carry the arrival code picked on the home.
        assertEquals("BJS", lastCall("flight_getFlightList").getString("arriveCityCode"));
    }

    @Test
    public void theRecommendGridGivesItsCellsTheirFixedHeights() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiteGridView grid = new LiteGridView(activity);
        // Two cells with fixed heights 100 and 60 and MATCH_PARENT width, added with the grid's
        // own layout params.
        for (int height : new int[]{100, 60}) {
            TextView cell = new TextView(activity);
            cell.setText("上海-北京");
            grid.addView(cell, new LiteGridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Width is exactly 400 and height is UNSPECIFIED, so the grid's measured height comes from
        // its rows rather than from a parent bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, grid.getChildAt(0).getMeasuredHeight());
        assertEquals(160, grid.getMeasuredHeight()); // one cell a line: 100 + 60
    }

    /**
     * In one transaction, writes three cities into the flight_city table of the stationInfo
     * database, creating the table if needed and deleting earlier rows first.
     */
    private static void seedCities() throws Exception {
        TrainDBUtil.getInstance();
        ((com.zt.base.db.DB) com.zt.base.db.DbManage.getInstance(com.zt.base.db.DbManage.DBType.stationInfo)).doInOneTx(db -> {
            db.execSQL("create table if not exists flight_city (airportcitydataId integer, cityID integer, cityName text,"
                    + " cityNamePY text, cityNameJP text, cityCode text, firstLetter text, countryID integer, countryName text)");
            db.execSQL("delete from flight_city");
            String insert = "insert into flight_city (airportcitydataId, cityID, cityName, cityCode, countryID, countryName)"
                    + " values (?,?,?,?,?,?)";
            db.execSQL(insert, new Object[]{1, 1, "上海", "SHA", 1, "中国"});
            db.execSQL(insert, new Object[]{2, 2, "北京", "BJS", 1, "中国"});
            db.execSQL(insert, new Object[]{3, 3, "广州", "CAN", 1, "中国"});
        });
    }

    /**
     * Picks 上海 to the given city and searches. The started result intent is consumed so the next
     * getNextStartedActivity call sees only later starts.
     */
    private static void searchRoute(FlightNativeActivity home, View root, String toCode, String toName) {
        root.findViewById(R.id.view_from_area).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("fromStation", city("SHA", "上海")).putExtra("toStation", city(toCode, toName)));
        root.findViewById(R.id.btnSearch).performClick();
        shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void searchedRoutesComeBackAsHistoryWhichRestoresTheCitiesAndClears() throws Exception {
        seedCities();
        FlightNativeActivity home = Robolectric.buildActivity(FlightNativeActivity.class).setup().get();
        View root = home.getSupportFragmentManager().findFragmentById(R.id.flayFlightHome).getView();
        ViewGroup history = root.findViewById(R.id.layHistory);
        searchRoute(home, root, "BJS", "北京");
        assertEquals(View.GONE, history.getVisibility()); // the route being searched is not listed
        searchRoute(home, root, "CAN", "广州");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(2, history.getChildCount()); // 上海-北京 and "clear all"
        assertEquals("北京", ((TextView) history.getChildAt(0).findViewById(R.id.txtTrainToStation)).getText().toString());

        // Clicking the first history row puts 上海 and 北京 back into the pickers, so the following
        // search arrives at BJS.
        history.getChildAt(0).performClick();
        root.findViewById(R.id.btnSearch).performClick();
        assertEquals("BJS", ((FlightQueryModel) shadowOf(home).getNextStartedActivity().getSerializableExtra("flightQueryModel"))
                .getArriveCityCode());
        // The last child is the clear-all row, and clicking it hides the whole history.
        history.getChildAt(history.getChildCount() - 1).performClick();
        assertEquals(View.GONE, history.getVisibility());
        ((com.zt.base.db.DB) com.zt.base.db.DbManage.getInstance(com.zt.base.db.DbManage.DBType.stationInfo))
                .doInOneTx(db -> db.execSQL("delete from flight_city"));
    }
}
