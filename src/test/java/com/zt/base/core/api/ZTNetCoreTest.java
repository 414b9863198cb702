/*
 * Drives ZTNetCore.INSTANCE.call end to end against an in-process HttpServer and checks which
 * ApiCallback method fires. The server picks its reply by request path. startServer binds the
 * server and points the static CTHTTPClient.serverHost at it, and stopServer puts the previous
 * host back, so the shared host is restored after each test. The call helper sends one request,
 * then pumps the Robolectric main looper until a callback marks the result done or the wait runs
 * out.
 */
package com.zt.base.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.core.api.res.ZTBaseResponse;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPRequest;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ZTNetCore sends a request through the HTTP SDK stand-in to a server on this machine and reads its resultCode:
 * 1 is success, any other code is an API error with the server's message, a failed request is the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTNetCoreTest {

    /**
     * The request is built with this reply type; the test expects name to be filled from the reply
     * JSON's field of the same name.
     */
    public static class EchoResponse extends ZTBaseResponse {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private HttpServer server;
    /**
     * Maps a request path to the JSON body served for it. A path with no entry gets status 500 and
     * no body, which this test uses as the failed-request case.
     */
    private final Map<String, String> answers = new HashMap<>();
    private String previousHost;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reports when the host string
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no response body follows, which matches the
            // empty 500 reply.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, answer == null ? -1 : body.length);
            if (answer != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // serverHost is a static field that every client shares, so it is saved here and restored
        // in stopServer.
        previousHost = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        CTHTTPClient.serverHost = previousHost;
        server.stop(0);
    }

    /**
     * Records whichever callback fires, and done ends the polling loop in call. The code and
     * message fields stay at 0 and null after a success.
     */
    private static class Result extends ApiCallback<EchoResponse> {
        boolean done;
        EchoResponse data;
        int code;
        String message;

        @Override
        public void onSuccess(EchoResponse data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }
    }

    private Result call(String path) throws InterruptedException {
        Result result = new Result();
        Map<String, Object> body = new HashMap<>();
        body.put("q", "x");
        ZTNetCore.INSTANCE.call(CTHTTPRequest.buildHTTPRequest("https://api.example" + path, body, EchoResponse.class), result);
        // Runs at most 200 rounds of 20 ms, about 4 seconds. Each round idles the paused main
        // looper so that work delivered through the main thread can run. If no callback fires in
        // time, the result comes back with done false and every field at its default.
        for (int i = 0; i < 200 && !result.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void resultCodeDecidesSuccessApiErrorOrNetworkError() throws Exception {
        // The assertions only hold if each request reaches this server under the path of its URL,
        // because answers are keyed by path alone.
        answers.put("/ok", "{\"resultCode\":1,\"name\":\"beijing\"}");
        answers.put("/refused", "{\"resultCode\":3,\"resultMessage\":\"no seats\"}");

        Result ok = call("/ok");
        assertEquals("beijing", ok.data.getName());

        Result refused = call("/refused");
        assertNull(refused.data);
        assertEquals(3, refused.code);
        assertEquals("no seats", refused.message);

        // No answer is registered for /missing, so the server replies 500, and the call is
        // expected to report NET_ERROR_CODE rather than a resultCode.
        Result failed = call("/missing");
        assertEquals(ZTNetCore.NET_ERROR_CODE, failed.code);
    }
}
