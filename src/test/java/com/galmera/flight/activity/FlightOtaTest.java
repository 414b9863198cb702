/*
 * Drives the flight-detail page under Robolectric against a local JDK HttpServer whose address
 * replaces the static BaseAPI.API_HOST. Each test builds FlightOtaActivity from an Intent carrying
 * a FlightQuery. That Intent comes either from FlightNavigator or is built by hand with the
 * "flightQuery" extra. waitFor then pumps the main looper until the asynchronous load shows in the
 * views. API_HOST is static and shared with every later test in the JVM, so each networked test
 * saves it first and restores it in finally, where the server is also stopped.
 */
package com.galmera.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightQuery;
import com.zt.base.api.BaseAPI;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The flight detail with the sellers' fares, as a flight chosen in the one-way list opens it. */
@RunWith(RobolectricTestRunner.class)
public class FlightOtaTest {

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 50 ms each round, so it
     * waits about 5 seconds at most. Results posted to the main thread run only when the looper is
     * idled here. The final assertTrue checks the condition once more, so a timeout fails the test
     * instead of returning quietly.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void chosenFlightOpensTheVendorPageWithItsHeadCabinsAndMonitorState() throws Exception {
        // The depart day is derived from today, so the fixture's times move with the date the test
        // runs on.
        String day = DateUtil.addDay(5, DateUtil.getTodayStr());
        // One segment holding one flight and two products: the cabin list is expected to reach 2
        // rows and the head 1 child, and the 08:00:00 depart time is shown as "08:00".
        String detail = "{\"segments\":[{\"ct\":\"2小时\",\"flights\":[{\"flightNo\":\"MU5101\",\"airName\":\"东航\","
                + "\"dptName\":\"上海\",\"arrName\":\"北京\",\"dptAName\":\"虹桥\",\"arrAName\":\"首都\","
                + "\"dptTime\":\"" + day + " 08:00:00\",\"arrTime\":\"" + day + " 10:00:00\"}]}],"
                + "\"products\":[{\"apr\":500,\"token\":\"c1\"},{\"apr\":800,\"token\":\"c2\"}]}";
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when API_HOST is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Routes by path suffix: flightDetail gets the fixture, flightGrabCheck gets an order
            // number, and any other call receives an empty JSON object, so it still parses.
            String reply = path.endsWith("/flightDetail") ? detail
                    : path.endsWith("/flightGrabCheck") ? "{\"orderNumber\":\"M1\"}" : "{}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is that of the UTF-8 bytes, not the characters, since each Chinese
            // character in the fixture takes 3 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Kept so the finally block can put the shared static back whatever the test outcome.
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FlightQuery query = new FlightQuery();
            query.setDepartCityCode("SHA");
            query.setDepartCityName("上海");
            query.setArriveCityCode("BJS");
            query.setArriveCityName("北京");
            query.setDepartDate(day);
            Flight flight = new Flight();
            flight.setToken("t1");
            query.setFromFlight(flight);
            // The route token comes from the chosen flight; the second test shows the page closes
            // when it is missing.
            query.setRouteTokenFromFlightList(flight.getToken());

            // A bare Activity plays the list page. Robolectric records the started Intent instead
            // of launching it, so the test reads it back and builds the detail activity from it.
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            FlightNavigator.openFlightDetailPage(list, query);
            Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(FlightOtaActivity.class.getName(), intent.getComponent().getClassName());
            FlightOtaActivity ota = Robolectric.buildActivity(FlightOtaActivity.class, intent).setup().get();

            RecyclerView cabins = ota.findViewById(R.id.flight_detail_cabin_list_recycler_view);
            // The detail arrives on another thread, so the row count is awaited rather than
            // asserted at once.
            waitFor(() -> cabins.getAdapter().getItemCount() == 2);
            ViewGroup head = ota.findViewById(R.id.flight_detail_head_layout);
            assertEquals(1, head.getChildCount());
            assertEquals("08:00", ((TextView) head.findViewById(R.id.flight_detail_depart_time)).getText().toString());
            // the route is monitored already (the grab check's order): the entry offers to cancel
            waitFor(() -> "取消".equals(((TextView) head.findViewById(R.id.txt_flight_monitor_status)).getText().toString()));
            // Checked after the status wait, once the grab check's reply has been applied to the
            // head.
            assertEquals(View.VISIBLE, head.findViewById(R.id.lay_flight_monitor).getVisibility());
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    /**
     * Both cases check isFinishing right after create(), so the page gives up before start or
     * resume.
     */
    @Test
    public void withoutAQueryOrItsRouteTokenThePageClosesWithoutLoading() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightOtaActivity.class);
        assertTrue(Robolectric.buildActivity(FlightOtaActivity.class, intent).create().get().isFinishing());

        FlightQuery query = new FlightQuery();
        query.setDepartCityName("上海");
        query.setArriveCityName("北京");
        // The city names alone are not enough for the page to stay open.
        intent.putExtra("flightQuery", query); // no route token from the flight list
        assertTrue(Robolectric.buildActivity(FlightOtaActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void unreachableDetailShowsTheErrorWhoseTapLoadsAgain() throws Exception {
        FlightQuery query = new FlightQuery();
        query.setDepartCityCode("SHA");
        query.setArriveCityCode("BJS");
        query.setDepartDate(DateUtil.addDay(5, DateUtil.getTodayStr()));
        Flight flight = new Flight();
        flight.setToken("t1");
        query.setFromFlight(flight);
        query.setRouteTokenFromFlightList("t1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightOtaActivity.class).putExtra("flightQuery", query);
        String host = BaseAPI.API_HOST;
        // The server is only created after the error shows, so the first load must fail and the
        // retry must pick up API_HOST afresh.
        BaseAPI.API_HOST = "http://127.0.0.1:1"; // nothing listens there
        // Left null so finally skips stop when the failure came before the server was created.
        HttpServer server = null;
        try {
            FlightOtaActivity ota = Robolectric.buildActivity(FlightOtaActivity.class, intent).setup().get();
            View error = ota.findViewById(R.id.state_error);
            waitFor(() -> error.getVisibility() == View.VISIBLE);

            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // A minimal detail with one flight and one product, so a successful reload yields
                // exactly 1 cabin row.
                byte[] body = (exchange.getRequestURI().getPath().endsWith("/flightDetail")
                        ? "{\"segments\":[{\"flights\":[{\"flightNo\":\"MU5101\"}]}],\"products\":[{\"apr\":500}]}" : "{}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            // Switched before the tap so the reload triggered by the error view reaches this
            // server.
            BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
            error.performClick();
            RecyclerView cabins = ota.findViewById(R.id.flight_detail_cabin_list_recycler_view);
            waitFor(() -> cabins.getAdapter().getItemCount() == 1);
        } finally {
            BaseAPI.API_HOST = host;
            if (server != null) {
                server.stop(0);
            }
        }
    }
}
