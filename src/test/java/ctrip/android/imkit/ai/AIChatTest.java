package ctrip.android.imkit.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.IMPlusManager;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.widget.chat.BaseChatUserMessageHolder;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.business.controller.BusinessCommonParameter;

/**
 * A customer-service chat started with the chat service (a server on this machine) opens on its business's page;
 * a question typed there goes to the service's robot as the customer's message of the group.
 */
@RunWith(RobolectricTestRunner.class)
public class AIChatTest {
    private HttpServer server;
    private String oldHost;
    private final List<String> posted = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = body.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            posted.add(path + " " + in.toString("UTF-8"));
            String answer = path.endsWith("/startChat")
                    ? "{\"status\":{\"code\":0},\"group\":{\"id\":\"55501\",\"name\":\"Service\"},\"session\":{\"sid\":\"s1\",\"status\":2}}"
                    : "{\"status\":{\"code\":0},\"msgId\":\"ai-1\"}";
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        oldHost = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        CTHTTPClient.serverHost = oldHost;
        server.stop(0);
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void aStartedServiceChatOpensAndAsksTheRobot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatListModel model = new ChatListModel();
        model.setPartnerId("55501");
        model.setConversationBizType(1330);
        AtomicReference<IMResultCallBack.ErrorCode> result = new AtomicReference<>();
        IMPlusManager.startChatForCov(app, model, 1, (errorCode, response, e) -> result.set(errorCode));
        for (int i = 0; i < 200 && result.get() == null; i++) {
            idle(1);
        }
        idle(2);
        Intent page = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(ChatActivity.class.getName())) {
                page = next;
            }
        }
        assertNotNull(page);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, page).setup().get();
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(chat.getClass().getName(), chat instanceof CommonAIFragment);

        EditText input = activity.findViewById(R.id.chat_input);
        input.setText("where is my order");
        activity.findViewById(R.id.chat_send).performClick();
        String asked = null;
        for (int i = 0; i < 200 && asked == null; i++) {
            idle(1);
            for (String p : posted) {
                if (p.contains("where is my order") && p.contains("/sendRobotMessage")) {
                    asked = p;
                }
            }
        }
        assertNotNull(String.valueOf(posted), asked);
        IMMessage stored = CTChatMessageDbStore.instance().latestMessageForConversation("55501");
        assertNotNull(stored);
        assertEquals("55501", stored.getPartnerJId());
    }
}
