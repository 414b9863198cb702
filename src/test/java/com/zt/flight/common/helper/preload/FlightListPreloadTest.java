/*
 * Points the app's API host at a local HTTP server that records every requested path and answers
 * from a map of canned replies. It then feeds search actions to the preload manager and checks
 * which list services get asked. Preload paths are set in shared preferences as a JSON array of
 * action arrays, and the manager's state is reset before each scenario. Two tests open the real
 * one-way and round-trip list pages after a preload and count service calls to see that the page
 * reuses the preloaded reply. Setup and teardown swap and restore the host, the prefs key, the
 * manager state and a static reply cache.
 */
package com.zt.flight.common.helper.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galmera.flight.activity.FlightSingleTripListActivity;
import com.galmera.flight.fragment.FlightListFragment_B;
import com.galmera.flight.model.FlightQuery;
import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.data.helper.FlightListQueryHelper;
import com.zt.flight.global.helper.GlobalFlightHelper;
import com.zt.flight.inland.model.FlightListRequest;
import com.zt.flight.inland.model.FlightRequestSegment;
import com.zt.flight.main.helper.ActivityIntentBuilder;

import global.zt.flight.GlobalFlightRoundListTest;
import global.zt.flight.activity.GlobalFlightRoundListActivity;
import global.zt.flight.model.GlobalFlightQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list preload: the home reports each search action; when the actions follow a configured path to its end,
 * the list is requested ahead (one-way or round-trip list by the request's segments); the list then opened for the same
 * search takes the preloaded reply.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListPreloadTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler threads add paths while the test thread reads the
     * list.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    /** The reply of each service (the last part of the path); others answer {}. */
    private final java.util.Map<String, String> replies = new java.util.concurrent.ConcurrentHashMap<>();
    private String host;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // The greedy pattern strips everything up to the last slash, so
            // "/restapi/soa2/0/json/singleTripList" looks up "singleTripList". A service with no
            // entry answers {}.
            byte[] reply = replies.getOrDefault(exchange.getRequestURI().getPath().replaceAll(".*/", ""), "{}")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The previous host is kept so stopGateway can put it back; from here on, requests built
        // from API_HOST reach the local server.
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The gateway stops; the preload paths, the preload's state and the replies kept by key go. */
    @After
    public void stopGateway() throws Exception {
        BaseAPI.API_HOST = host;
        server.stop(0);
        ZTSharePrefs.getInstance().remove("flight_preload_paths");
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        // The static replies map in ZTRequest's nested ReplyCache is cleared by reflection.
        // Otherwise a reply kept in one test could be handed to a matching request in the next.
        java.lang.reflect.Field kept = Class.forName("com.zt.base.core.api2.request.ZTRequest$ReplyCache").getDeclaredField("replies");
        kept.setAccessible(true);
        ((java.util.Map<?, ?>) kept.get(null)).clear();
    }

    /**
     * Builds a request with one segment per date, all on the same route. One date makes a one-way
     * search and two make a round trip.
     */
    private static FlightListRequest request(String... dates) {
        List<FlightRequestSegment> segments = new ArrayList<>();
        for (String date : dates) {
            FlightRequestSegment segment = new FlightRequestSegment();
            segment.setDptCode("SHA");
            segment.setArrCode("BJS");
            segment.setDptDate(date);
            segments.add(segment);
        }
        FlightListRequest request = new FlightListRequest();
        request.setSegments(segments);
        return request;
    }

    /**
     * Each round idles the main looper and sleeps 20ms, until count paths have arrived or 250
     * rounds (about five seconds) pass; then it idles once more. It never fails on timeout, so
     * asking for a count that is never reached is how the tests wait out a request that must not
     * come.
     */
    private void waitForRequests(int count) throws InterruptedException {
        for (int i = 0; i < 250 && requested.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listIsPreloadedAtTheEndOfAConfiguredPath() throws Exception {
        // Two paths: pickDate followed by pickCity, and swap on its own.
        ZTSharePrefs.getInstance().putString("flight_preload_paths", "[[\"pickDate\",\"pickCity\"],[\"swap\"]]");
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();

        // first step of the first path: nothing yet; the "swap" path is left behind
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickDate", request("2030-01-01"));
        // This waits the full time, since a single step finishes no path.
        waitForRequests(1);
        assertTrue(requested.isEmpty());
        // pickCity completes the first path with a one-segment request, so only the one-way list
        // service is asked.
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickCity", request("2030-01-01"));
        waitForRequests(1);
        assertEquals(Collections.singletonList("/restapi/soa2/0/json/singleTripList"), requested);

        // a round trip (two segments) preloads the round-trip list
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        // After the reset, swap alone completes the second path; the two dates send it to the
        // round-trip service, recorded as the second request overall.
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("swap", request("2030-01-01", "2030-01-05"));
        waitForRequests(2);
        assertEquals("/restapi/soa2/0/json/roundTripList", requested.get(1));

        // an action off every path stops the preload until the next reset
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickCity", request("2030-01-01"));
        // pickCity is not the first step of any path, so nothing is preloaded. The swap after it
        // is also ignored, although it starts a path, and the count stays at the two earlier
        // requests.
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("swap", request("2030-01-01"));
        waitForRequests(3);
        assertEquals(2, requested.size());
    }

    /**
     * Counts recorded paths ending in the service name, including repeated asks of the same
     * service.
     */
    private long asked(String service) {
        return requested.stream().filter(path -> path.endsWith("/" + service)).count();
    }

    /**
     * Polls like waitForRequests but for any condition, with up to 200 rounds, and fails if the
     * condition is still false at the end.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void oneWayListTakesTheReplyTheHomePreloadedForTheSameSearch() throws Exception {
        // A date five days from today, used both for the preload and for the reply's departure
        // time.
        String day = DateUtil.addDay(5, DateUtil.getTodayStr());
        replies.put("flightGrabCheck", "{\"orderNumber\":\"M1\"}"); // the route is watched: no grab offer row
        // One flight on that day, so a list built from this reply shows exactly one row.
        replies.put("singleTripList", "{\"singles\":[{\"apr\":500,\"dptTime\":\"" + day + " 10:00:00\",\"sequences\":[{\"flightNo\":\"CA1502\"}]}]}");
        ZTSharePrefs.getInstance().putString("flight_preload_paths", "[[\"pickDate\"]]");
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        FlightQuery query = new FlightQuery();
        query.setDepartCityCode("SHA");
        query.setDepartCityName("上海");
        query.setArriveCityCode("BJS");
        query.setArriveCityName("北京");
        query.setDepartDate(day);
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickDate",
                FlightListQueryHelper.getFlightListRequest(ZTABHelper.isFlightFlightHotelVersion(), query));
        // With the single-step path, pickDate alone triggers the preload, which completes before
        // the page opens.
        await(() -> asked("singleTripList") == 1);

        // The page gets the same query through the app's intent builder, so its search matches the
        // preloaded one.
        FlightSingleTripListActivity page = Robolectric.buildActivity(FlightSingleTripListActivity.class,
                FlightNavigator.flightListIntent(RuntimeEnvironment.getApplication(), query)).setup().get();
        View rows = ((FlightListFragment_B) page.getSupportFragmentManager().findFragmentById(R.id.content)).getView()
                .findViewById(R.id.recycler_view_flight_list);
        await(() -> ((android.support.v7.widget.RecyclerView) rows).getAdapter().getItemCount() == 1);
        // Still one ask after the row shows, so the page used the preloaded reply instead of
        // asking again.
        assertEquals(1, asked("singleTripList"));
    }

    @Test
    public void roundListTakesTheOutboundReplyTheHomePreloadedForTheSameSearch() throws Exception {
        replies.put("globalList", "{\"productGroupList\":[" + GlobalFlightRoundListTest.group("MU515", "东航", 1800, "R-MU", "08:00", "12:00") + "]}");
        ZTSharePrefs.getInstance().putString("flight_preload_paths", "[[\"pickDate\"]]");
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        GlobalFlightQuery query = GlobalFlightRoundListTest.roundQuery();
        // The round-trip search is reported through the JSON variant, built from the same query
        // the page will receive.
        FlightListRequestPreloadManagerKT.Companion.onFlightListJsonRequest("pickDate", GlobalFlightHelper.FlightQueryParamBuilder.buildParams(query));
        await(() -> asked("globalList") == 1);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The home starts the list, and the intent it started is captured and handed to the page.
        ActivityIntentBuilder.openGlobalList(home, query, null, true);
        GlobalFlightRoundListActivity page = Robolectric.buildActivity(GlobalFlightRoundListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView back = page.findViewById(R.id.backRecyclerView);
        // Waiting for the return list's one row also waits for the second globalList ask.
        await(() -> back.getAdapter() != null && back.getAdapter().getItemCount() == 1);
        // after the preload only the return leg is asked
        assertEquals(2, asked("globalList"));
    }
}
