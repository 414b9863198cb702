/*
 * Sends a JSON request through NetworkWrapper to a local HTTP server that always answers
 * {"result":"ok"}, and checks that the parsed field reaches the callback. CTHTTPClient.serverHost
 * points at that server only for the duration of the test and is restored in finally. The callback
 * writes either the result field or the marker "error" into an atomic reference. A polling loop
 * waits on that reference while idling the main looper.
 */
package ctrip.android.service.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NetworkWrapper sends a request once the network is there and hands the answer to the callback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWrapperTest {

    @Test
    public void requestIsSentAndAnswered() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler ignores the path and the body, so any path the request resolves to gets the
        // same answer.
        server.createContext("/", exchange -> {
            byte[] body = "{\"result\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String saved = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        final AtomicReference<String> answer = new AtomicReference<>();
        try {
            // The path is relative; the test relies on the serverHost set above to supply the
            // scheme, address and port.
            CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequestForJson("/restapi/soa2/1/json/ping",
                    Collections.<String, Object>singletonMap("a", 1));
            NetworkWrapper.INSTANCE.sendHTTPRequestUntilResponse(request, new CTHTTPCallback<JSONObject>() {
                @Override public void onResponse(CTHTTPResponse<JSONObject> response) {
                    answer.set(response.responseBean.getString("result"));
                }
                // Any error stores "error", so the final assertion fails with a readable value
                // rather than null.
                @Override public void onError(CTHTTPError<JSONObject> error) {
                    answer.set("error");
                }
            });
            // At most 100 rounds of 50 ms, about 5 seconds, each idling the main looper so queued
            // callback work can run.
            for (int i = 0; i < 100 && answer.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Restored even when an assertion or timeout throws, since the static host is shared
            // with other tests.
            CTHTTPClient.serverHost = saved;
            server.stop(0);
        }
        assertEquals("ok", answer.get());
    }
}
