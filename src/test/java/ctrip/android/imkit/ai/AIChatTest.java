/*
 * Drives the chat pages end to end under Robolectric against a local com.sun HttpServer that
 * CTHTTPClient.serverHost points at during each test. The server records each request's path and
 * body in posted. It answers startChat, checkChatStatus and every other path with canned JSON
 * built from the volatile fields mode, group, bizType and order, which each test sets before
 * opening. startAndOpen starts the chat through IMPlusManager, waits for its callback and builds
 * the ChatActivity it launched. ask, asked and told then search posted for the requests the page
 * made. setUp and tearDown save and restore the static host, APPID and holder width.
 */
package ctrip.android.imkit.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
import ctrip.android.imkit.fragment.EBKSettingFragment;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.IMPlusManager;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.viewmodel.events.AIChatMoreQEvent;
import ctrip.android.imkit.viewmodel.events.ActionRespondeChatApply;
import ctrip.android.imkit.widget.chat.BaseChatUserMessageHolder;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.ai.EBKRespondAPI;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;

/**
 * A customer-service chat started with the chat service (a server on this machine) opens on its business's page;
 * a question typed there goes to the service's robot while the robot serves, and as a message of the group while
 * an agent serves; a chat opened on a new order shows it and tells the robot, once per order.
 */
@RunWith(RobolectricTestRunner.class)
public class AIChatTest {
    private HttpServer server;
    private String oldHost;
    /**
     * Holds every request as "path body". The server's thread writes it while the test thread
     * reads it, hence the copy-on-write list.
     */
    private final List<String> posted = new CopyOnWriteArrayList<>();
    /** The chat's mode the service reports: up to 2 the robot serves, above an agent. */
    private volatile int mode = 2;
    /**
     * The group id that the startChat answer echoes. startAndOpen sets it, and tearDown uses it to
     * delete the stored conversation.
     */
    private volatile String group;
    /**
     * The business type that startAndOpen puts on the chat model. In these tests it picks the
     * page: 1330 gives CommonAIFragment, 1105 TourAIFragment, 1325 FlightAIFragment, 1302
     * TrainAIFragment, 1356 EBKAIFragment and 1357 EBKReverseFragment.
     */
    private volatile int bizType = 1330;
    /** The order the service's start answer carries (json), or null. */
    private volatile String order;
    /** While set, the service holds its answer to a robot question until it is counted down. */
    private volatile CountDownLatch holdRobotAnswers;

    /**
     * Static values overwritten in setUp, kept here so tearDown can put them back for later tests.
     */
    private String oldAppId;
    private int oldHolderWidth;
    /**
     * Every activity built by startAndOpen, so tearDown can release their chat fragments.
     */
    private final List<ChatActivity> opened = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        oldAppId = BusinessCommonParameter.APPID;
        oldHolderWidth = BaseChatUserMessageHolder.holderWidth;
        BusinessCommonParameter.APPID = "app-7";
        // Initialises the chat SDK on the Robolectric application after APPID already holds the
        // test value.
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        // Port 0 lets the system pick a free port. The actual port is read back through getAddress
        // when serverHost is built; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // Copies the request body in 4096-byte chunks until read returns no more bytes.
            for (int n; (n = body.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            posted.add(path + " " + in.toString("UTF-8"));
            // Reads the volatile latch once, so the path check and the await use the same latch
            // even if the test replaces the field.
            CountDownLatch hold = holdRobotAnswers;
            if (hold != null && path.endsWith("/sendRobotMessage")) {
                try {
                    // Blocks this handler until the test counts down, or for at most 10 seconds. A
                    // robot question's answer is held back this way; an interrupt just lets the
                    // answer go.
                    hold.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            // Picks the answer by path suffix. For startChat with mode 2 and no order, the session
            // status is 2 and no item is added; with an order, its JSON is appended as item. For
            // other sends, msgId is "ai-" plus the number of requests recorded so far, this one
            // included, so successive requests get different ids.
            String answer = path.endsWith("/startChat")
                    ? "{\"status\":{\"code\":0},\"group\":{\"id\":\"" + group + "\",\"name\":\"Service\"},\"session\":{\"sid\":\"s1\",\"status\":" + mode + "}"
                            + (order == null ? "" : ",\"item\":" + order) + "}"
                    : path.endsWith("/checkChatStatus") ? "{\"status\":{\"code\":0},\"mode\":" + mode + "}"
                    // the send answer's acknowledgement sits under the (blank) keys IMLibUtil.isSoaAckSuccess reads
                    : "{\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"ai-" + posted.size() + "\",\"msgCreateTime\":\"2000\"}";
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the exact byte count of the UTF-8 answer, sent before the body
            // is written.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        oldHost = CTHTTPClient.serverHost;
        // Every request CTHTTPClient builds from serverHost now reaches the local server.
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Restores the statics so other test classes see their original values.
        CTHTTPClient.serverHost = oldHost;
        server.stop(0);
        BusinessCommonParameter.APPID = oldAppId;
        BaseChatUserMessageHolder.holderWidth = oldHolderWidth;
        // the pages are not stopped (their stop makes the voice player, which fails on a blanked service name):
        // they let go of the chat's event bus and listeners as their onDestroyView does
        for (ChatActivity activity : opened) {
            // Only BaseChatFragment pages are released; other fragments, such as a settings page
            // opened by a test, are left as they are.
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof ctrip.android.imkit.fragment.BaseChatFragment) {
                    page.onDestroyView();
                }
            }
        }
        // group is still null when a test never called startAndOpen, so there is nothing to
        // delete.
        if (group != null) {
            CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId(group);
        }
    }

    /**
     * Each round runs the main looper's queued tasks, then sleeps 25 ms so HTTP and database
     * threads can post their results. idle(20), for example, waits at least half a second.
     */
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
        // The callback only stores the error code. The loop then waits up to 200 rounds, about
        // five seconds, for it to arrive.
        IMPlusManager.startChatForCov(app, model, 1, (errorCode, response, e) -> result.set(errorCode));
        for (int i = 0; i < 200 && result.get() == null; i++) {
            idle(1);
        }
        // Two more rounds run work posted after the callback, such as the activity launch.
        idle(2);
        Intent page = null;
        // Drains every started intent and keeps the last one aimed at ChatActivity; intents for
        // other activities are skipped.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(ChatActivity.class.getName())) {
                page = next;
            }
        }
        assertNotNull(page);
        // setup() takes the activity through create, start and resume, so its chat fragment is
        // attached when it is returned.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, page).setup().get();
        opened.add(activity);
        return activity;
    }

    /** Types and sends the text; gives the request that carried it. */
    private String ask(ChatActivity activity, String text) throws InterruptedException {
        EditText input = activity.findViewById(R.id.chat_input);
        input.setText(text);
        activity.findViewById(R.id.chat_send).performClick();
        // Polls up to 200 rounds for a recorded request that contains the text. startChat requests
        // are excluded so a start body cannot match, and null is returned when nothing arrives in
        // time.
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
        // The first fragment is the chat page that the business type chose.
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(chat.getClass().getName(), chat instanceof CommonAIFragment);

        String asked = ask(activity, "where is my order");
        assertNotNull(String.valueOf(posted), asked);
        assertTrue(asked, asked.contains("/sendRobotMessage"));
        // Besides being posted, the question is stored locally in the conversation keyed by the
        // group id.
        IMMessage stored = CTChatMessageDbStore.instance().latestMessageForConversation("55501");
        assertNotNull(stored);
        assertEquals("55501", stored.getPartnerJId());
    }

    @Test
    public void whileAnAgentServesTextGoesToTheGroup() throws Exception {
        // mode 3 is above 2, so the service reports that an agent serves and the text must go out
        // as a group message.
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
        // Exactly one robot request carries the order's title once the page has settled.
        assertEquals(String.valueOf(posted), 1, told("Order 9001"));
        boolean tip = false;
        // Looks for a stored system message whose title contains the order's desp1 text.
        for (IMMessage m : CTChatMessageDbStore.instance().allMessagesForConversation("55503")) {
            tip |= m.getContent() instanceof IMCustomSysMessage
                    && ((IMCustomSysMessage) m.getContent()).getTitle().contains("Day one");
        }
        assertTrue(tip);

        // Reopening the same group on the same order must not tell the robot again; the count of 1
        // holds across both opens.
        startAndOpen("55503");
        idle(20);
        assertEquals(String.valueOf(posted), 1, told("Order 9001"));
    }

    /** Opens the service chat of the business type (on the order, json, if any); gives the page. */
    private Fragment openOn(int type, String groupId, String orderJson) throws Exception {
        // Sets the type and order before startAndOpen so the startChat answer carries them. Ten
        // idle rounds then let the page's first requests run.
        bizType = type;
        order = orderJson;
        ChatActivity activity = startAndOpen(groupId);
        idle(10);
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Counts recorded requests that contain the path and every part. With no parts, it counts all
     * requests to that path.
     */
    private int asked(String path, String... parts) {
        int count = 0;
        for (String p : posted) {
            boolean all = p.contains(path);
            for (String part : parts) {
                all &= p.contains(part);
            }
            count += all ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aFlightChatShowsItsOrderAndOffersOthers() throws Exception {
        Fragment chat = openOn(1325, "55504", "{\"orderID\":\"9004\",\"title\":\"Flight 9004\",\"desp1\":\"SHA-PEK\"}");
        assertTrue(chat.getClass().getName(), chat instanceof FlightAIFragment);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.chat_ai_order).getVisibility());
        String shown = ((TextView) chat.getView().findViewById(R.id.chat_ai_order_title)).getText().toString();
        assertTrue(shown, shown.contains("Flight 9004") && shown.contains("SHA-PEK"));
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.chat_ai_choose_order).getVisibility());
    }

    @Test
    public void aTrainChatAsksTheOrdersQuestionsInsteadOfTellingTheRobot() throws Exception {
        Fragment chat = openOn(1302, "55505", "{\"orderID\":\"9005\",\"title\":\"Train 9005\"}");
        assertTrue(chat.getClass().getName(), chat instanceof TrainAIFragment);
        // A train chat fetches the common questions for the group and order id, and no robot
        // request mentions the order's title.
        assertTrue(String.valueOf(posted), asked("/getCommonProblemsV2", "55505", "9005") > 0);
        assertEquals(String.valueOf(posted), 0, told("Train 9005"));
    }

    @Test
    public void theQuestionsMoreButtonAsksForTheQuestionsAgain() throws Exception {
        openOn(1330, "55508", null);
        // The baseline is taken after opening, so only requests caused by the events below are
        // counted.
        int before = asked("/getCommonProblemsV2", "55508");
        EventBusManager.post(new AIChatMoreQEvent(0, "55508"));
        // This event names another chat. Because the count must rise by exactly 1, the page must
        // ignore it.
        EventBusManager.post(new AIChatMoreQEvent(0, "another chat"));
        idle(20);
        assertEquals(String.valueOf(posted), before + 1, asked("/getCommonProblemsV2", "55508"));
    }

    @Test
    public void aHotelVendorChatOpensItsSettings() throws Exception {
        Fragment chat = openOn(1356, "55506", null);
        assertTrue(chat.getClass().getName(), chat instanceof EBKAIFragment);
        View setting = chat.getView().findViewById(R.id.chat_ebk_setting);
        assertEquals(View.VISIBLE, setting.getVisibility());
        setting.performClick();
        idle(5);
        boolean shown = false;
        // The settings page is added to the activity's own fragment manager, beside the chat page.
        for (Fragment f : chat.getActivity().getSupportFragmentManager().getFragments()) {
            shown |= f instanceof EBKSettingFragment;
        }
        assertTrue(shown);
    }

    @Test
    public void aReverseVendorChatWaitsForTheVendorToAccept() throws Exception {
        Fragment chat = openOn(1357, "55507", null);
        assertTrue(chat.getClass().getName(), chat instanceof EBKReverseFragment);
        View input = chat.getView().findViewById(R.id.input_pan);
        // The input panel stays hidden until the vendor accepts.
        assertEquals(View.GONE, input.getVisibility());
        ActionRespondeChatApply answer = new ActionRespondeChatApply();
        answer.chatId = "55507";
        answer.success = true;
        answer.isAccept = true;
        answer.sessionId = "s9";
        // Posts the vendor's acceptance on the event bus. The page must then show the input and
        // complaints views and store session "s9" for the chat id.
        EventBusManager.post(answer);
        idle(5);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.chat_complaints).getVisibility());
        assertEquals("s9", EBKRespondAPI.getChatSession(RuntimeEnvironment.getApplication(), "55507"));
    }

    @Test
    public void theRobotsAnswerWaitsForTheQuestionsSendResult() throws Exception {
        ChatActivity activity = startAndOpen("55509");
        idle(10);
        // Set only after the page has opened, so requests made while opening are not held; only
        // the question's robot request waits.
        holdRobotAnswers = new CountDownLatch(1);
        EditText input = activity.findViewById(R.id.chat_input);
        input.setText("is breakfast included");
        activity.findViewById(R.id.chat_send).performClick();
        // The question's request is now blocked in the server's handler.
        idle(5);
        // the robot's answer comes over the chat connection before the question's send result
        IMMessage answer = IMMessage.obtain("55509", ConversationType.GROUP_CHAT, IMTextMessage.obtain("it is"));
        answer.setLocalId("robot-answer-1");
        answer.setMessageId("robot-answer-1");
        answer.setSenderJId("robot");
        answer.setMessageDirection(MessageDirection.RECEIVE);
        answer.setReceivedStatus(MessageReceivedStatus.UNREAD);
        answer.setReceivedTime(System.currentTimeMillis());
        // Delivers the robot's answer as though it came from the chat connection. The assertNull
        // on the next line shows it is not stored while the send result is pending.
        IMChatManager.instance().triggerMessageReceiveEvent(answer);
        assertNull(CTChatMessageDbStore.instance().messageForLocalId("robot-answer-1"));

        // Releasing the latch lets the send result return, and the loop polls up to 200 rounds
        // until the answer is stored.
        holdRobotAnswers.countDown();
        for (int i = 0; i < 200 && CTChatMessageDbStore.instance().messageForLocalId("robot-answer-1") == null; i++) {
            idle(1);
        }
        assertNotNull(CTChatMessageDbStore.instance().messageForLocalId("robot-answer-1"));
    }

    /**
     * Counts robot requests whose body or path contains the text.
     */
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
