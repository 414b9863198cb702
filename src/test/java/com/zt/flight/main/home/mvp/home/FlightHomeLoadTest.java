/*
 * Robolectric test of the flight home presenter's three loads against a local HttpServer. The
 * server records the last path segment of every request and replies by suffix: one proclamation,
 * and a card module with no special areas, one empty travel assistant and a title. A
 * FlightHomeViewAdapter subclass records what the presenter shows into shown. After
 * refreshOrderState, loadFirstShowData and loadHomeData, the test polls the main looper until five
 * items arrive, then checks the order entry, the saved proclamations, the three area models and
 * that no unpaid-order request was sent.
 */
package com.zt.flight.main.home.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.flight.main.model.FlightFlyGuideViewModel;
import com.zt.flight.main.model.FlightProclamation;
import com.zt.flight.main.model.FlightSpecialAreasViewModel;
import com.zt.flight.main.model.FlightToPayOrderResponse;
import com.zt.flight.main.model.FlightTravelAreasViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The flight home's own data: the announcements are kept for the date picker (which reads them under its key), a
 * card-module block without entries stays hidden, and a signed-out user gets no unpaid-order card without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeLoadTest {

    @Test
    public void announcementsAreKeptBlocksWithoutEntriesHiddenSignedOutHasNoOrder() throws Exception {
        // Written from the server's thread and read only after the polling loop below.
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the last path segment is kept, so a request can be looked up by name whatever
            // the base path is.
            asked.add(path.substring(path.lastIndexOf('/') + 1));
            String reply = path.endsWith("/flightProclamation") ? "{\"proclamationList\":[{\"title\":\"t\",\"level\":2}]}"
                    : path.endsWith("/flightHomeCardModule") ? "{\"specialPriceAreas\":[],\"travelAssistants\":[{}],\"tasTitle\":\"x\"}" : "";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // Paths with no canned reply get length -1, which HttpServer takes as no body.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        // The old host is kept so finally can put it back.
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            List<Object> shown = new ArrayList<>();
            FlightHomeViewCallback view = new FlightHomeViewAdapter() {
                @Override
                public void showProclamation(FlightProclamation proclamation) {
                    shown.add(proclamation);
                }

                @Override
                public void showToPayOrder(FlightToPayOrderResponse response) {
                    shown.add("order:" + response);
                }

                @Override
                public void showAreas(FlightSpecialAreasViewModel special, FlightTravelAreasViewModel travel, FlightFlyGuideViewModel guide) {
                    shown.add(special);
                    shown.add(travel);
                    shown.add(guide);
                }
            };
            FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FlightHomePresenter presenter = new FlightHomePresenter(view, owner);
            // Run first with no user signed in; its showToPayOrder(null) is expected as the first
            // shown item, recorded as "order:null".
            presenter.refreshOrderState();
            presenter.loadFirstShowData();
            presenter.loadHomeData();
            // Five items are the order entry, one proclamation and the three area models; the wait
            // lasts at most about five seconds.
            for (int i = 0; i < 200 && shown.size() < 5; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("order:null", shown.get(0));
            // The proclamation list is read back from SharedPreferences under the key the date
            // picker uses.
            List<?> kept = (List<?>) SharedPreferencesHelper.getObject("sp_flight_proclamation_key");
            assertEquals("t", ((FlightProclamation.Proclamation) kept.get(0)).getTitle());
            // The special-price model is null because its list is empty, and the first null marks
            // where the areas start; the travel model follows it, then the guide model, also null.
            int areas = shown.indexOf(null);
            assertNull(shown.get(areas));
            assertEquals("x", ((FlightTravelAreasViewModel) shown.get(areas + 1)).getTasTitle());
            assertNull(shown.get(areas + 2));
            // Signed out, the order state is settled without a flightToPayOrders request to the
            // server.
            assertEquals(false, asked.contains("flightToPayOrders"));
        } finally {
            // Restored even when an assert fails, so later tests reach their usual host.
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
