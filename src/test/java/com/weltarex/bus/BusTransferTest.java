/*
 * Tests drive the transfer-plans screen, BusTryOtherTransportationActivity, from the intent
 * BusNavigator.startTryOtherTransport starts, against a local HttpServer that BaseAPI.API_HOST is
 * pointed at for the test. The first test follows a connect city from the plans list into
 * BusSelectUnionListActivity. The second switches to the next day, which answers with an empty
 * list, and checks that the first day's trips are cleared. Each test saves the static host,
 * restores it and stops the server in finally, so an assertion failure does not leave the next
 * test on a dead port.
 */
package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.model.BusUnionConnectCityModel;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.api.BaseAPI;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The transfer plans the bus list hands on (BusNavigator.startTryOtherTransport with the connect cities it found):
 * each connect city is listed, and booking one opens the union trip list for that city, which opens for the route.
 */
@RunWith(RobolectricTestRunner.class)
public class BusTransferTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void aConnectCityOpensItsUnionTripList() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back through
        // getAddress().getPort() when the host URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 404 with a length of -1, which means no response body, so any call
        // the screens make fails at once on the local socket.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(404, -1));
        server.start();
        // BaseAPI.API_HOST is a static shared by the whole run, so its value is kept here for the
        // finally block.
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            BusUnionConnectCityModel city = new BusUnionConnectCityModel();
            city.setCityName("嘉兴");
            ArrayList<BusUnionConnectCityModel> cities = new ArrayList<>();
            cities.add(city);
            Calendar day = Calendar.getInstance();
            // The call gets no trips and one connect city, so only the by-city list has content.
            BusNavigator.startTryOtherTransport(host, false, "上海", "", "杭州", day, new ArrayList<BusUnionTrip>(), cities);
            // The navigator's intent is popped from the launcher's shadow, and the plans screen is
            // built from it so it reads exactly the extras the navigator wrote.
            Intent next = shadowOf(host).getNextStartedActivity();
            BusTryOtherTransportationActivity plans =
                    Robolectric.buildActivity(BusTryOtherTransportationActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // No trips were passed, so the no-data text shows even though the connect-city list
            // has a row.
            assertEquals(View.VISIBLE, plans.findViewById(R.id.tv_no_data).getVisibility());

            ListView byCity = plans.findViewById(R.id.union_list_by_city);
            assertEquals(1, byCity.getAdapter().getCount());
            // The row view comes from the adapter itself, so the click runs the listener that list
            // sets on its rows.
            byCity.getAdapter().getView(0, null, byCity).performClick();
            Intent union = shadowOf(plans).getNextStartedActivity();
            assertEquals(BusSelectUnionListActivity.class.getName(), union.getComponent().getClassName());
            // The connect city comes from the model and the destination from the original route,
            // here 嘉兴 and 杭州.
            assertEquals("嘉兴", union.getStringExtra("connectCity"));
            assertEquals("杭州", union.getStringExtra("toCity"));

            BusSelectUnionListActivity list = Robolectric.buildActivity(BusSelectUnionListActivity.class, union).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The union list stays open after its start-up calls get 404 from the server.
            assertFalse(list.isFinishing());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    @Test
    public void aDayWithoutTripsTakesThePreviousDaysTripsAway() throws Exception {
        // Every path answers 200 with a JSON body whose return array is empty, sized by its UTF-8
        // byte length, and close ends the exchange.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":1,\"return\":[]}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ArrayList<BusUnionTrip> trips = new ArrayList<>();
            BusUnionTrip direct = new BusUnionTrip();
            BusUnionTrip union = new BusUnionTrip();
            // Only the second trip has a transfer count, here 1, and the asserts below show the
            // direct list taking 1 trip and the union list 2.
            union.setTransCnt(1);
            trips.add(direct);
            trips.add(union);
            BusNavigator.startTryOtherTransport(host, false, "上海", "", "杭州", Calendar.getInstance(), trips,
                    new ArrayList<BusUnionConnectCityModel>());
            BusTryOtherTransportationActivity plans = Robolectric.buildActivity(BusTryOtherTransportationActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            ListView directList = plans.findViewById(R.id.direct_list);
            ListView unionList = plans.findViewById(R.id.unionListSelect);
            View noData = plans.findViewById(R.id.tv_no_data);
            assertEquals(View.VISIBLE, directList.getVisibility());
            assertEquals(1, directList.getAdapter().getCount());
            assertEquals(2, unionList.getAdapter().getCount());
            assertEquals(View.GONE, noData.getVisibility());

            // the next day has no trips: the no-data text shows, and the first day's trips are no longer offered
            plans.findViewById(R.id.btnDateNext).performClick();
            // The next day's request goes over the socket, so the loop waits in steps of 50 ms, at
            // most 100 of them (about 5 s). It runs the main looper each time and stops once the
            // no-data text shows.
            for (int i = 0; i < 100 && noData.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, noData.getVisibility());
            assertEquals(View.GONE, directList.getVisibility());
            assertEquals(View.GONE, plans.findViewById(R.id.tv_direct_transportation).getVisibility());
            // An adapter count of 0 shows the first day's two union trips were dropped, not kept
            // beside the empty answer.
            assertEquals(0, unionList.getAdapter().getCount());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }
}
