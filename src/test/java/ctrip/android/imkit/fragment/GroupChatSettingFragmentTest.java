/*
 * Tests GroupChatSettingFragment hosted in a ChatActivity over conversations inserted directly
 * into CTChatConversationDbStore. Each test initialises the SDK, inserts a group conversation,
 * attaches the page with commitNow and calls onResume by hand. The tests then check the shown
 * title, the do-not-disturb switch written back to the store, leaving through a local HttpServer,
 * and the nickname row. tearDown deletes the conversations of the first and third tests.
 */
package ctrip.android.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;

/** The group settings page over the stored conversation: its name, the do-not-disturb switch kept in the store, leaving. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingFragmentTest {

    @After
    public void tearDown() {
        // group8 is not deleted here; the leaving test expects the page itself to remove it.
        CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId("group7");
        CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId("group9");
    }

    @Test
    public void showsTheGroupAndStoresDoNotDisturb() {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId("group7");
        conversation.setType("groupchat");
        conversation.setTitle("Trip group");
        // The page reads this stored conversation, so it must be inserted before the page is made.
        CTChatConversationDbStore.instance().insertConversation(conversation);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        GroupChatSettingFragment fragment = GroupChatSettingFragment.newInstance("group7");
        // commitNow attaches the fragment synchronously, so getView is not null on the following
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onResume();

        assertEquals("Trip group", ((TextView) fragment.getView().findViewById(R.id.tv_group_name)).getText().toString());
        Switch block = fragment.getView().findViewById(R.id.sc_message_block);
        // A newly inserted conversation starts with do-not-disturb off.
        assertFalse(block.isChecked());

        // Each click toggles the switch and writes the flag to the store at once, read back
        // without idling: off, then on, then off again.
        block.performClick();
        assertTrue(CTChatConversationDbStore.instance().conversationForId("group7").getIsBlock());
        block.performClick();
        assertFalse(CTChatConversationDbStore.instance().conversationForId("group7").getIsBlock());
    }

    @Test
    public void leavingTheGroupAsksTheChatServerThenDropsTheConversation() throws Exception {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId("group8");
        conversation.setType("groupchat");
        conversation.setTitle("Ski group");
        CTChatConversationDbStore.instance().insertConversation(conversation);
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port. Each request's path and body is recorded so
        // the quitGroup call can be checked.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // the acknowledgement sits under the (blank) keys IMLibUtil.isSoaAckSuccess reads
            byte[] out = "{\"\":{\"\":\"\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        String oldHost = CTHTTPClient.serverHost;
        // Points CTHTTPClient at the local server for the rest of this test.
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
            GroupChatSettingFragment settings = GroupChatSettingFragment.newInstance("group8");
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
            settings.onResume();

            // leaving: the server is asked, then the group's conversation is dropped
            settings.getView().findViewById(R.id.btn_exit_group).performClick();
            // Polls up to 200 times, sleeping 25 ms before each idle so the network thread can
            // post its result, until the conversation is gone.
            for (int i = 0; i < 200 && CTChatConversationDbStore.instance().conversationForId("group8") != null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The first request recorded must be the quit call naming the group.
            assertTrue(asked.get(0), asked.get(0).contains("quitGroup") && asked.get(0).contains("group8"));
            assertNull(CTChatConversationDbStore.instance().conversationForId("group8"));
        } finally {
            // Restores the host and stops the server even when an assert fails.
            CTHTTPClient.serverHost = oldHost;
            server.stop(0);
        }
    }

    @Test
    public void theNicknameRowOpensTheNicknamePageWhichStopsOnItsBlankedColour() throws Exception {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId("group9");
        conversation.setType("groupchat");
        conversation.setTitle("Hiking group");
        CTChatConversationDbStore.instance().insertConversation(conversation);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        GroupChatSettingFragment settings = GroupChatSettingFragment.newInstance("group9");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        settings.onResume();

        // the nickname row opens EditNickNameFragment, whose onCreateView stops on a blanked colour (Color.parseColor(""))
        settings.getView().findViewById(R.id.group_setting_nick_name_layout).performClick();
        try {
            // Idling runs the transaction the click posted. If no exception occurs, the page was
            // made and the test fails.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the nickname page was made");
        } catch (StringIndexOutOfBoundsException stop) {
            // Walks the stack to the parseColor frame. The frame after it, its caller, must be
            // EditNickNameFragment.onCreateView, which pins the failure to the nickname page.
            StackTraceElement[] at = stop.getStackTrace();
            int i = 0;
            while (!at[i].getMethodName().equals("parseColor")) {
                i++;
            }
            assertEquals(EditNickNameFragment.class.getName() + ".onCreateView", at[i + 1].getClassName() + "." + at[i + 1].getMethodName());
        }
    }
}
