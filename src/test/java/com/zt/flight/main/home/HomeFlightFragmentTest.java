/*
 * Starts HomeFlightFragment against a local HttpServer that answers only the card module and
 * special-ticket paths, and inspects the recycler's items as data arrives. The test checks the
 * first item and its laid-out view right away. It then advances the main looper in 100 ms steps
 * until a fare item appears and checks the order of item kinds. The API host is put back and the
 * server stopped in finally.
 */
package com.zt.flight.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.FlightAirportModel;
import com.zt.flight.R;
import com.zt.flight.main.model.FlightFlyGuideViewModel;

import global.zt.flight.model.SpecialFlightTicketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The flight home screen: its list starts with the search block, then shows the card module's fly guide and, a moment
 * after it first shows, the feed's special fares, with the slogan at the foot.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFlightFragmentTest {

    /**
     * One fly guide and one travel assistant, enough for the guide item to be listed.
     */
    private static final String CARD_MODULE = "{\"fgdTitle\":\"guide\",\"flyGuides\":[{\"title\":\"g\"}],\"travelAssistants\":[{}]}";
    /**
     * Two fares out of SHA, the city code saved below, so exactly two fare items are expected.
     */
    private static final String FARES = "{\"searchResult\":["
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"CAN\",\"price\":300},"
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"CTU\",\"price\":400}]}";

    @Test
    public void homeShowsSearchBlockAreasAndFeed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply = path.endsWith("/flightHomeCardModule") ? CARD_MODULE
                    : path.endsWith("/specialTicket") ? FARES : "";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, which is used for every path other
            // than the two known ones.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // An airport with only city code SHA is stored in preferences before the fragment is
            // created.
            FlightAirportModel sha = new FlightAirportModel();
            sha.setCityCode("SHA");
            SharedPreferencesHelper.setObject("", sha);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeFlightFragment fragment = new HomeFlightFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            RecyclerView list = fragment.getView().findViewById(R.id.recycler_view_flight_home);
            // The loop below walks this same list reference on each pass to see items added later.
            List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
            assertTrue(items.get(0) instanceof FlightHomeSearchItem);
            // Measuring and laying out at 1080×1920 makes the RecyclerView create child views,
            // without which getChildAt(0) would be null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertNotNull(list.getChildAt(0).findViewById(R.id.flight_home_search_view));

            List<String> kinds = new ArrayList<>();
            // Up to 200 passes; each sleeps 25 ms for the server thread and moves the looper clock
            // 100 ms, so delayed posts such as the feed's come due.
            for (int i = 0; i < 200 && !kinds.contains("fare"); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                kinds.clear();
                // Items are rebuilt each pass into labels: "areas" for the fly guide, "fare" for
                // special tickets, else the simple class name.
                for (Object item : items) {
                    kinds.add(item instanceof FlightFlyGuideViewModel ? "areas"
                            : item instanceof SpecialFlightTicketInfo ? "fare" : item.getClass().getSimpleName());
                }
            }
            assertEquals("FlightHomeSearchItem", kinds.get(0));
            assertTrue(kinds.indexOf("areas") > 0 && kinds.indexOf("areas") < kinds.indexOf("fare"));
            // The first and last fare indices span two slots, e.g. 3 and 4 give 4 − 3 + 1 = 2, so
            // the two fares sit next to each other.
            assertEquals(2, kinds.lastIndexOf("fare") - kinds.indexOf("fare") + 1);
            assertEquals("FlightHomeSloganItem", kinds.get(kinds.size() - 1));
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
