/*
 * Robolectric test of the home feed presenter against a local com.sun HttpServer. The server
 * answers by path suffix with canned domestic radar, global radar and special-fare JSON, and
 * BaseAPI.API_HOST points at it for the test's duration. The presenter hands each built
 * FlightFeedAdapter to shown::add; the test calls fetchFeedList, then polls by sleeping and idling
 * the main looper until an adapter arrives or about five seconds pass. It maps the last adapter's
 * items to short labels to check their order, then switches the fare reply to an empty list and
 * loads once more with a fresh presenter.
 */
package com.zt.flight.main.home.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.flight.PriceRadarRecommendResponse;
import com.zt.flight.common.model.FlightMonitorListBean;
import com.zt.flight.main.helper.FlightDateMonitor;
import com.zt.flight.main.home.FlightFeedAdapter;

import global.zt.flight.model.SpecialFlightTicketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home feed merges its cards in a fixed pattern (watched route, radar, two fares, ...) after dropping a tagged
 * special fare that a cheaper price radar already shows for the same route; the domestic radar comes first. A first
 * load without special fares shows the other cards.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeFeedPresenterTest {

    /**
     * Domestic radar for SHA to BJS at 500 and global radar for SHA to TYO at 900.
     */
    private static final String DOMESTIC_RADAR = "{\"flightInfo\":{\"departCityCode\":\"SHA\",\"arriveCityCode\":\"BJS\","
            + "\"departDate\":\"2027-01-10\"},\"ztVendor\":{\"price\":500}}";
    private static final String GLOBAL_RADAR = "{\"flightInfo\":{\"departCityCode\":\"SHA\",\"arriveCityCode\":\"TYO\","
            + "\"departDate\":\"2027-01-12\"},\"ztVendor\":{\"price\":900}}";
    /**
     * The BJS fare is tagged hot and costs 600, above the domestic radar's 500 for that route, so
     * it is the one expected to be dropped; the four untagged fares stay in their given order.
     */
    private static final String FARES = "{\"searchResult\":["
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"BJS\",\"price\":600,\"tag\":\"hot\"},"
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"CAN\",\"price\":300},"
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"CTU\",\"price\":400},"
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"SZX\",\"price\":450},"
            + "{\"depCityCode\":\"SHA\",\"arrCityCode\":\"XMN\",\"price\":420}],"
            + "\"tagInfos\":[{\"name\":\"hot\"}]}";

    @Test
    public void feedDropsTheDearerTaggedFareAndInterleavesTheCards() throws Exception {
        // A captured local must be effectively final, so the reply is kept in a one-element array
        // that the handler reads on each request and the test can overwrite.
        String[] fares = {FARES};
        // Port 0 lets the system pick a free port, which getAddress reports back for API_HOST.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply = path.endsWith("/domesticPriceRadar") ? DOMESTIC_RADAR
                    : path.endsWith("/globalPriceRadar") ? GLOBAL_RADAR
                    : path.endsWith("/specialTicket") ? fares[0] : "";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // Any other path gets an empty reply, sent with length -1, which HttpServer takes as
            // no response body.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The old host is kept so finally can put it back for other tests.
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FlightAirportModel sha = new FlightAirportModel();
            sha.setCityCode("SHA");
            SharedPreferencesHelper.setObject("", sha);
            FlightMonitorListBean.Order watched1 = new FlightMonitorListBean.Order();
            FlightMonitorListBean.Order watched2 = new FlightMonitorListBean.Order();
            // Two watched domestic routes go into the FlightDateMonitor singleton; finally clears
            // them so they do not reach other tests.
            FlightDateMonitor.getInstance().updateDomesticOrders(Arrays.asList(watched1, watched2));

            List<FlightFeedAdapter> shown = new ArrayList<>();
            FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FlightHomeFeedPresenter presenter = new FlightHomeFeedPresenter(shown::add, owner);
            for (int round = 0; round < 2; round++) { // a refresh fetches again: each radar keeps one card
                shown.clear();
                presenter.fetchFeedList();
                // Up to 200 waits of 25 ms, about five seconds, each followed by an idle of the
                // main looper so callbacks posted from network threads get to run.
                for (int i = 0; i < 200 && shown.isEmpty(); i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }

            // Only the adapter from the second round is checked, so the refresh must not leave a
            // second card for either radar.
            List<Object> items = new ArrayList<>(shown.get(shown.size() - 1).getItems());
            List<String> kinds = new ArrayList<>();
            for (Object item : items) {
                // The two watched orders are told apart by identity against the instances given to
                // the monitor.
                if (item instanceof FlightMonitorListBean.Order) kinds.add(item == watched1 ? "watch1" : "watch2");
                else if (item instanceof PriceRadarRecommendResponse)
                    kinds.add("radar-" + ((PriceRadarRecommendResponse) item).getFlightInfo().getArriveCityCode());
                else kinds.add("fare-" + ((SpecialFlightTicketInfo) item).arrCityCode);
            }
            // The pattern is watched route, radar, two fares, repeated; the tagged BJS fare is
            // gone and the domestic radar (BJS) comes before the global one (TYO).
            assertEquals(Arrays.asList("watch1", "radar-BJS", "fare-CAN", "fare-CTU", "watch2", "radar-TYO", "fare-SZX", "fare-XMN"), kinds);
            // The adapter still carries the tag infos from the fare reply.
            assertEquals("hot", shown.get(shown.size() - 1).currentTagInfos().get(0).getName());

            // a first load whose special fares come back empty still shows the watched routes and radars
            fares[0] = "{\"searchResult\":[]}";
            shown.clear();
            new FlightHomeFeedPresenter(shown::add, owner).fetchFeedList();
            for (int i = 0; i < 200 && shown.isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Two watched routes plus two radars make four items; the isEmpty check turns a
            // timeout into a failed count instead of an exception.
            assertEquals(4, shown.isEmpty() ? 0 : shown.get(0).getItems().size());
            assertEquals(watched1, shown.get(0).getItems().get(0));
        } finally {
            // Undone even when an assert fails; stop(0) closes the server without waiting for open
            // exchanges.
            FlightDateMonitor.getInstance().clearOrders();
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
