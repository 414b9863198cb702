/*
 * Starts a local HTTP server on a free loopback port that records each request's path and body and
 * always answers with one recommendation reply, then points BaseAPI.API_HOST at it. The test seeds
 * the saved line history and builds the travel-line form on a Robolectric activity. It checks that
 * the form opened on the last saved line, swaps the places and taps search, then polls the main
 * looper until the recommendation lists get adapters. The finally block restores the host and
 * stops the server, so later tests see the shared static unchanged even when an assertion fails.
 */
package com.weltarex.bus.view.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.R;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.ZTSharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The travel-line form: it starts at the user's last searched line, shows the searched lines, swaps its two places,
 * tells its listener of taps, and shows the lines recommended in and around the start city.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelLinePageViewTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void formStartsAtTheLastLineSwapsAndShowsTheCitysRecommendations() throws Exception {
        // The handler runs on a server thread and appends here; the test reads the list only after
        // the adapters have appeared.
        List<String> calls = new ArrayList<>();
        // One city line and two around lines, so the adapters checked below should report 1 and 2
        // items.
        String reply = "{\"code\":1,\"data\":{\"citySpotLines\":[{\"name\":\"外滩一日游\"}],"
                + "\"aroundSpotLines\":[{\"name\":\"乌镇\"},{\"name\":\"西塘\"}]}}";
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort(); a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Each entry is "path body", so the last assertion can check both the endpoint and
                // the city that was sent.
                calls.add(exchange.getRequestURI().getPath() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The exact byte count is sent as the content length, so the whole body has to be
            // written before the stream closes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Kept so the finally block can put the shared static host back.
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // Two saved lines; the form should start at the last one (上海 to 杭州) and list both in
            // its history row.
            ZTSharePrefs.getInstance().putString("bus_travel_line_history",
                    "[{\"from\":\"北京\",\"to\":\"天津\"},{\"from\":\"上海\",\"to\":\"杭州\"}]");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TravelLinePageView form = new TravelLinePageView(host);
            List<View> tapped = new ArrayList<>();
            // Every view the form reports as tapped is collected here; the swap and the search
            // make two.
            form.setOnClickTravelView(tapped::add);

            assertEquals("上海", form.getFromStation());
            assertEquals("杭州", ((TextView) form.findViewById(R.id.tv_to_station)).getText().toString());
            assertEquals(2, ((LinearLayout) form.findViewById(R.id.ll_history)).getChildCount());

            // The swap trades the two places, so the from and to values exchange.
            form.findViewById(R.id.iv_change).performClick();
            assertEquals("杭州", form.getFromStation());
            assertEquals("上海", ((TextView) form.findViewById(R.id.tv_to_station)).getText().toString());
            form.findViewById(R.id.btnSearch).performClick();
            assertEquals(2, tapped.size());

            RecyclerView city = form.findViewById(R.id.rc_city_scenery);
            RecyclerView around = form.findViewById(R.id.rc_city_scenery_round);
            // Up to 100 rounds of 50 ms, about five seconds, for the reply; idling the main looper
            // runs the posted callback that sets the adapter. If no reply arrives, getAdapter()
            // stays null and the next line throws.
            for (int i = 0; i < 100 && city.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, city.getAdapter().getItemCount());
            assertEquals(2, around.getAdapter().getItemCount());
            // The first request must name getTravelSpot and carry 上海, the start city the form
            // opened with, not 杭州 from after the swap.
            assertEquals(true, calls.get(0).contains("getTravelSpot") && calls.get(0).contains("上海"));
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }
}
