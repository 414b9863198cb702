package com.zt.flight.common.helper.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.flight.inland.model.FlightListRequest;
import com.zt.flight.inland.model.FlightRequestSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list preload: the home reports each search action; when the actions follow a configured path to its end,
 * the list is requested ahead (one-way or round-trip list by the request's segments).
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListPreloadTest {

    private HttpServer server;
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private String host;

    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] reply = "{}".getBytes();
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
        BaseAPI.API_HOST = host;
        server.stop(0);
    }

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

    private void waitForRequests(int count) throws InterruptedException {
        for (int i = 0; i < 250 && requested.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listIsPreloadedAtTheEndOfAConfiguredPath() throws Exception {
        ZTSharePrefs.getInstance().putString("flight_preload_paths", "[[\"pickDate\",\"pickCity\"],[\"swap\"]]");
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();

        // first step of the first path: nothing yet; the "swap" path is left behind
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickDate", request("2030-01-01"));
        waitForRequests(1);
        assertTrue(requested.isEmpty());
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickCity", request("2030-01-01"));
        waitForRequests(1);
        assertEquals(Collections.singletonList("/restapi/soa2/0/json/singleTripList"), requested);

        // a round trip (two segments) preloads the round-trip list
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("swap", request("2030-01-01", "2030-01-05"));
        waitForRequests(2);
        assertEquals("/restapi/soa2/0/json/roundTripList", requested.get(1));

        // an action off every path stops the preload until the next reset
        FlightListRequestPreloadManagerKT.Companion.resetPreloadState();
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("pickCity", request("2030-01-01"));
        FlightListRequestPreloadManagerKT.Companion.onFlightListRequest("swap", request("2030-01-01"));
        waitForRequests(3);
        assertEquals(2, requested.size());
    }
}
