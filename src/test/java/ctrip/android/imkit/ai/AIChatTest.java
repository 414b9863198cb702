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
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.business.controller.BusinessCommonParameter;

/**
 * A customer-service chat started with the chat service (a server on this machine) opens on its business's page;
 * a question typed there goes to the service's robot while the robot serves, and as a message of the group while
 * an agent serves; a chat opened on a new order shows it and tells the robot, once per order.
 */
@RunWith(RobolectricTestRunner.class)
public class AIChatTest {
    private HttpServer server;
    private String oldHost;
    private final List<String> posted = new CopyOnWriteArrayList<>();
    /** The chat's mode the service reports: up to 2 the robot serves, above an agent. */
    private volatile int mode = 2;
    private volatile String group;
    private volatile int bizType = 1330;
    /** The order the service's start answer carries (json), or null. */
    private volatile String order;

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
                    ? "{\"status\":{\"code\":0},\"group\":{\"id\":\"" + group + "\",\"name\":\"Service\"},\"session\":{\"sid\":\"s1\",\"status\":" + mode + "}"
                            + (order == null ? "" : ",\"item\":" + order) + "}"
                    : path.endsWith("/checkChatStatus") ? "{\"status\":{\"code\":0},\"mode\":" + mode + "}"
                    // the send answer's acknowledgement sits under the (blank) keys IMLibUtil.isSoaAckSuccess reads
                    : "{\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"ai-" + posted.size() + "\",\"msgCreateTime\":\"2000\"}";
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

    /** Starts the service chat of the group as the chat list does and opens the page the answer leads to. */
    private ChatActivity startAndOpen(String groupId) throws Exception {
        group = groupId;
        Application app = RuntimeEnvironment.getApplication();
        ChatListModel model = new ChatListModel();
        model.setPartnerId(groupId);
        model.setConversationBizType(bizType);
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
        return Robolectric.buildActivity(ChatActivity.class, page).setup().get();
    }

    /** Types and sends the text; gives the request that carried it. */
    private String ask(ChatActivity activity, String text) throws InterruptedException {
        EditText input = activity.findViewById(R.id.chat_input);
        input.setText(text);
        activity.findViewById(R.id.chat_send).performClick();
        for (int i = 0; i < 200; i++) {
            idle(1);
            for (String p : posted) {
                if (p.contains(text) && !p.contains("/startChat")) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void aStartedServiceChatOpensAndAsksTheRobot() throws Exception {
        ChatActivity activity = startAndOpen("55501");
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(chat.getClass().getName(), chat instanceof CommonAIFragment);

        String asked = ask(activity, "where is my order");
        assertNotNull(String.valueOf(posted), asked);
        assertTrue(asked, asked.contains("/sendRobotMessage"));
        IMMessage stored = CTChatMessageDbStore.instance().latestMessageForConversation("55501");
        assertNotNull(stored);
        assertEquals("55501", stored.getPartnerJId());
    }

    @Test
    public void whileAnAgentServesTextGoesToTheGroup() throws Exception {
        mode = 3;
        ChatActivity activity = startAndOpen("55502");
        String asked = ask(activity, "please change my seat");
        assertNotNull(String.valueOf(posted), asked);
        assertTrue(asked, asked.contains("/sendMessage") && asked.contains("55502"));
    }

    @Test
    public void aChatOpenedOnANewOrderTellsItOnce() throws Exception {
        bizType = 1105; // a tour guide's chat
        order = "{\"orderID\":\"9001\",\"title\":\"Order 9001\",\"desp1\":\"Day one\"}";
        ChatActivity activity = startAndOpen("55503");
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(chat.getClass().getName(), chat instanceof TourAIFragment);
        idle(20);
        assertEquals(String.valueOf(posted), 1, told("Order 9001"));
        boolean tip = false;
        for (IMMessage m : CTChatMessageDbStore.instance().allMessagesForConversation("55503")) {
            tip |= m.getContent() instanceof IMCustomSysMessage
                    && ((IMCustomSysMessage) m.getContent()).getTitle().contains("Day one");
        }
        assertTrue(tip);

        startAndOpen("55503");
        idle(20);
        assertEquals(String.valueOf(posted), 1, told("Order 9001"));
    }

    private int told(String text) {
        int count = 0;
        for (String p : posted) {
            if (p.contains("/sendRobotMessage") && p.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
