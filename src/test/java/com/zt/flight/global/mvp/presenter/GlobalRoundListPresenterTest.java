/*
 * Tests GlobalRoundListPresenterImpl's return-leg search against a local JDK HttpServer that
 * records each request body as JSON and answers with the current reply. BaseAPI.API_HOST points at
 * the server before each test and is restored after. The page stub logs each callback as a string
 * in shown. waitFor pumps the main looper until the expected requests have arrived and finish has
 * shown, so the order of page calls can be compared as one string.
 */
package com.zt.flight.global.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.model.LowestPriceInfo;
import com.zt.flight.global.mvp.contract.FlightListContract;
import com.zt.flight.main.model.FlightNoticeInfo;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightRecommendInfo;

import global.zt.flight.model.FlightPolicy;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightListResponse;
import global.zt.flight.model.GlobalFlightMonitorListBean;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Kotlin round list's presenter: the return leg's search and how its replies reach the page. */
@RunWith(RobolectricTestRunner.class)
public class GlobalRoundListPresenterTest {

    private HttpServer server;
    private String host;
    /**
     * Synchronized because the server thread adds to it while the test thread reads its size.
     */
    private final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * volatile so the handler thread sees the reply the test set before each search.
     */
    private volatile String reply;
    private final List<String> shown = new ArrayList<>();

    private final FlightListContract.GlobalRoundView page = new FlightListContract.GlobalRoundView() {
        public void showLoading(int type) { shown.add("loading" + type); }
        public void hideLoading(int type) { shown.add("hide" + type); }
        public void showPriceLoading(int type) { }
        public void showEmpty(int type) { shown.add("empty" + type); }
        public void showError(int type) { shown.add("error" + type); }
        public void finishLoading() { shown.add("finish"); }
        public void showFlightList(GlobalFlightListResponse response) { shown.add("list" + response.getFlightListSize()); }
        public void showFirstLowestPrices(List<LowestPriceInfo> prices) { }
        public void showReturnLowestPrices(List<LowestPriceInfo> prices) { }
        public void onNoticeClick(FlightNoticeInfo notice) { }
        public void onPriceTrendClick(FlightPriceTrendResponse priceTrend) { }
        public void showMonitorList(GlobalFlightMonitorListBean monitorList, FlightRecommendInfo recommendInfo) { }
    };

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads the whole body before replying. read returns -1 at the end, and the loop stops
            // on any count not above 0.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            requests.add(JSON.parseObject(body.toString("UTF-8")));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 encoded reply, matching what is
            // written below.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Saved so stopService can restore the static host for later tests.
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopService() {
        BaseAPI.API_HOST = host;
        server.stop(0);
    }

    private void waitFor(int count) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 seconds, each idling the main looper so posted
        // replies reach the page. It stops early only once count requests arrived and finish is in
        // shown, so shown must be cleared before each later wait.
        for (int i = 0; i < 200 && (requests.size() < count || !shown.contains("finish")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void returnLegCarriesTheChosenProductAndAnEmptyLastReplyShowsEmpty() throws Exception {
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalRoundListPresenterImpl presenter = new GlobalRoundListPresenterImpl(page, owner);
        GlobalFlightQuery query = new GlobalFlightQuery();
        List<GlobalQuerySegment> segments = new ArrayList<>();
        segments.add(new GlobalQuerySegment());
        segments.add(new GlobalQuerySegment());
        query.setSegmentList(segments);
        GlobalFlightGroup chosen = new GlobalFlightGroup();
        FlightPolicy policy = new FlightPolicy();
        policy.setRouteSearchToken("R-MU");
        policy.setExt("EXT");
        // The chosen outbound group's policy supplies the route token and ext that the return
        // request must carry.
        chosen.setPolicyInfo(policy);

        reply = "{\"productGroupList\":[{\"policyInfo\":{\"showSalePrice\":3200}}]}";
        // The first reply holds one product, so the page sees loading, hide, a list of size 1 and
        // finish.
        presenter.searchReturnRound(query, chosen, "VI", "CRIT", "PT", true);
        waitFor(1);
        JSONObject sent = requests.get(0);
        // tripSegmentNo is 2 for the return leg even though both segments are empty.
        assertEquals(2, sent.getIntValue("tripSegmentNo"));
        assertEquals("R-MU", sent.getString("routeSearchToken"));
        assertEquals("EXT", sent.getString("ext"));
        assertEquals("CRIT", sent.getString("searchCriteriaToken"));
        assertEquals("VI", sent.getString("searchViToken"));
        assertEquals("[loading1, hide1, list1, finish]", shown.toString());

        // an empty reply with no batch due shows the return list as empty
        shown.clear();
        reply = "{\"productGroupList\":[]}";
        // With false, the log starts straight at empty1 and shows no loading entry.
        presenter.searchReturnRound(query, chosen, "VI", "CRIT", "PT", false);
        waitFor(2);
        assertEquals("[empty1, finish]", shown.toString());

        // another outbound flight picked while the last return search is on its way: only the new list shows
        shown.clear();
        reply = "{\"productGroupList\":[{\"policyInfo\":{}},{\"policyInfo\":{}}]}";
        presenter.searchReturnRound(query, chosen, "VI", "CRIT", "PT", false);
        // Waits only for the third request to arrive, not for finish, so the fourth search starts
        // while the third reply may still be pending.
        for (int i = 0; i < 200 && requests.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only the fourth reply's one-product list shows; the log holds list1 and no list2, so the
        // third reply never reaches the page.
        reply = "{\"productGroupList\":[{\"policyInfo\":{\"showSalePrice\":3100}}]}";
        presenter.searchReturnRound(query, chosen, "VI", "CRIT", "PT", false);
        waitFor(4);
        assertEquals("[hide1, list1, finish]", shown.toString());
    }
}
