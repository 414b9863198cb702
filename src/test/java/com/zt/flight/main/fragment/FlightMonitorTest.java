/*
 * Points BaseAPI.API_HOST at an HttpServer on a free loopback port, which logs each request's path
 * and body and answers with JSON picked by the path's ending. The first test gets the monitor
 * fragment through Bus twice: signed out, it must make no request and show the empty text; with a
 * user model set, it must ask for the domestic list and then the global list and render the
 * domestic order. The second test fires the global round list's add-monitor callback into
 * FlightMonitorListActivity. It checks the add request's route and date, the new row after the
 * domestic one, and that a pause and resume does not add it again.
 */
package com.zt.flight.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.bus.Bus;
import com.zt.base.api.BaseAPI;
import com.zt.flight.R;
import com.zt.flight.main.activity.FlightMonitorListActivity;
import com.zt.flight.main.helper.ActivityIntentBuilder;
import com.zt.flight.main.helper.FlightBusObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import global.zt.flight.GlobalFlightRoundListTest;
import global.zt.flight.activity.GlobalFlightRoundListActivity;
import global.zt.flight.mvp.contract.RoundListContract;

/** The monitors tab's flight page (asked from Bus as the tab does): the signed-in user's monitor orders. */
@RunWith(RobolectricTestRunner.class)
public class FlightMonitorTest {

    private HttpServer server;
    /**
     * Paths in arrival order; synchronized because the server's handler thread appends while the
     * test thread reads.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each body is appended right after its path in the same handler call, so one index in both
     * lists names one request.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());
    /**
     * The API host in force before the test, put back in stopGateway.
     */
    private String host;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when BaseAPI.API_HOST is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on "/" receives every path, so every request the app makes is logged.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // The domestic list always holds one order. addGlobalMonitor answers with order number
            // G7. The global list returns G7 only after an addGlobalMonitor request has been
            // logged, so the first test sees no global orders and the second sees the watch only
            // once it was created. Every other path gets "{}", so the reply is never empty.
            byte[] reply = (path.endsWith("/domesticMonitorList") ? "{\"count\":1,\"orders\":[{\"departureCityName\":\"北京\",\"arrivalCityName\":\"深圳\","
                    + "\"orderTypeTag\":\"往返\",\"statusDesc\":\"监控中\",\"tripDesc\":\"5月1日-5月5日\",\"lowestPrice\":680.0,"
                    + "\"preferences\":\"经济舱直飞\"}]}"
                    : path.endsWith("/addGlobalMonitor") ? "{\"orderNumber\":\"G7\"}"
                    : path.endsWith("/globalMonitorList") && addedGlobal() ? "{\"count\":1,\"orders\":[{\"orderNumber\":\"G7\","
                    + "\"departureCityName\":\"上海\",\"arrivalName\":\"东京\",\"statusDesc\":\"监控中\",\"lowestPrice\":1800.0}]}"
                    : "{}").getBytes("UTF-8");
            // The length is the exact byte count of the UTF-8 reply, which for the Chinese text
            // exceeds its character count.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopGateway() {
        // Restores the host and signs out, so the next test starts signed out against the real
        // host value.
        BaseAPI.API_HOST = host;
        server.stop(0);
        LoginManager.setUserModel(null);
    }

    /**
     * Runs on the server thread while a reply is chosen, so it sees every request logged so far,
     * including earlier ones in the same test.
     */
    private boolean addedGlobal() {
        return requested.stream().anyMatch(p -> p.endsWith("/addGlobalMonitor"));
    }

    private Fragment show(FragmentActivity activity) {
        // as the app's start-up bus task registers it
        Bus.register(new FlightBusObject());
        // Registering FlightBusObject first lets this Bus key resolve to a new monitor fragment on
        // each call.
        Fragment page = (Fragment) Bus.callData(activity, "flightbushost/getFlightMonitorListFragment");
        // commitNow makes the fragment's view exist on return, so getView() is not null for the
        // caller.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void signedInUserSeesMonitorOrders() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // signed out: no request, the empty text
        Fragment signedOut = show(activity);
        // Runs queued main-thread work, so a request the fragment would post has had its chance
        // before the list is checked empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, signedOut.getView().findViewById(R.id.flight_monitor_empty).getVisibility());
        assertTrue(requested.isEmpty());

        // A non-null user model counts as signed in; the second fragment is added on top of the
        // first.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        Fragment page = show(activity);
        ListView list = page.getView().findViewById(R.id.flight_monitor_list);
        // Polls for at most 250 × 20 ms, about five seconds, stopping once a row arrives. idle
        // delivers results posted to the main thread, and sleep gives the server thread time to
        // answer.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exact equality means exactly these two requests in this order: the signed-out fragment
        // made none, even later.
        assertEquals(Arrays.asList("/restapi/soa2/0/json/domesticMonitorList", "/restapi/soa2/0/json/globalMonitorList"), requested);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.flight_monitor_empty).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        // The route joins departure and arrival with an arrow, then two spaces and the order type
        // tag. The price 680.0 shows as ¥680 with no decimals.
        assertEquals("北京 → 深圳  往返", ((TextView) row.findViewById(R.id.fmoRoute)).getText().toString());
        assertEquals("¥680", ((TextView) row.findViewById(R.id.fmoPrice)).getText().toString());
        assertEquals("监控中", ((TextView) row.findViewById(R.id.fmoStatus)).getText().toString());
    }
    @Test
    public void roundListsAddWatchOpensThePageWhichCreatesTheWatchOnceAndListsIt() throws Exception {
        // the international round list's "add a low-price watch", as its callback does it
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the global round list from a home activity; the started intent is then popped from
        // the shadow and used to build that activity.
        ActivityIntentBuilder.openGlobalList(home, GlobalFlightRoundListTest.roundQuery(), null, true);
        Intent roundIntent = shadowOf(home).getNextStartedActivity();
        GlobalFlightRoundListActivity roundList = Robolectric.buildActivity(GlobalFlightRoundListActivity.class, roundIntent).setup().get();
        // The round list's callback is a private field, read by reflection to fire the add-monitor
        // click for index 0.
        Field callback = GlobalFlightRoundListActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((RoundListContract.RoundListCallback) callback.get(roundList)).onAddMonitorClick(0);
        Intent intent = shadowOf(roundList).getNextStartedActivity();
        assertEquals(FlightMonitorListActivity.class.getName(), intent.getComponent().getClassName());

        // Signing in and clearing the logs only after the round list is up keeps its earlier
        // requests out of the indices searched below.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        requested.clear();
        bodies.clear();
        ActivityController<FlightMonitorListActivity> page = Robolectric.buildActivity(FlightMonitorListActivity.class, intent).setup();
        ListView list = page.get().findViewById(R.id.flight_monitor_list);
        // Two rows are awaited: the domestic order and the newly added global one.
        for (int i = 0; i < 250 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // (the round list's own late requests, e.g. its price trend, may come in between)
        int add = requested.indexOf("/restapi/soa2/0/json/addGlobalMonitor");
        assertTrue(add >= 0);
        // The add request's body is found at the same index as its path.
        JSONObject route = JSON.parseObject(bodies.get(add));
        assertEquals("SHA", route.getString("departureCityCode"));
        assertEquals("TYO", route.getString("arrivalCityCode"));
        assertEquals(GlobalFlightRoundListTest.roundQuery().getSegmentList().get(0).getDepartDate(), route.getString("departureDate"));
        // the new watch follows the domestic ones
        View row = list.getAdapter().getView(1, null, list);
        // The global reply names the arrival as arrivalName and has no orderTypeTag, and the row
        // shows the route with nothing after it.
        assertEquals("上海 → 东京", ((TextView) row.findViewById(R.id.fmoRoute)).getText().toString());
        assertEquals("¥1800", ((TextView) row.findViewById(R.id.fmoPrice)).getText().toString());

        // back on the page: the list again, no second watch
        page.pause().resume();
        // With no row change to wait for, a fixed 50 × 20 ms, about one second, gives any second
        // add time to reach the server.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, requested.stream().filter(p -> p.endsWith("/addGlobalMonitor")).count());
    }
}
