/*
 * Checks the logout-by-ticket service end to end against a local HTTP server. The server stores
 * the request path and body in an atomic reference and answers with a fixed JSON status. The test
 * points the static CTHTTPClient.serverHost at that server, sends the request, and pumps the main
 * looper until the callback has stored a result. The finally block restores the host and stops the
 * server, because serverHost is static state that other tests also read.
 */
package ctrip.android.login.network.serverapi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.login.network.serverapi.model.LoginResultStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login HTTP services: the logout-by-ticket request carries the ticket, and the service's answer is parsed. */
@RunWith(RobolectricTestRunner.class)
public class LoginHttpServiceTest {

    @Test
    public void logoutByTicketSendsTheTicketAndParsesTheStatus() throws Exception {
        final AtomicReference<String> posted = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort() when the host string is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads the whole request body; read returns -1 at the end of the stream, and the ">
            // 0" test stops on that too.
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            // Path and body are joined by a single space, so the startsWith check below pins the
            // exact path and the contains check looks only inside the JSON body.
            posted.set(exchange.getRequestURI().getPath() + " " + bytes.toString("UTF-8"));
            byte[] body = "{\"returnCode\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String saved = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        final AtomicReference<LoginResultStatus> result = new AtomicReference<>();
        try {
            LoginLogoutByTicketSM service = new LoginLogoutByTicketSM();
            service.setTicket("T-1");
            Map<String, Object> params = service.getParams();
            assertEquals("T-1", params.get("ticket"));
            // The ticket must be a top-level parameter and must not sit nested under a "params"
            // key.
            assertFalse(params.containsKey("params"));

            service.sendRequest(new LoginHttpServiceManager.CallBack<LoginResultStatus>() {
                @Override public void onSuccess(LoginResultStatus response) { result.set(response); }
                // A failure stores an empty status, so the loop stops at once and the message
                // assertion fails instead of waiting out the timeout.
                @Override public void onFailed() { result.set(new LoginResultStatus()); }
            });
            // Runs at most 100 rounds of 50 ms, about 5 seconds; each idle runs whatever has been
            // queued on the paused main looper.
            for (int i = 0; i < 100 && result.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            CTHTTPClient.serverHost = saved;
            server.stop(0);
        }
        assertEquals("ok", result.get().message);
        assertTrue(posted.get().startsWith("/restapi/soa2/13191/logoutByTicket "));
        assertTrue(posted.get().contains("\"ticket\":\"T-1\""));
    }
}
