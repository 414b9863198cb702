/*
 * Drives the international round-trip list against an HttpServer on the loopback address, after
 * pointing BaseAPI.API_HOST at it. Each /globalList body is parsed and recorded. A first-leg
 * request gets two outbound groups plus search tokens, and any other leg gets one return group.
 * Every other path, and every request while serviceDown is set, gets an empty 404. Tests open the
 * page through ActivityIntentBuilder.openGlobalList, wait with waitFor while the page's requests
 * finish on other threads, then check the recorded requests, the lists, the prices and the filter
 * dialog. The replies latch lets a test hold every answer until it has looked at the page.
 */
package global.zt.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.widget.StateLayout;
import com.zt.base.widget.datafilter.ZTDataFilterDialog;
import com.zt.flight.R;
import com.zt.flight.main.helper.ActivityIntentBuilder;
import com.zt.flight.main.helper.FlightDateMonitor;

import global.zt.flight.activity.GlobalFlightRoundListActivity;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The international round list (Java, global.zt.flight), opened as the flight home's international round-trip search
 * opens it (ActivityIntentBuilder.openGlobalList), against a list service on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightRoundListTest {

    private HttpServer server;
    private String host;
    /**
     * Filled on the server's handler thread and read on the test thread, hence the synchronized
     * list.
     */
    private final List<JSONObject> listRequests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by the test thread and read by the handler thread; while true, requests are neither
     * recorded nor answered with a body.
     */
    private volatile boolean serviceDown;
    /** The list service answers once this opens: a test can look at the page before any leg arrives. */
    private volatile java.util.concurrent.CountDownLatch replies = new java.util.concurrent.CountDownLatch(0);

    /**
     * Builds one product group holding a single flight. The price is written as both showSalePrice
     * and avgSalePrice, and the token becomes its routeSearchToken. For example, the MU515 group
     * at 1800 carries R-MU, and that is the token a return request sends once that outbound row is
     * chosen.
     */
    public static String group(String flightNo, String airline, int price, String token, String depart, String arrive) {
        return "{\"policyInfo\":{\"showSalePrice\":" + price + ",\"avgSalePrice\":" + price + ",\"routeSearchToken\":\"" + token + "\"},"
                + "\"flightList\":[{\"basicInfo\":{\"flightNo\":\"" + flightNo + "\",\"airlineShortName\":\"" + airline + "\"},"
                + "\"dateInfo\":{\"departDate\":\"2030-01-20 " + depart + "\",\"arriveDate\":\"2030-01-20 " + arrive + "\"},"
                + "\"departAirportInfo\":{\"airportShortName\":\"浦东\"},\"arriveAirportInfo\":{\"airportShortName\":\"成田\"}}]}";
    }

    @Before
    public void startService() throws Exception {
        FlightDateMonitor.getInstance().clearOrders(); // the watched-routes store lives for the whole run
        // Port 0 lets the system pick a free port; it is read back below to build the host
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // With the default latch of count 0 this returns at once. A held latch delays the
                // answer until countDown or until ten seconds pass; on timeout the handler still
                // answers.
                replies.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String reply = null;
            // Only a path ending in /globalList can get a body; everything else, and every request
            // while serviceDown is set, falls through to the 404.
            if (!serviceDown && exchange.getRequestURI().getPath().endsWith("/globalList")) {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Copies the request body in 4096-byte chunks until read stops returning a
                // positive count.
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                JSONObject request = JSON.parseObject(body.toString("UTF-8"), Feature.DisableSpecialKeyDetect); // a "$ref" stays as sent
                listRequests.add(request);
                // Leg 1 answers with CA929 at 2500 and MU515 at 1800 plus the search tokens. Any
                // other leg answers with NH920 at 3200 only.
                reply = request.getIntValue("tripSegmentNo") == 1
                        ? "{\"searchCriteriaToken\":\"CRIT\",\"searchViToken\":\"VI\",\"productGroupList\":["
                        + group("CA929", "国航", 2500, "R-CA", "10:00", "14:00") + ","
                        + group("MU515", "东航", 1800, "R-MU", "08:00", "12:00") + "]}"
                        : "{\"productGroupList\":[" + group("NH920", "全日空", 3200, "B-NH", "18:00", "21:30") + "]}";
            }
            byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body. Writing the empty array afterwards
            // sends nothing, and closing the stream completes the exchange.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Saved here and put back in stopService, since API_HOST is static and other tests use it.
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopService() {
        BaseAPI.API_HOST = host;
        server.stop(0);
    }

    static FlightAirportModel city(String code, String name) {
        FlightAirportModel city = new FlightAirportModel();
        city.setCityCode(code);
        city.setCityName(name);
        return city;
    }

    /**
     * Two segments, SHA to TYO on 2030-01-20 and back on 2030-01-27, with tripSegmentNo 1 so the
     * first request is for the outbound leg.
     */
    public static GlobalFlightQuery roundQuery() {
        List<GlobalQuerySegment> segments = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            GlobalQuerySegment segment = new GlobalQuerySegment();
            segment.setSegmentNo(i);
            segment.setDepartCity(city(i == 1 ? "SHA" : "TYO", i == 1 ? "上海" : "东京"));
            segment.setArriveCity(city(i == 1 ? "TYO" : "SHA", i == 1 ? "东京" : "上海"));
            segment.setDepartDate(i == 1 ? "2030-01-20" : "2030-01-27");
            segments.add(segment);
        }
        GlobalFlightQuery query = new GlobalFlightQuery();
        query.setAdultCount(1);
        query.setTripType(1);
        query.setTripSegmentNo(1);
        query.setSegmentList(segments);
        return query;
    }

    private GlobalFlightRoundListActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the list from a plain activity the same way the flight home's search does. The
        // start is only recorded, so the next lines build the list from that intent.
        ActivityIntentBuilder.openGlobalList(home, roundQuery(), null, true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalFlightRoundListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GlobalFlightRoundListActivity.class, next).setup().get();
    }

    /**
     * Idles the main looper every 20 ms, for up to 200 rounds (about 4 s), until at least the
     * given number of requests is recorded. A request is recorded before its reply is sent, so ten
     * more rounds (about 200 ms) let that last reply reach the views.
     */
    private void waitFor(int requests) throws InterruptedException {
        for (int i = 0; i < 200 && listRequests.size() < requests; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void roundSearchPicksTheCheapestOutboundAsksItsReturnsAndPricesThePair() throws Exception {
        // Holding every reply lets the two checks below see the page before any leg arrives: the
        // price hint is already set and the next button is disabled.
        replies = new java.util.concurrent.CountDownLatch(1);
        GlobalFlightRoundListActivity list = open();
        assertEquals("往返含税总价", text(list, R.id.tv_price_hint));
        assertFalse(list.findViewById(R.id.tv_next).isEnabled());
        replies.countDown();

        // One outbound and one return request.
        waitFor(2);
        assertEquals(2, listRequests.size());
        assertEquals(1, listRequests.get(0).getIntValue("tripSegmentNo"));
        // the outbound rows come cheapest first and the first is chosen: its returns are leg 2 of the same search
        RecyclerView go = list.findViewById(R.id.fromRecyclerView);
        assertEquals(2, go.getAdapter().getItemCount());
        JSONObject back = listRequests.get(1);
        assertEquals(2, back.getIntValue("tripSegmentNo"));
        // R-MU, not R-CA: MU515 at 1800 sorts ahead of CA929 at 2500, and the first row is the
        // chosen one.
        assertEquals("R-MU", back.getString("routeSearchToken"));
        assertEquals("CRIT", back.getString("searchCriteriaToken"));
        assertEquals("VI", back.getString("searchViToken"));
        // each request carries both legs' cities and dates in plain JSON
        for (JSONObject request : listRequests) {
            assertEquals("SHA", request.getJSONArray("segmentList").getJSONObject(0).getJSONObject("departCity").getString("cityCode"));
            assertEquals("2030-01-27", request.getJSONArray("segmentList").getJSONObject(1).getString("departDate"));
        }
        // the first return is chosen and the booking bar shows the pair's price
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.backRecyclerView)).getAdapter().getItemCount());
        // 3200 is the showSalePrice of the only return group, not the 1800 + 3200 sum of both
        // legs.
        assertEquals("¥3200", text(list, R.id.tv_trip_price));
        assertTrue(list.findViewById(R.id.tv_next).isEnabled());
    }

    @Test
    public void filterByAirlineNarrowsTheOutboundListAndResetBringsItBack() throws Exception {
        GlobalFlightRoundListActivity list = open();
        waitFor(2);
        RecyclerView go = list.findViewById(R.id.fromRecyclerView);
        assertEquals(2, go.getAdapter().getItemCount());

        list.findViewById(R.id.tv_round_bar_filter).performClick();
        ZTDataFilterDialog dialog = (ZTDataFilterDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        // CA929 is the only outbound flight with this airline, so after confirming, one of the two
        // rows is left and the filter bar shows as selected.
        clickText(content, "国航");
        clickText(content, "确定");
        assertEquals(1, go.getAdapter().getItemCount());
        assertFalse(dialog.isShowing());
        assertTrue(list.findViewById(R.id.tv_round_bar_filter).isSelected());

        // content still refers to the first dialog's decor view, so these clicks reach the
        // reopened filter only if the page shows that same dialog again.
        list.findViewById(R.id.tv_round_bar_filter).performClick();
        clickText(content, "重置");
        clickText(content, "确定");
        assertEquals(2, go.getAdapter().getItemCount());
        assertFalse(list.findViewById(R.id.tv_round_bar_filter).isSelected());
    }

    @Test
    public void unreachableServiceShowsTheErrorViewAndItsTapSearchesAgain() throws Exception {
        // While down, requests are not recorded, so waitFor(1) uses its whole wait before the
        // error view is checked.
        serviceDown = true;
        GlobalFlightRoundListActivity list = open();
        waitFor(1);
        StateLayout goState = list.findViewById(R.id.stateLayoutContent);
        assertEquals(View.VISIBLE, goState.getErrorView().getVisibility());

        serviceDown = false;
        // Tapping the error view searches again. The failed request was never recorded, so the two
        // counted now are the new outbound and return requests.
        goState.getErrorView().performClick();
        waitFor(2);
        assertEquals(2, listRequests.size());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.fromRecyclerView)).getAdapter().getItemCount());
    }

    private static void clickText(View root, String text) {
        View view = find(root, text);
        // Fails the test at once, naming the text, instead of returning null to the caller.
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
    }

    /**
     * Depth-first in child order, returning the first match. Only a TextView with a click listener
     * matches, so a plain label with the same text is passed over.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
