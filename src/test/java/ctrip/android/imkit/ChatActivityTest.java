/*
 * Robolectric tests that drive the chat host activity end to end against a local HTTP server that
 * answers every request with the same JSON. setUp sets the shared statics the chat code reads (app
 * id, bubble width, HTTP host), starts the SDK and the server, and tearDown restores them. The
 * server handler records each request's path and body, which tests read back to check which
 * endpoints were called and in what order. The open helper registers every opened chat id and
 * activity so tearDown can detach the pages and delete the stored conversations. Tests poll the
 * message database between idles of the main looper, because sends finish on other threads and
 * post their results back.
 */
package ctrip.android.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.fragment.GroupChatFragment;
import ctrip.android.imkit.fragment.ShareListFragment;
import ctrip.android.imkit.fragment.SingleChatFragment;
import ctrip.android.imkit.location.LocChooseActivity;
import ctrip.android.imkit.location.LocShowActivity;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.viewmodel.IMLocationParams;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionChooseImageEvent;
import ctrip.android.imkit.viewmodel.events.ActionFileChooseEvent;
import ctrip.android.imkit.viewmodel.events.ActionForwardMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageEvent;
import ctrip.android.imkit.viewmodel.events.ChatFileMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.SendLocationParamsEvent;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.chat.BaseChatUserMessageHolder;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imkit.widget.emoji.GifEmotionFragment;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import com.zt.base.helper.CtripLoginHelper;

/**
 * The chat host opens a conversation from the list (one-to-one or group) on its chat page; text typed and sent
 * there goes through the page's presenter and the chat SDK to the chat server (a server on this machine), is
 * stored as sent and shown in the page's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Started fresh for each test on a free port and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Saved so tearDown can put back the static host that every later test also reads.
     */
    private String oldHost;
    // server ids stay unique across the tests: the chat database outlives one test
    private static final AtomicInteger ids = new AtomicInteger();
    /**
     * Request paths in arrival order; a copy-on-write list because the server's thread adds to it
     * while the test thread reads it.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * UTF-8 request bodies, index-aligned with paths because the same handler call adds to both.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Conversation ids whose stored conversation and messages tearDown deletes.
     */
    private final List<String> chats = new CopyOnWriteArrayList<>();
    /**
     * Every activity built by open; tearDown detaches their chat pages.
     */
    private final List<ChatActivity> opened = new CopyOnWriteArrayList<>();
    private String oldAppId;
    private int oldHolderWidth;

    /**
     * The app id is set before INIT_SDK runs, so the SDK starts with this id rather than whatever
     * an earlier test left.
     */
    @Before
    public void setUp() throws Exception {
        // the app starts the chat SDK through its chat bus object, with the app's id
        oldAppId = BusinessCommonParameter.APPID;
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        // the bubbles' width comes from the screen's, which DensityUtils asks a blanked service name for
        oldHolderWidth = BaseChatUserMessageHolder.holderWidth;
        // A fixed width for message bubbles; the tests also lay their lists out 600 pixels wide.
        BaseChatUserMessageHolder.holderWidth = 600;
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single context on "/" catches every path, so uploads, sends and recalls all get the
        // same answer.
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // an upload's answer is the file's url; the send answer's acknowledgement sits under the (blank) keys
            // IMLibUtil.isSoaAckSuccess reads
            byte[] out = ("{\"url\":\"http://127.0.0.1/files/" + ids.get() + "\",\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"page-srv-" + ids.incrementAndGet() + "\",\"msgCreateTime\":\"2000\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The string above reads the counter before incrementing it: with the counter at 4, a
            // request gets a file url ending /files/4, a server id page-srv-5, and leaves the
            // counter at 5.
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length given here must match the bytes written next, or the exchange does not
            // complete properly.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            // Closing ends the exchange; without it the SDK's request would wait for more of the
            // answer.
            exchange.close();
        });
        server.start();
        oldHost = CTHTTPClient.serverHost;
        // Points the SDK's HTTP client at the local server; the port is only known after the
        // server is bound.
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        CTHTTPClient.serverHost = oldHost;
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
        BusinessCommonParameter.APPID = oldAppId;
        BaseChatUserMessageHolder.holderWidth = oldHolderWidth;
        // the pages are not stopped (their stop makes the voice player, which fails on a blanked service name):
        // they let go of the chat's event bus and listeners as their onDestroyView does
        for (ChatActivity activity : opened) {
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof ctrip.android.imkit.fragment.BaseChatFragment) {
                    page.onDestroyView();
                }
            }
        }
        // Removes each conversation this test touched, so later tests start from an empty chat.
        for (String chat : chats) {
            CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId(chat);
        }
        // Clears both the app's signed-in user and the chat login, so no test inherits a signed-in
        // account.
        LoginManager.setUserModel(null);
        IMLoginManager.instance().login(null);
        // the list pages opened the chat's start with their host, which they are not closed to let go of
        ctrip.android.imkit.manager.ChatDetailStartManager.instance(RuntimeEnvironment.getApplication()).clean();
    }

    /**
     * Opens a chat with business type 0.
     */
    private ChatActivity open(String chatId, ConversationType type) {
        return open(chatId, type, 0);
    }

    /**
     * Records the chat id before anything can fail, so tearDown still deletes it;
     * startChatDetailFromCov only records an intent under Robolectric, so the activity is built
     * from that intent and taken through setup (create, start, resume, visible).
     */
    private ChatActivity open(String chatId, ConversationType type, int bizType) {
        Application app = RuntimeEnvironment.getApplication();
        chats.add(chatId);
        ChatActivity.startChatDetailFromCov(app, chatId, "title", bizType, type, 0);
        // Pops the intent that startChatDetailFromCov just recorded.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /**
     * Types the text, presses send, then polls the newest stored message of the chat until it is
     * SENT, at most 400 rounds of 25 ms (about 10 seconds).
     */
    private static IMMessage sendText(ChatActivity activity, String chatId, String text) throws InterruptedException {
        EditText input = activity.findViewById(R.id.chat_input);
        input.setText(text);
        activity.findViewById(R.id.chat_send).performClick();
        // Returns whatever was last read, which may be null or not yet SENT when the poll runs
        // out; callers assert on it.
        IMMessage stored = null;
        for (int i = 0; i < 400; i++) {
            // Idling runs callbacks the network thread posted to the main thread, without which
            // the stored status would not advance.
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
        // A one-to-one chat opens its page as the host's first fragment.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.getClass().getName(), page instanceof SingleChatFragment);

        IMMessage stored = sendText(activity, "partner31", "hello");
        assertNotNull(stored);
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        assertEquals("partner31", stored.getPartnerJId());
        assertEquals("hello", ((IMTextMessage) stored.getContent()).getText());
        RecyclerView list = activity.findViewById(R.id.chat_recycler);
        // The sent message is also shown as at least one row in the page's list.
        assertTrue(list.getAdapter().getItemCount() > 0);
        // the send button reads as the app's other screens write
        assertEquals("发送", ((android.widget.TextView) activity.findViewById(R.id.chat_send)).getText().toString());
    }

    /** The app's user signs in (the login SDK keeps the user) and the app starts the chat on its list. */
    private static void signInAndStartChat(String uid, String token) {
        // Builds the login SDK's user with the given id and token and registers both bus objects
        // before asking for the chat list.
        Application app = RuntimeEnvironment.getApplication();
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = uid;
        user.authentication = token;
        LoginManager.setUserModel(user);
        Bus.register(new IMKitBusObject("imkit"));
        Bus.register(new ChatBusObject());
        // CHAT_LIST starts the chat SDK for the signed-in user and records the list host's intent.
        Bus.callData(app, IMKitBusObject.CHAT_LIST);
    }

    @Test
    public void theChatRunsAsTheSignedInUserUntilSignOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAndStartChat("u2001", "tk-2001");
        // Discards the list host's intent, so open picks up the chat page's intent rather than
        // this one.
        shadowOf(app).getNextStartedActivity();
        IMMessage sent = sendText(open("partner41", ConversationType.CHAT), "partner41", "hello");
        // The message's sender is the signed-in user's id.
        assertEquals("u2001", sent.getSenderJId());
        // The last body sent to the chat server carries the user's token under "auth".
        assertTrue(bodies.get(bodies.size() - 1), bodies.get(bodies.size() - 1).contains("\"auth\":\"tk-2001\""));

        // signed out (the chat page still open), the chat is no one's; the next user has a chat store of its own
        CtripLoginHelper.loginout();
        assertEquals("", IMSDK.getService(IMLoginService.class).currentAccount());
        signInAndStartChat("u2002", "tk-2002");
        // The second user's store has nothing for the first user's chat.
        assertNull(CTChatMessageDbStore.instance().latestMessageForConversation("partner41"));
    }

    /**
     * Feeds an incoming text message through the SDK's receive event as if the server had pushed
     * it; the time makes each call distinct, e.g. 1000 gives server id in-1000, local id in-l1000
     * and text "news 1000".
     */
    private static void receive(String chatId, String bizType, long time) {
        IMMessage message = IMMessage.obtain(chatId, ConversationType.CHAT, IMTextMessage.obtain("news " + time));
        message.setMessageId("in-" + time);
        message.setLocalId("in-l" + time);
        message.setSenderJId(chatId);
        message.setBizType(bizType);
        message.setMessageDirection(MessageDirection.RECEIVE);
        message.setSendStatus(MessageSendStatus.SENT);
        message.setReceivedStatus(ctrip.android.imlib.sdk.constant.MessageReceivedStatus.UNREAD);
        message.setReceivedTime(time);
        message.setSentTime(time);
        IMChatManager.instance().triggerMessageReceiveEvent(message);
    }

    /**
     * Builds a list host from the intent; its first fragment's view is the list, which is measured
     * and laid out by hand because Robolectric does not, and an unlaid-out list has no child views
     * to count.
     */
    private static RecyclerView listOf(Intent intent) {
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) host.getSupportFragmentManager().getFragments().get(0).getView();
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        return rows;
    }

    @Test
    public void theListPagesShowTheStoredConversationsNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAndStartChat("u2003", "tk-2003");
        shadowOf(app).getNextStartedActivity();
        long now = System.currentTimeMillis();
        // Business types are taken from entries 0, 1 and 2 of the SDK's chat-list type list.
        List<Integer> listed = ctrip.android.imlib.sdk.utils.Constants.CONVERSATION_BIZ_TYPE_CHAT_LIST;
        // Added by hand because receive does not go through open, which would otherwise record
        // them.
        chats.add("partner61");
        chats.add("partner62");
        // partner61's latest message is at now-1000 and partner62's at now-2000; partner63 is sent
        // afterwards, so the expected order is 63, 61, 62.
        receive("partner61", "" + listed.get(0), now - 3000);
        receive("partner62", "" + listed.get(1), now - 2000);
        receive("partner61", "" + listed.get(0), now - 1000);
        // a message sent from a chat page makes its conversation's row too
        sendText(open("partner63", ConversationType.CHAT, listed.get(2)), "partner63", "hi");

        Bus.callData(app, IMKitBusObject.CHAT_LIST);
        RecyclerView rows = listOf(shadowOf(app).getNextStartedActivity());
        // Three conversations, three rows, with no duplicate for partner61's two messages.
        assertEquals(3, rows.getChildCount());
        String[] order = {"partner63", "partner61", "partner62"};
        for (int i = 0; i < order.length; i++) {
            android.widget.TextView title = rows.getChildAt(i).findViewById(R.id.chat_list_title);
            // Each title shows the conversation id passed through StringUtil.encryptUID.
            assertEquals(StringUtil.encryptUID(order[i]), title.getText().toString());
        }
        // the tapped conversation goes to the chat's start, which takes its unread badge off
        android.view.View unread = rows.getChildAt(1).findViewById(R.id.contact_unread_cnt);
        // partner61 received two unread messages, so its badge reads 2.
        assertEquals("2", ((android.widget.TextView) unread).getText().toString());
        assertEquals(android.view.View.VISIBLE, unread.getVisibility());
        rows.getChildAt(1).performClick();
        assertEquals(android.view.View.GONE, unread.getVisibility());

        // the share list shows them all to choose from
        Bus.callData(app, IMKitBusObject.SHARE_LIST);
        // The share page lists the same three conversations.
        assertEquals(3, listOf(shadowOf(app).getNextStartedActivity()).getChildCount());
    }

    @Test
    public void aRecreatedListPageShowsItsListAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity.startList(app, ChatActivity.PAGE.CHAT_LIST);
        // The controller is kept so the host can be recreated.
        org.robolectric.android.controller.ActivityController<ChatActivity> host =
                Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // a rotation recreates the host; the restored list is put in the new host's container, not left out
        host.recreate();
        // After recreate, get returns the new host, whose first fragment is the restored list
        // page.
        android.view.View list = host.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(list instanceof RecyclerView);
        assertNotNull(list.getParent());
    }

    @Test
    public void theEmotionButtonOpensTheGifPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the emotions are not on the device yet (their folder, under a blanked name, is the app's own: it goes)
        java.nio.file.Path folder = new java.io.File(ctrip.android.imkit.widget.emoji.EmoUtils.getEmotionZipPath("")).toPath();
        // Files.walk yields each folder before its contents, so the reverse order deletes files
        // before the folders that hold them.
        if (java.nio.file.Files.exists(folder)) {
            try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(folder)) {
                all.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // Opens the more panel and clicks the child whose label equals the emotion string; every
        // child of the panel is read as a TextView.
        ChatActivity activity = open("partner37", ConversationType.CHAT);
        activity.findViewById(R.id.chat_more).performClick();
        String emotion = app.getString(R.string.imkit_chat_input_more_emotion);
        android.view.ViewGroup panel = activity.findViewById(R.id.chat_extend_toolview);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (emotion.contentEquals(((android.widget.TextView) panel.getChildAt(i)).getText())) {
                panel.getChildAt(i).performClick();
            }
        }
        // Runs the fragment transaction the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        GifEmotionFragment gifs = null;
        // Searches the chat page's child fragments for the GIF panel, keeping the last one found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            gifs = f instanceof GifEmotionFragment ? (GifEmotionFragment) f : gifs;
        }
        assertNotNull(gifs);
        assertTrue(gifs.getView().isShown());
        // With the emotions folder gone, the panel shows its download button.
        assertTrue(gifs.getView().findViewById(R.id.emotion_download).isShown());
    }

    @Test
    public void aGroupChatOpensOnTheGroupPage() throws Exception {
        ChatActivity activity = open("group31", ConversationType.GROUP_CHAT);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        // A group chat opens the group page rather than the one-to-one page.
        assertTrue(page.getClass().getName(), page instanceof GroupChatFragment);

        IMMessage stored = sendText(activity, "group31", "hi all");
        assertNotNull(stored);
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        // The stored message keeps the group conversation type.
        assertEquals(ConversationType.GROUP_CHAT, stored.getConversationType());
    }

    @Test
    public void ownMessagesAreRecalledAndForwarded() throws Exception {
        ChatActivity activity = open("partner32", ConversationType.CHAT);
        IMMessage sent = sendText(activity, "partner32", "oops");
        // the bubble's "recall": the chat server is asked, then the stored message is marked as recalled by me
        EventBusManager.post(new ActionRecallMessageEvent(sent));
        IMMessage recalled = null;
        // Polls by server id up to 200 rounds of 25 ms until the message reaches SELF_REVOKE.
        for (int i = 0; i < 200 && (recalled == null || recalled.getSendStatus() != MessageSendStatus.SELF_REVOKE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            recalled = CTChatMessageDbStore.instance().messageForId(sent.getMessageId());
        }
        // The first path of this test is the send; the recall path is derived from it by swapping
        // sendMessage for recallMessage, so both go to the same base path.
        assertTrue(paths.contains(paths.get(0).replace("sendMessage", "recallMessage")));
        assertEquals(MessageSendStatus.SELF_REVOKE, recalled.getSendStatus());
        // its "forward" opens the share list over the chat
        EventBusManager.post(new ActionForwardMessageEvent(sent));
        shadowOf(Looper.getMainLooper()).idle();
        boolean shareShown = false;
        // The forward shows the share page as one of the host's fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shareShown |= f instanceof ShareListFragment;
        }
        assertTrue(shareShown);
    }

    @Test
    public void placeAndFileMessagesOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity activity = open("partner33", ConversationType.CHAT);
        // the "more" panel's place button opens the place chooser for a result
        activity.findViewById(R.id.chat_more).performClick();
        String place = app.getString(R.string.imkit_chat_input_more_location);
        android.view.ViewGroup panel = activity.findViewById(R.id.chat_extend_toolview);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (place.contentEquals(((android.widget.TextView) panel.getChildAt(i)).getText())) {
                panel.getChildAt(i).performClick();
            }
        }
        // The place chooser is started for a result, not as a plain activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(ChatMessageInputBar.REQUEST_CODE_LOCATION, chooser.requestCode);
        // Building the chooser checks that it starts with the intent the page made.
        assertNotNull(Robolectric.buildActivity(LocChooseActivity.class, chooser.intent).setup().get());

        // a received place shows as a place bubble; its picture tapped shows the place
        IMMessage received = IMMessage.obtain("partner33", ConversationType.CHAT,
                IMLocationMessage.obtain(121.47, 31.23, "", "People's Square", "China"));
        // The received place message gets its own ids, sender and times, like a pushed message.
        received.setMessageId("loc-1");
        received.setLocalId("loc-l1");
        received.setSenderJId("partner33");
        received.setMessageDirection(MessageDirection.RECEIVE);
        received.setSendStatus(MessageSendStatus.SENT);
        received.setReceivedStatus(ctrip.android.imlib.sdk.constant.MessageReceivedStatus.UNREAD);
        received.setReceivedTime(System.currentTimeMillis());
        received.setSentTime(System.currentTimeMillis());
        IMChatManager.instance().triggerMessageReceiveEvent(received);
        RecyclerView list = activity.findViewById(R.id.chat_recycler);
        android.view.View image = null;
        // Polls until the place bubble's picture exists, laying the list out each round because
        // rows only get views once laid out.
        for (int i = 0; i < 200 && image == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 600, 2000);
            image = list.findViewById(R.id.chat_location_image);
            Thread.sleep(25);
        }
        assertNotNull(image);
        image.performClick();
        // Tapping the picture starts the place page, which is built to check it starts with that
        // intent.
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(LocShowActivity.class.getName(), show.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LocShowActivity.class, show).setup().get());

        // a file message tapped (the event its bubble posts) opens the file's preview with the message's file
        IMFileMessage file = new IMFileMessage();
        file.setFileName("plan.pdf");
        file.setFileSize(2048);
        file.setFileUrl("http://127.0.0.1/plan.pdf");
        IMMessage fileMessage = IMMessage.obtain("partner33", ConversationType.CHAT, file);
        fileMessage.setMessageId("file-1");
        EventBusManager.post(new ChatFileMessageClickEvent(ImkitChatMessage.parse(fileMessage), false));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals("plan.pdf", preview.getStringExtra(FilePreviewActivity.FILE_NAME));
        assertEquals("file-1", preview.getStringExtra(FilePreviewActivity.MSG_ID));
        FilePreviewActivity page = Robolectric.buildActivity(FilePreviewActivity.class, preview).setup().get();
        // The preview's content view is read by position: its first child shows the file name and
        // its third child is enabled.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("plan.pdf", ((android.widget.TextView) content.getChildAt(0)).getText().toString());
        assertTrue(content.getChildAt(2).isEnabled());
    }

    @Test
    public void aPickedPictureAndAChosenPlaceAreSent() throws Exception {
        ChatActivity activity = open("partner34", ConversationType.CHAT);
        // A 40 by 30 JPEG in the cache folder serves as the picked picture.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the album hands the picked pictures to the page (ActionChooseImageEvent)
        EventBusManager.post(new ActionChooseImageEvent(java.util.Collections.singletonList(picture.getPath())));
        IMMessage stored = null;
        // Polls the newest message of the chat until it is SENT, at most 400 rounds of 25 ms.
        for (int i = 0; i < 400 && (stored == null || stored.getSendStatus() != MessageSendStatus.SENT); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = CTChatMessageDbStore.instance().latestMessageForConversation("partner34");
        }
        // (the presenter marks the picture's url with a blanked prefix where "file://" would have it uploaded
        // first: the message goes out with the local path)
        assertTrue(paths.get(paths.size() - 1).endsWith("/json/sendMessage"));
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        IMImageMessage image = (IMImageMessage) stored.getContent();
        assertEquals(picture.getPath(), image.getImagePath());
        // The thumbnail width comes from the picture, 40 pixels.
        assertEquals(40, image.getThumbWidth());

        // a chosen place (the event the place chooser would post) goes out as a location message
        IMLocationParams place = new IMLocationParams();
        place.lng = 121.47;
        place.lat = 31.23;
        place.poiname = "People's Square";
        // Counts requests before posting, so the loop below waits until the place's send request
        // reaches the server.
        int sends = paths.size();
        EventBusManager.post(new SendLocationParamsEvent(place));
        for (int i = 0; i < 400 && paths.size() == sends; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // (the chat server answers every message with the same time: the place is found by its server id)
        IMMessage sentPlace = null;
        // The place's send got the last answer, whose server id used the counter's current value:
        // with the counter at 7 before the send, the answer carries page-srv-8 and ids.get()
        // returns 8.
        for (int i = 0; i < 200 && (sentPlace == null || sentPlace.getSendStatus() != MessageSendStatus.SENT); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            sentPlace = CTChatMessageDbStore.instance().messageForId("page-srv-" + ids.get());
        }
        assertEquals(MessageSendStatus.SENT, sentPlace.getSendStatus());
        assertEquals("People's Square", ((IMLocationMessage) sentPlace.getContent()).getPoiname());
    }

    /**
     * Polls the newest message of a chat until it has the given status, at most 400 rounds of 25
     * ms; the last read may still differ or be null.
     */
    private static IMMessage latest(String chatId, MessageSendStatus status) throws InterruptedException {
        IMMessage stored = null;
        for (int i = 0; i < 400 && (stored == null || stored.getSendStatus() != status); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = CTChatMessageDbStore.instance().latestMessageForConversation(chatId);
        }
        return stored;
    }

    @Test
    public void aCardGoesToTheChatServer() throws Exception {
        ChatActivity activity = open("partner35", ConversationType.CHAT);
        // no page in the app sends a card: the page's presenter is called as the page calls its other sends
        java.lang.reflect.Field field = ctrip.android.imkit.fragment.BasePresenterFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        ctrip.android.imkit.contract.ChatDetailContact.IPresenter presenter = (ctrip.android.imkit.contract.ChatDetailContact.IPresenter)
                field.get(activity.getSupportFragmentManager().getFragments().get(0));
        presenter.sendCardMessage("Riverside Hotel", "2 nights", "http://127.0.0.1/h.jpg", "http://127.0.0.1/hotel/1");
        IMMessage stored = latest("partner35", MessageSendStatus.SENT);
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        // The card goes straight to the chat server's send, with no upload first.
        assertTrue(paths.get(paths.size() - 1).endsWith("/json/sendMessage"));
        IMCardMessage card = (IMCardMessage) stored.getContent();
        assertEquals("Riverside Hotel", card.getTitle());
        assertEquals("http://127.0.0.1/hotel/1", card.getClickUrl());
    }

    @Test
    public void aChosenFileIsConfirmedUploadedAndSent() throws Exception {
        ChatActivity activity = open("partner36", ConversationType.CHAT);
        java.io.File doc = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.pdf");
        // A file of 2048 zero bytes.
        java.nio.file.Files.write(doc.toPath(), new byte[2048]);
        // the page hears the chosen file (nothing in the app opens the picker: no chat kind shows the file entrance)
        EventBusManager.post(new ActionFileChooseEvent(doc.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Accepts the confirm dialog; a second dialog appears only in some network states, so it
        // is accepted only when getLatestAlertDialog returns a different dialog.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog mobileData = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (mobileData != confirm) {
            mobileData.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // the presenter sends it as a file message: the file goes to the document upload service first, then the
        // message, with the uploaded file's url, to the chat server
        IMMessage stored = latest("partner36", MessageSendStatus.SENT);
        assertEquals(MessageSendStatus.SENT, stored.getSendStatus());
        // The upload is the first request of the test, before the message send.
        assertEquals("/file/v1/api/", paths.get(0));
        // Zero bytes decode as one character each in UTF-8, so a body of 2048 characters is the
        // file's bytes alone.
        assertEquals(2048, bodies.get(0).length());
        assertTrue(paths.get(1).endsWith("/json/sendMessage"));
        IMFileMessage file = (IMFileMessage) stored.getContent();
        assertEquals("plan.pdf", file.getFileName());
        // The file url is the one the server's upload answer gave, under the /files/ prefix.
        assertTrue(file.getFileUrl(), file.getFileUrl().startsWith("http://127.0.0.1/files/"));
    }
}
