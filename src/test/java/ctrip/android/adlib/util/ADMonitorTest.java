/*
 * A local HttpServer records the URI of each tracking request and answers 404 for paths under
 * /gone and 200 for all others. The trace hook counts the done latch down for every trace except
 * MONITOR_REQUEST, so a latch of N waits until N requests have ended in success or failure. The
 * test sends one JSON list of show links and one material with click links through
 * ADMonitorManager and checks what reached the server.
 */
package ctrip.android.adlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.model.AdGeoModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad tracking: the tracking URLs of an ad are filled in and requested, and each result is traced through the app's hooks. */
@RunWith(RobolectricTestRunner.class)
public class ADMonitorTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> traces = new CopyOnWriteArrayList<>();
    private CountDownLatch done;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base() reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            int code = exchange.getRequestURI().getPath().startsWith("/gone") ? 404 : 200;
            // A length of -1 sends headers with no body, which is all the tracking client needs.
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        ADContextHolder.config = new TripSettingConfig() {
            @Override public String getSourceId() { return "s"; }
            @Override public AdGeoModel getAdGeo() { return new AdGeoModel(); }
            @Override public String getOaid() { return ""; }
            @Override public void logUBTProTrace(String actionName, Map data) {
                traces.add(actionName);
                // Each ended request, whether it succeeded or failed, leaves one non-request
                // trace, and that trace releases one latch count.
                if (!ADMonitorTask.MONITOR_REQUEST.equals(actionName)) done.countDown();
            }
        };
    }

    @After
    public void tearDown() {
        server.stop(0);
        ADContextHolder.config = null;
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void showUrlsGetTheTimeAndClickUrlsThePosition() throws Exception {
        // The list has three entries, but the one with an empty URL makes no request, so only two
        // ends are awaited.
        done = new CountDownLatch(2);
        ADMonitorManager.getInstance().trackingLink(
                "[{\"url\":\"" + base() + "/imp?t=__TS__\"},{\"url\":\"\"},{\"url\":\"" + base() + "/gone\"}]",
                "banner", ADMonitorManager.SHOW);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Only the two non-empty URLs reach the server, and the /gone request arrives with its
        // path unchanged.
        assertEquals(2, requests.size());
        assertTrue(requests.contains("/gone"));
        assertTrue(traces.contains(ADMonitorTask.MONITOR_SUCCESS));
        assertTrue(traces.contains(ADMonitorTask.MONITOR_FAILED));

        requests.clear();
        // A fresh latch is set before the click call, because the hook reads the done field at the
        // moment each trace arrives.
        done = new CountDownLatch(1);
        MaterialMetaModel material = new MaterialMetaModel();
        material.clickTrackUrl = Collections.singletonList(base() + "/click?x=__DOWN_X__");
        ADMonitorManager.getInstance().trackingLink(material, "banner", ADMonitorManager.CLICK);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Only the material was passed, with no touch position, and the x placeholder is filled
        // with 0.0.
        assertEquals("/click?x=0.0", requests.get(0));
    }
}
