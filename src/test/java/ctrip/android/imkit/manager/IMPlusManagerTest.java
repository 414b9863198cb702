/*
 * Starts a customer-service chat against a local HTTP server whose JSON reply decides the outcome.
 * The reply is set in the volatile answer field before each start. setUp initialises the SDK,
 * starts the server on a free port and points the HTTP client's static host at it; tearDown
 * restores the host and app id. start builds a list model, calls startChatForCov and polls the
 * main looper until the callback reports. It then drains every recorded start intent and keeps the
 * last one that is not the loading dialog. One test runs three replies in turn: a group, code 301
 * and code 500.
 */
package ctrip.android.imkit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imkit.ai.ExclusiveAgentSelectActivity;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.business.controller.BusinessCommonParameter;

/**
 * A customer-service chat is started with the chat service (here a server on this machine), whose answer
 * decides what opens: the chat of the group it names, the choice of an exclusive agent (code 301), or nothing
 * for a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class IMPlusManagerTest {
    private HttpServer server;
    private String oldHost;
    /**
     * Volatile because the server's handler reads it on the server's own thread while the test
     * thread rewrites it between starts.
     */
    private volatile String answer;

    private String oldAppId;

    @Before
    public void setUp() throws Exception {
        oldAppId = BusinessCommonParameter.APPID;
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        // Port 0 lets the system choose a free port, which is read back when the host URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same reply, so one answer string serves every request a start makes.
        server.createContext("/", exchange -> {
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the UTF-8 byte count, not the character count, so the client
            // reads the whole body.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // The host is a static shared by all HTTP calls, so it is saved here and restored in
        // tearDown.
        oldHost = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        CTHTTPClient.serverHost = oldHost;
        server.stop(0);
        BusinessCommonParameter.APPID = oldAppId;
    }

    /** Starts the chat of the list's conversation and gives the result and the page opened after the loading page. */
    private Object[] start(Application app) throws InterruptedException {
        ChatListModel model = new ChatListModel();
        model.setPartnerId("g55");
        model.setConversationBizType(1330);
        AtomicReference<IMResultCallBack.ErrorCode> result = new AtomicReference<>();
        IMPlusManager.startChatForCov(app, model, 1, (errorCode, response, e) -> result.set(errorCode));
        // Polls up to 400 times with 25 ms sleeps, about ten seconds. Each round idles the main
        // looper so callbacks posted to it can run and set the result.
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs anything posted after the callback, such as the start of the chosen
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = null;
        // Draining the whole queue also clears intents from this start, so the next start in the
        // same test begins with an empty queue; page stays null when only the loading page opened.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (!next.getComponent().getClassName().endsWith("LoadingDialogActivity")) {
                page = next;
            }
        }
        return new Object[]{result.get(), page};
    }

    @Test
    public void theServiceAnswerDecidesWhatOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Status code 0 with a group leads to a SUCCESS result and a ChatActivity intent whose
        // page extra names CUSTOM_AI.
        answer = "{\"status\":{\"code\":0},\"group\":{\"id\":\"g55\",\"name\":\"Service\"},\"session\":{\"sid\":\"s1\",\"status\":2}}";
        Object[] got = start(app);
        assertEquals(IMResultCallBack.ErrorCode.SUCCESS, got[0]);
        Intent chat = (Intent) got[1];
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ChatActivity.PAGE.CUSTOM_AI.name(), chat.getStringExtra(ChatActivity.EXTRA_PAGE));

        answer = "{\"status\":{\"code\":301}}";
        got = start(app);
        assertEquals(IMResultCallBack.ErrorCode.SUCCESS, got[0]);
        assertEquals(ExclusiveAgentSelectActivity.class.getName(), ((Intent) got[1]).getComponent().getClassName());

        // Code 500 must report FAILED and open nothing beyond the loading page, so page is null.
        answer = "{\"status\":{\"code\":500}}";
        got = start(app);
        assertEquals(IMResultCallBack.ErrorCode.FAILED, got[0]);
        assertNull(got[1]);
    }
}
