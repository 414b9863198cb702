package ctrip.android.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.fragment.GroupChatFragment;
import ctrip.android.imkit.fragment.SingleChatFragment;
import ctrip.android.imkit.widget.chat.BaseChatUserMessageHolder;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

/**
 * The chat host opens a conversation from the list (one-to-one or group) on its chat page; text typed and sent
 * there goes through the page's presenter and the chat SDK to the chat server (a server on this machine), is
 * stored as sent and shown in the page's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private HttpServer server;
    private String oldHost;
    private final AtomicInteger ids = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // the app starts the chat SDK through its chat bus object, with the app's id
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        // the bubbles' width comes from the screen's, which DensityUtils asks a blanked service name for
        BaseChatUserMessageHolder.holderWidth = 600;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the send answer's acknowledgement sits under the (blank) keys IMLibUtil.isSoaAckSuccess reads
            byte[] out = ("{\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"page-srv-" + ids.incrementAndGet() + "\",\"msgCreateTime\":\"2000\"}")
                    .getBytes(StandardCharsets.UTF_8);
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

    private ChatActivity open(String chatId, ConversationType type) {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity.startChatDetailFromCov(app, chatId, "title", 0, type, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static IMMessage sendText(ChatActivity activity, String chatId, String text) throws InterruptedException {
        EditText input = activity.findViewById(R.id.chat_input);
        input.setText(text);
        activity.findViewById(R.id.chat_send).performClick();
        IMMessage stored = null;
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            stored = CTChatMessageDbStore.instance().latestMessageForConversation(chatId);
            if (stored != null && stored.getSendStatus() == MessageSendStatus.SENT) {
                break;
            }
            Thread.sleep(25);
        }
        return stored;
    }

    @Test
    public void aOneToOneChatOpensAndSendsText() throws Exception {
        ChatActivity activity = open("partner31", ConversationType.CHAT);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.getClass().getName(), page instanceof SingleChatFragment);

        IMMessage stored = sendText(activity, "partner31", "hello");
        assertNotNull(stored);
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        assertEquals("partner31", stored.getPartnerJId());
        assertEquals("hello", ((IMTextMessage) stored.getContent()).getText());
        RecyclerView list = activity.findViewById(R.id.chat_recycler);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aGroupChatOpensOnTheGroupPage() throws Exception {
        ChatActivity activity = open("group31", ConversationType.GROUP_CHAT);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.getClass().getName(), page instanceof GroupChatFragment);

        IMMessage stored = sendText(activity, "group31", "hi all");
        assertNotNull(stored);
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        assertEquals(ConversationType.GROUP_CHAT, stored.getConversationType());
    }
}
