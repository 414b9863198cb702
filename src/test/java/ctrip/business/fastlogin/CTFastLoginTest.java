/*
 * Runs the JDK's built-in HttpServer on a free loopback port and points the static
 * CTHTTPClient.serverHost at it. The server records the request path and body, and answers every
 * request with returnCode 202 and a message. sendFastLogin is then called with a mobile number and
 * code, and the test pumps the Robolectric main looper until the callback has run. The callback
 * must report failure and carry the service's code and message. serverHost is restored and the
 * server stopped in finally, even when the wait fails.
 */
package ctrip.business.fastlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import ctrip.android.httpv2.CTHTTPClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fast login (the phone check dialog's sendFastLogin): the mobile number and code go to the SOA login service
 * (SOAHttpClient, on the SOA host setting), and a refused code comes back as a failed login with the service's
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CTFastLoginTest {

    @Test
    public void aRefusedCodeIsAFailedLoginWithTheServiceAnswer() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        // Port 0 picks a free port; a backlog of 0 lets the JDK use its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Path and body are joined with a space so one string can be checked for the endpoint
            // and the posted fields.
            posted.set(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"returnCode\":202,\"message\":\"验证码错误\"}".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the UTF-8 byte count of the JSON, not its character
            // count, since the message is not ASCII.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // serverHost is static and shared, so the previous value is kept for restoring afterwards.
        String saved = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        AtomicReference<Boolean> success = new AtomicReference<>();
        AtomicReference<CTFastLoginManager.CTLoginValidateResponse> answer = new AtomicReference<>();
        try {
            // The callback stores the response before the status, and the wait loop stops on the
            // status, so the response is already set once the loop ends.
            CTFastLoginManager.sendFastLogin("13800138000", "1234", (status, response) -> {
                answer.set(response);
                success.set(status);
            });
            // Up to 100 rounds of 50 ms, about five seconds; idling the main looper runs any work
            // the HTTP client posts back to the main thread, where the callback would otherwise
            // wait.
            for (int i = 0; i < 100 && success.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            CTHTTPClient.serverHost = saved;
            server.stop(0);
        }
        assertFalse(success.get());
        assertEquals(202, answer.get().returnCode);
        assertEquals("验证码错误", answer.get().message);
        // The request must go to the LoginValidate operation of SOA service 10209, with the number
        // and code in the posted body.
        assertTrue(posted.get(), posted.get().startsWith("/restapi/soa2/10209/LoginValidate.json "));
        assertTrue(posted.get(), posted.get().contains("13800138000") && posted.get().contains("1234"));
    }
}
