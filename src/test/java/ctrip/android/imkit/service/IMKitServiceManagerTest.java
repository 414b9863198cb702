/*
 * Checks the chat service calls made through IMHttpClientManager against a local HTTP server whose
 * reply body is set per test. setUp initialises the SDK, starts the server on a free port and
 * points the HTTP client's static host at it; tearDown restores the host and stops the server.
 * Each test issues one service call, stores the callback's error code and payload in an
 * AtomicReference, and uses await to poll the main looper until the callback has fired. One test
 * checks that an acknowledged answer yields parsed status models. The other checks that an answer
 * lacking the acknowledgement fails with no payload.
 */
package ctrip.android.imkit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.viewmodel.ChatOPStatusModel;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;

/** The chat's service calls go through IMHttpClientManager to the chat server (here a server on this machine). */
@RunWith(RobolectricTestRunner.class)
public class IMKitServiceManagerTest {
    private HttpServer server;
    /**
     * Read by the server's handler thread for each request and set by the test before it makes its
     * call.
     */
    private String answer;
    private String oldHost;

    @Before
    public void setUp() throws Exception {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        // Port 0 lets the system choose a free port, which is read back to build the host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count of the body, so the client reads the whole reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The host is a static shared by every HTTP call, so the old value is kept for tearDown.
        oldHost = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        CTHTTPClient.serverHost = oldHost;
        server.stop(0);
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper each
     * round so the posted callback can run. It returns null if the callback never fired.
     */
    private static <T> Object[] await(AtomicReference<Object[]> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void opStatusListIsReadFromAnAcknowledgedAnswer() throws Exception {
        // the answer's acknowledgement sits under the (blank) keys IMLibUtil.isSoaAckSuccess reads
        answer = "{\"\":{\"\":\"\"},\"statusList\":[{\"partnerId\":\"agent1\",\"status\":{\"status\":\"ONLINE\",\"identity\":\"HTL\"}},"
                + "{\"partnerId\":\"agent2\"}]}";
        AtomicReference<Object[]> result = new AtomicReference<>();
        IMKitServiceManager.getAllOPStatus(new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object models, Exception exception) {
                // The error code and payload are stored together so await has one non-null value
                // to wait for.
                result.set(new Object[]{errorCode, models});
            }
        });
        Object[] got = await(result);
        assertEquals(IMResultCallBack.ErrorCode.SUCCESS, got[0]);
        // the partner without a status is left out
        List<ChatOPStatusModel> models = (List<ChatOPStatusModel>) got[1];
        // Two partners arrive but only agent1 carries a status block, so the list has one model.
        assertEquals(1, models.size());
        assertEquals("agent1", models.get(0).getPartnerID());
    }

    @Test
    public void anAnswerWithoutAcknowledgementFails() throws Exception {
        // The body parses but lacks the acknowledgement keys, so the call must report FAILED with
        // a null list even though HTTP answered 200.
        answer = "{\"statusList\":[]}";
        AtomicReference<Object[]> result = new AtomicReference<>();
        IMKitServiceManager.getRecNickName(3, (errorCode, list, exception) -> result.set(new Object[]{errorCode, list}));
        Object[] got = await(result);
        assertEquals(IMResultCallBack.ErrorCode.FAILED, got[0]);
        assertNull(got[1]);
    }
}
