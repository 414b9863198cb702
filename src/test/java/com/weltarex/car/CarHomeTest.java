/*
 * Each test opens the car home activity that the generated route table maps to /ztcar/home and
 * removes the bus tab's fragment. A local HTTP server answers the trip, flight and price paths and
 * records every call, and BaseAPI.API_HOST points at it from @Before until @After. Picks on the
 * car SDK's pages are reproduced by sending events to CtripEventCenter and then idling the main
 * looper. Network replies come back on other threads, so await polls a condition while idling the
 * looper. The activity's controller is kept in a static field so that teardown can destroy it
 * before the next test.
 */
package com.weltarex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Root$$ZTCar;
import com.sun.net.httpserver.HttpServer;
import com.weltarex.car.fragment.CarPasFragment;
import com.weltarex.car.views.dialog.CarDatePickActivity;
import com.weltarex.car.views.dialog.CarDateTimePickActivity;
import com.zt.base.calender.DayDescriptor;
import com.zt.base.calender.MonthDescriptor;
import com.zt.base.api.BaseAPI;
import com.zt.base.crn.view.picker.DateTimePicker;
import com.zt.base.utils.DateUtil;
import com.zt.ztcar.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import lib.car.data.manager.CarDataManager;

/**
 * The car home as its route (/ztcar/home) opens it: three product tabs over the bus home and the airport and station
 * car forms; a tab asks its trips; a place picked on the car SDK's pages for each end makes the form ask the price
 * of the car; the time row opens the time picker.
 * (The bus home, first tab, stops in onViewCreated on its blanked Color.parseColor(""): the tests
 * take it away so the fragment manager brings the car forms up.)
 */
@RunWith(RobolectricTestRunner.class)
public class CarHomeTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    /**
     * Three days ahead, so the trip and flight times lie in the future on whatever day the tests
     * run.
     */
    private static final String DAY = java.time.LocalDate.now().plusDays(3).toString();
    /**
     * The trip list offers one flight, MU5101, as a card; FLIGHTS answers the number search with
     * CA1501 at terminal T2, which the flight-number test expects.
     */
    private static final String TRIPS = "{\"code\":1,\"data\":{\"otherTrips\":[" + flight("MU5101", "T3") + "]}}";
    private static final String FLIGHTS = "{\"code\":1,\"data\":{\"flights\":[" + flight("CA1501", "T2") + "]}}";

    /**
     * Builds one flight object from a number and a terminal name, leaving 08:00 and arriving 10:10
     * on DAY, on order 9001.
     */
    private static String flight(String number, String terminal) {
        return "{\"flightNumber\":\"" + number + "\",\"departTime\":\"" + DAY + " 08:00:00\",\"arrivalTime\":\"" + DAY
                + " 10:10:00\",\"departDesc\":\"08:00\",\"arriveDesc\":\"10:10\",\"orderNumber\":\"9001\","
                + "\"flightInfo\":{\"departCityName\":\"上海\",\"arriveCityName\":\"北京\",\"airportName\":\"首都机场\","
                + "\"terminalId\":\"3\",\"terminalName\":\"" + terminal + "\",\"stationCode\":\"PEK\","
                + "\"longitude\":\"116.6\",\"latitude\":\"40.1\",\"cityId\":1,\"cityType\":1}}";
    }

    /**
     * Copy-on-write, because server pool threads append while the test thread streams and indexes
     * the list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String apiHost;
    /**
     * Static so that the static openCarHome can store it; stopCarService destroys it and clears
     * it.
     */
    private static ActivityController<? extends FragmentActivity> carHome;

    @Before
    public void startCarService() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            calls.add(path + " " + body);
            // Any path not matched below keeps this empty reply.
            String reply = "";
            if (path.endsWith("getTripList")) {
                reply = TRIPS;
            } else if (path.endsWith("getFlightList")) {
                reply = FLIGHTS;
            } else if (path.endsWith("getPrice")) {
                // the ride to 国贸大厦 is priced slowly, the one to 望京 at once
                boolean slow = body.contains("国贸大厦");
                if (slow) {
                    try {
                        // This 800 ms delay makes the 国贸大厦 answer arrive after the 望京 answer that
                        // is asked 20 ms later in the ordering test.
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching the exception cleared.
                        Thread.currentThread().interrupt();
                    }
                }
                reply = "{\"code\":1,\"data\":{\"priceDesc\":\"" + (slow ? "约120元" : "约80元")
                        + "\",\"timeDesc\":\"约50分钟\",\"durationSeconds\":3000}}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // An empty reply becomes a 404 with length -1, which HttpServer takes as no body;
            // otherwise the status is 200 with the exact length.
            exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Without an executor, handlers run one at a time on the server's own thread, so the
        // sleeping price request would hold back the fast one; a cached pool runs them side by
        // side.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        // Kept so that stopCarService can put the shared static host back.
        apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The car home's forms register with the app's event hubs: destroying it takes them off for the next test. */
    @After
    public void stopCarService() {
        BaseAPI.API_HOST = apiHost;
        server.stop(0);
        // Null when a test never opened the car home, as in the trip-card test.
        if (carHome != null) {
            carHome.destroy();
            carHome = null;
        }
    }

    @Test
    public void carHomeTakesTwoPlacesAndAsksThePrice() throws Exception {
        // orderNum 12345 should show up in the station tab's trip request.
        FragmentActivity car = openCarHome(new Intent().putExtra("orderNum", 12345));
        FragmentManager fragments = car.getSupportFragmentManager();
        ViewGroup tabs = car.findViewById(R.id.title_tabs);
        // Three tabs; index 1 shows the airport form and index 2 the station form.
        assertEquals(3, tabs.getChildCount());
        assertEquals(car.getString(R.string.search_other_entrance_pas_station), ((TextView) tabs.getChildAt(2)).getText());
        Fragment airport = fragments.findFragmentByTag("FRAGMENT_TAG_AIRPORT");
        Fragment station = fragments.findFragmentByTag("FRAGMENT_TAG_STATION");
        assertEquals("airport", airport.getArguments().getString("type"));
        assertEquals("station", station.getArguments().getString("type"));

        // a tab shows its form and asks its trips, those of the order the car home was opened for
        tabs.getChildAt(2).performClick();
        idle();
        assertTrue(airport.isHidden() && !station.isHidden());
        // Waits until the latest call is a trip-list request, then checks that it carries the
        // order number from the intent.
        await(() -> calls.size() > 0 && calls.get(calls.size() - 1).contains("getTripList"));
        assertTrue(calls.get(calls.size() - 1).contains("12345"));
        tabs.getChildAt(1).performClick();
        idle();
        assertTrue(station.isHidden() && !airport.isHidden());
        assertTrue(airport instanceof CarPasFragment);

        // the user's flight is offered as a card
        View form = airport.getView().findViewById(R.id.pick_container);
        ViewGroup cards = form.findViewById(R.id.card_recommend_cards_wrapper);
        // The airport form's own trip request brings back TRIPS, so exactly one card appears.
        await(() -> cards.getChildCount() == 1);
        assertEquals("MU5101", ((TextView) cards.getChildAt(0).findViewById(R.id.card_trip_number_tv)).getText());

        // a station picked on the car SDK's station page is where the car picks up
        pick(CarDataManager.EVENT_STATION_SELECTED, new JSONObject().put("name", "首都机场T3").put("stationCode", "PEK")
                .put("cityName", "北京").put("cityId", 1).put("longitude", 116.6).put("latitude", 40.1));
        // The picked station fills the departure row and shows the wrapper for a chosen place.
        assertEquals("首都机场T3", ((TextView) form.findViewById(R.id.input_dep_chosen_station_tv)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.flight_input_chosen_wrapper).getVisibility());

        // an address picked on the car SDK's address page is where it goes: the form asks the price
        pick(CarDataManager.EVENT_ADDRESS_SELECTED, address("国贸大厦"));
        // With both ends set, the form asks for the price; 国贸大厦 is the slow answer, and await's
        // five seconds cover its 800 ms.
        assertEquals("国贸大厦", ((TextView) form.findViewById(R.id.input_arr_tv)).getText().toString());
        TextView cost = form.findViewById(R.id.cost_time_string);
        await(() -> cost.getText().toString().contains("约120元"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.cost_time_wrapper).getVisibility());
        // the airport tab's own trip request may reach the server after the price request
        String priceCall = calls.stream().filter(c -> c.contains("getPrice")).reduce((a, b) -> b).orElse("");
        // The call is also the failure message; it must carry the destination and the station code
        // PEK.
        assertTrue(priceCall, priceCall.contains("国贸大厦") && priceCall.contains("PEK"));
    }

    /** Back on the car home leaves the page; the tabs' forms stay in place until then. */
    @Test
    public void backLeavesTheCarHomeWithItsTabs() throws Exception {
        FragmentActivity car = openCarHome(new Intent());
        car.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(car.isFinishing());
        // The car home is finishing while its airport form is still added.
        assertTrue(car.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_AIRPORT").isAdded());
    }

    @Test
    public void anOlderPriceAnswerDoesNotReplaceTheNewerOne() throws Exception {
        FragmentActivity car = openCarHome(new Intent());
        ViewGroup tabs = car.findViewById(R.id.title_tabs);
        // Station and then airport, so the airport form ends up shown after each tab has been
        // visited.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(1).performClick();
        idle();
        View form = car.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_AIRPORT").getView()
                .findViewById(R.id.pick_container);
        // Unlike the first test, this station has no stationCode.
        pick(CarDataManager.EVENT_STATION_SELECTED, new JSONObject().put("name", "首都机场T3").put("cityName", "北京")
                .put("cityId", 1).put("longitude", 116.6).put("latitude", 40.1));
        pick(CarDataManager.EVENT_ADDRESS_SELECTED, address("国贸大厦"));
        // A short gap so the 国贸大厦 request goes out first; its reply is held 800 ms, so it arrives
        // after the 望京 reply.
        Thread.sleep(20);
        pick(CarDataManager.EVENT_ADDRESS_SELECTED, address("望京SOHO"));
        TextView cost = form.findViewById(R.id.cost_time_string);
        // 约80元 comes from the 望京 request, the newer of the two.
        await(() -> cost.getText().toString().contains("约80元"));
        await(() -> calls.stream().filter(call -> call.contains("getPrice")).count() == 2);
        assertTrue(calls.stream().anyMatch(call -> call.contains("getPrice") && call.contains("国贸大厦")));
        // Waits past the 800 ms hold so the older reply has arrived, then idles so its callback
        // runs; the text must still show the newer price.
        Thread.sleep(1000);
        idle();
        assertTrue(cost.getText().toString(), cost.getText().toString().contains("约80元"));
    }

    @Test
    public void timeRowOpensThePickerFortyMinutesAheadWithinEightyNineDays() throws Exception {
        FragmentActivity car = openCarHome(new Intent());
        Fragment airport = car.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_AIRPORT");
        // before and after bracket the click, so the picker's default of 40 minutes ahead must
        // fall between before+40 min and after+40 min.
        long before = System.currentTimeMillis();
        airport.getView().findViewById(R.id.pick_container).findViewById(R.id.chose_time_wrapper).performClick();
        idle();
        // The time row starts the picker for a result; its intent is reused to build the picker
        // here.
        Intent opened = shadowOf(car).getNextStartedActivityForResult().intent;
        assertEquals(CarDateTimePickActivity.class.getName(), opened.getComponent().getClassName());
        CarDateTimePickActivity pick = Robolectric.buildActivity(CarDateTimePickActivity.class, opened).setup().get();
        long after = System.currentTimeMillis();
        DateTimePicker picker = pick.findViewById(R.id.date_time_picker);
        long minute = 60 * 1000L;
        assertTrue(picker.getSelectDate() >= before + 40 * minute && picker.getSelectDate() <= after + 40 * minute);
        // the day wheel runs from the first bookable day (10 minutes ahead) to the 89th day on
        android.widget.NumberPicker days = (android.widget.NumberPicker) picker.getChildAt(0);
        // The wheel's largest index must equal the DateUtil.getDates count between 10 minutes
        // ahead and 89 days ahead, both taken from before.
        assertEquals(DateUtil.getDates(DateUtil.DateToCal(new Date(before + 10 * minute)),
                DateUtil.DateToCal(new Date(before + 89L * 24 * 60 * minute))), days.getMaxValue());

        // the picked time goes out as an event whose name and fields are blanked ""; the form's listener reads the
        // channel under the same blanked key and drops it (the stop of this job)
        pick.findViewById(R.id.btn_car_date_picker_sure).performClick();
        assertTrue(pick.isFinishing());
        // A second picker from the same intent: a tap on the background bg_main closes it without
        // confirming.
        CarDateTimePickActivity cancelled = Robolectric.buildActivity(CarDateTimePickActivity.class, opened).setup().get();
        cancelled.findViewById(R.id.bg_main).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void aFlightNumberOpensItsDayPickerAndThePickedDayBringsTheFlight() throws Exception {
        FragmentActivity car = openCarHome(new Intent());
        View form = car.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_AIRPORT").getView()
                .findViewById(R.id.pick_container);
        EditText number = form.findViewById(R.id.flight_number_input);
        number.setText("CA1501");
        // The Next action on the number field is what opens the day picker.
        number.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
        ShadowActivity.IntentForResult opened = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(CarDatePickActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The day picker is started for a result under request code 3001.
        assertEquals(3001, opened.requestCode);

        // the picker opens on today (the app's date picker counts days on China time) with the caller's extras;
        // the day after is tapped
        CarDatePickActivity pick = Robolectric.buildActivity(CarDatePickActivity.class, opened.intent).setup().get();
        ListView months = pick.findViewById(R.id.date_pick_listView);
        // A GMT+8 formatter compares days on the same calendar as the picker, so the check also
        // holds when the machine's local date differs.
        java.text.SimpleDateFormat china = new java.text.SimpleDateFormat("yyyyMMdd");
        china.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        List<DayDescriptor> offered = new java.util.ArrayList<>();
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            for (DayDescriptor d : ((MonthDescriptor) months.getAdapter().getItem(i)).getmDayDesList()) {
                // Collects the selectable days from the selected one onward, so offered[0] is the
                // preselected day and offered[1] the next selectable day.
                if (d.isSelectable() && (d.isSelected() || !offered.isEmpty())) offered.add(d);
            }
        }
        assertEquals(china.format(new Date()), china.format(offered.get(0).getDate()));
        DayDescriptor tomorrow = offered.get(1);
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            // Row 0 of each month view is skipped; day cells are matched to tomorrow by identity
            // through their tag, and the matching cell is tapped.
            ViewGroup rows = (ViewGroup) ((ViewGroup) months.getAdapter().getView(i, null, months)).getChildAt(0);
            for (int r = 1; r < rows.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) rows.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    if (week.getChildAt(c).getTag() == tomorrow) week.getChildAt(c).performClick();
                }
            }
        }
        assertTrue(pick.isFinishing());

        // the day reaches the car form, which asks that number's flights and takes the one found
        shadowOf(car).receiveResult(opened.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        await(() -> calls.stream().anyMatch(call -> call.contains("getFlightList") && call.contains("CA1501")));
        TextView site = form.findViewById(R.id.input_flight_dep_text_view);
        // T2 is the terminal from FLIGHTS, so seeing it shows that the flight found was applied to
        // the form.
        await(() -> "T2".equals(site.getText().toString()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.flight_input_chosen_wrapper).getVisibility());
    }

    @Test
    public void theTripCardsStressTheSideTheFormAsksFor() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Once with each value, on a fresh card and container, so the bolding can only come from
        // that round's setData.
        for (boolean highlightArr : new boolean[]{true, false}) {
            com.weltarex.car.widget.CarRecommendCard card = new com.weltarex.car.widget.CarRecommendCard(host);
            card.setMsg(0, "MU5101", "上海", "北京", "08:00", "10:10", "T3", "PEK", 3, "首都机场", "T3", "116.6", "40.1",
                    1, "北京", "上海", 1, DAY + " 08:00:00", DAY + " 10:10:00", "9001");
            // The first argument chooses the side: true should bold the arrival text and false the
            // departure text.
            new com.weltarex.car.widget.CarRecommendCardsContainer(host)
                    .setData(highlightArr, java.util.Collections.singletonList(card), false);
            android.graphics.Typeface arr = ((TextView) card.findViewById(R.id.card_arr_tv)).getTypeface();
            android.graphics.Typeface dep = ((TextView) card.findViewById(R.id.card_dep_tv)).getTypeface();
            // A null typeface counts as not bold.
            assertEquals(highlightArr, arr != null && arr.getStyle() == android.graphics.Typeface.BOLD);
            assertEquals(!highlightArr, dep != null && dep.getStyle() == android.graphics.Typeface.BOLD);
        }
    }

    /** The car home through its route; the bus home (stopped on its blanked colour) taken away. */
    private static FragmentActivity openCarHome(Intent extras) throws Exception {
        // The generated root table fills the group map, the ztcar group fills the route metas, and
        // /ztcar/home gives the activity class.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$ZTCar().loadInto(groups);
        Map<String, RouteMeta> atlas = new HashMap<>();
        groups.get("ztcar").getConstructor().newInstance().loadInto(atlas);
        Class<?> page = atlas.get("/ztcar/home").getDestination();
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(
                page.asSubclass(FragmentActivity.class), extras.setClass(RuntimeEnvironment.getApplication(), page));
        FragmentActivity car = controller.get();
        // Stored before setup so that teardown can still destroy the activity when setup throws.
        carHome = controller;
        try {
            controller.setup();
        } catch (RuntimeException blankedColour) {
            // the bus home's Color.parseColor("") (blanked literal) ends its onViewCreated
        }
        FragmentManager fragments = car.getSupportFragmentManager();
        Fragment bus = fragments.findFragmentByTag("FRAGMENT_TAG_BUS");
        // Makes sure the fragment taken away is the bus home built without its title tab;
        // commitNowAllowingStateLoss removes it at once.
        assertEquals("com.weltarex.bus.fragment.BusHomeFragmentForZXTY", bus.getClass().getName());
        assertTrue(bus.getArguments().getBoolean("hideTitleTab"));
        fragments.beginTransaction().remove(bus).commitNowAllowingStateLoss();
        idle();
        return car;
    }

    private static JSONObject address(String text) throws Exception {
        return new JSONObject().put("address", text).put("name", text).put("cityName", "北京").put("cityId", 1)
                .put("longitude", 116.46).put("latitude", 39.91);
    }

    /** What the car SDK's pick page reports. */
    private static void pick(String event, JSONObject place) {
        // Sends the event and then idles so that subscribers posting to the main thread have run
        // before the caller checks the form.
        CtripEventCenter.getInstance().sendMessage(event, place);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds, idling each time so main-thread callbacks
        // from replies run; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
