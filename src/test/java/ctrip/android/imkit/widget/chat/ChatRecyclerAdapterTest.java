/*
 * Checks how the chat list adapter turns parsed messages into view holders. It covers bubble side,
 * time labels, the read tag, the load-more row, article cards, the parts of a robot's rich answer,
 * and a translation that lands after its bubble was rebound. Messages are either inserted into the
 * message store and read back through the conversation service, or parsed directly with
 * ImkitChatMessage.parse. The adapter gets a proxy presenter whose proxy page returns the app as
 * context and zero values elsewhere. Each test creates and binds holders by hand with
 * onCreateViewHolder and onBindViewHolder, without laying out a RecyclerView. holderWidth is a
 * static set before binding and reset in cleanUp.
 */
package ctrip.android.imkit.widget.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.viewmodel.events.ActionBaseTransMsgEvent;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.httpv2.CTHTTPClient;

/** The chat list shows a conversation's stored messages: bubbles by side, time labels, read tag, load-more row. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecyclerAdapterTest {

    @After
    public void cleanUp() {
        // holderWidth is static, so it is zeroed to keep one test's width from reaching the next.
        BaseChatUserMessageHolder.holderWidth = 0;
        CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId("partner9");
    }

    /**
     * Builds a read, sent message in conversation partner9 at the given time for both sent and
     * received. The sender is "me" for SEND and the partner otherwise, which decides the bubble
     * side.
     */
    private static IMMessage message(String id, MessageDirection direction, long time, IMMessageContent content) {
        IMMessage message = IMMessage.obtain("partner9", ConversationType.CHAT, content);
        message.setLocalId("l" + id);
        message.setMessageId(id);
        message.setSenderJId(direction == MessageDirection.SEND ? "me" : "partner9");
        message.setMessageDirection(direction);
        message.setSendStatus(MessageSendStatus.SENT);
        message.setReceivedStatus(MessageReceivedStatus.READ);
        message.setReceivedTime(time);
        message.setSentTime(time);
        return message;
    }

    /** A presenter and page answering nothing special: false, 0 or null; the page's context is the app. */
    private static ChatDetailContact.IPresenter presenter(final Application app) {
        return presenter(app, false);
    }

    /** As above; with translates, the page translates text messages. */
    private static ChatDetailContact.IPresenter presenter(final Application app, final boolean translates) {
        final ChatDetailContact.IView view = (ChatDetailContact.IView) Proxy.newProxyInstance(
                ChatDetailContact.IView.class.getClassLoader(), new Class[]{ChatDetailContact.IView.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // needTransTextMsg answers with the translates flag; every other method
                        // falls to defaultOf.
                        return method.getName().equals("getContext") ? app
                                : method.getName().equals("needTransTextMsg") ? translates : defaultOf(method.getReturnType());
                    }
                });
        return (ChatDetailContact.IPresenter) Proxy.newProxyInstance(
                ChatDetailContact.IPresenter.class.getClassLoader(), new Class[]{ChatDetailContact.IPresenter.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only getView is answered, so the adapter reaches the fake page through
                        // the presenter.
                        return method.getName().equals("getView") ? view : defaultOf(method.getReturnType());
                    }
                });
    }

    /**
     * Gives proxies a zero value for boolean, int and long returns, because null for a primitive
     * return throws when unboxed; object returns get null.
     */
    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        return null;
    }

    @Test
    public void storedMessagesShowAsBubblesWithTimeLabelsAndReadTag() {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        // the holders' width comes from the window service, looked up under a blanked name: given here
        BaseChatUserMessageHolder.holderWidth = 600;
        CTChatMessageDbStore store = CTChatMessageDbStore.instance();
        // m1 at 1,000,000 ms is the oldest message and the partner's only one.
        store.insertMessage(message("m1", MessageDirection.RECEIVE, 1_000_000L, IMTextMessage.obtain("hello")));
        // own places (an own text bubble takes its link colour from a blanked literal and cannot be drawn)
        store.insertMessage(message("m2", MessageDirection.SEND, 1_060_000L,
                IMLocationMessage.obtain(121.47, 31.23, "1", "Station square", "CN")));
        // m3 at 1,600,000 ms comes ten minutes after m1 and nine minutes after m2.
        store.insertMessage(message("m3", MessageDirection.SEND, 1_000_000L + 10 * 60_000L,
                IMLocationMessage.obtain(121.48, 31.24, "1", "Hotel gate", "CN")));

        final List<ImkitChatMessage> parsed = new ArrayList<>();
        // parsed is read right after this call without any wait, so the test relies on the
        // callback having run before the call returns; otherwise the list would be empty.
        IMSDK.getService(IMConversationService.class).latestMessagesInConversation("partner9", 20,
                new IMResultCallBack<List<IMMessage>>() {
                    @Override
                    public void onResult(ErrorCode errorCode, List<IMMessage> result, Exception exception) {
                        assertEquals(ErrorCode.SUCCESS, errorCode);
                        for (IMMessage m : result) {
                            ImkitChatMessage chatMessage = ImkitChatMessage.parse(m);
                            chatMessage.setUserInfo(new ChatUserManager.ChatUserInfo("Partner", ""));
                            parsed.add(chatMessage);
                        }
                    }
                });
        // Sorts by ImkitChatMessage's own Comparable order before the notice is appended, so the
        // notice, at 1,000,000 plus twenty minutes, stays last in the input.
        java.util.Collections.sort(parsed);
        // The notice is never stored; it only joins the list handed to machiningMessagesWithTime.
        IMMessage notice = IMMessage.obtain("partner9", ConversationType.CHAT, IMSystemMessage.obtain("joined", MessageType.SYS_CUSTOM));
        notice.setMessageDirection(MessageDirection.RECEIVE);
        notice.setReceivedTime(1_000_000L + 20 * 60_000L);
        ImkitChatMessage noticeMessage = ImkitChatMessage.parse(notice);
        parsed.add(noticeMessage);
        // This step decides which messages show a time label, from the gaps between neighbours in
        // this list.
        List<ImkitChatMessage> ui = ChatMessageManager.instance().machiningMessagesWithTime(app, "partner9",
                ConversationType.CHAT, parsed, null);

        ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(20, "partner9", presenter(app), null);
        adapter.setMessages(ui);
        // Marks the partner as having read up to m2.
        adapter.refreshReadTag("m2", 0L, false);
        // Three stored messages plus the notice give four rows; time labels live inside holders,
        // not as rows of their own.
        assertEquals(4, adapter.getItemCount());
        // newest first: the notice, then "Hotel gate" (own), "Station square" (own), "hello" (partner's)
        FrameLayout parent = new FrameLayout(app);
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[4];
        // Each position gets its own new holder so every holder keeps the state of the message
        // bound to it.
        for (int i = 0; i < 4; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }
        assertTrue(holders[0] instanceof ChatNoticeMessageHolder);
        assertEquals("joined", ((TextView) holders[0].itemView.findViewById(R.id.chat_text)).getText().toString());
        assertTrue(holders[1] instanceof ChatUserLocationMessageHolder && ((BaseChatUserMessageHolder) holders[1]).isSelf);
        assertEquals("Station square", ((TextView) holders[2].itemView.findViewById(R.id.chat_location_address)).getText().toString());
        assertTrue(holders[3] instanceof ChatUserTextMessageHolder && !((BaseChatUserMessageHolder) holders[3]).isSelf);
        assertEquals("hello", ((TextView) holders[3].itemView.findViewById(R.id.chat_text)).getText().toString());
        // a time label before the oldest and before a message ten minutes after the one before; none after one minute
        assertEquals(View.VISIBLE, ((BaseChatUserMessageHolder) holders[3]).tvTimeStamp.getVisibility());
        assertEquals(View.GONE, ((BaseChatUserMessageHolder) holders[2]).tvTimeStamp.getVisibility());
        // Position 1 is m3, nine minutes after m2, and gets a label; position 2 is m2, one minute
        // after m1, and does not.
        assertEquals(View.VISIBLE, ((BaseChatUserMessageHolder) holders[1]).tvTimeStamp.getVisibility());
        // the partner read up to m2: "Station square" is marked read, "Hotel gate" is not
        assertEquals(View.VISIBLE, ((BaseChatUserMessageHolder) holders[2]).readTag.getVisibility());
        assertEquals(View.GONE, ((BaseChatUserMessageHolder) holders[1]).readTag.getVisibility());

        // while older messages can be loaded, a loading row closes the list at the top
        adapter.enableLoadMore(true);
        // Enabling load-more adds one row after the four messages, at index 4, the end of the
        // newest-first list.
        assertEquals(5, adapter.getItemCount());
        assertEquals(ChatRecyclerAdapter.TYPE_LOAD_MORE, adapter.getItemViewType(4));
    }

    @Test
    public void aVendorsArticleShowsAsAnArticleCard() {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        // The article payload carries an articleId, title, description and url; the title and
        // description must reach the card's two text views.
        IMMessage article = message("a1", MessageDirection.RECEIVE, 1_000_000L, IMCustomMessage.obtain(
                "{\"\":{\"articleId\":\"77\",\"title\":\"Spring offers\",\"desc\":\"Two nights\",\"url\":\"https://shop.example/77\"}}"));
        // A custom message with only a title must not become an article card; it falls back to the
        // general custom holder.
        IMMessage other = message("a2", MessageDirection.RECEIVE, 1_000_000L, IMCustomMessage.obtain("{\"\":{\"title\":\"x\"}}"));
        ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(20, "partner9", presenter(app), null);
        List<ImkitChatMessage> ui = new ArrayList<>();
        ui.add(ImkitChatMessage.parse(article));
        ui.add(ImkitChatMessage.parse(other));
        adapter.setMessages(ui);
        FrameLayout parent = new FrameLayout(app);
        // Only position 0 is bound, so the card's texts come from the article message alone.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        assertTrue(card instanceof ChatUserEBKArticleHolder);
        assertEquals("Spring offers", ((TextView) card.itemView.findViewById(R.id.ebk_article_title)).getText().toString());
        assertEquals("Two nights", ((TextView) card.itemView.findViewById(R.id.ebk_article_desc)).getText().toString());
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) instanceof ChatUserCustomMessageHolder);
    }

    @Test
    public void theRobotsRichAnswerShowsItsPartsAndQuestions() {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        // Three parts with textType 1, 0 and 8; the last carries a prompt and one question.
        IMMessage answer = message("r1", MessageDirection.RECEIVE, 1_000_000L, IMCustomMessage.obtain(
                "{\"\":{\"\":[{\"textType\":1,\"text\":\"Breakfast is from 7 to 10\"},{\"textType\":0},"
                        + "{\"textType\":8,\"text\":\"You may ask\",\"questions\":[{\"questionStr\":\"Parking?\"}]}]}}"));
        ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(20, "partner9", presenter(app), null);
        List<ImkitChatMessage> ui = new ArrayList<>();
        ui.add(ImkitChatMessage.parse(answer));
        adapter.setMessages(ui);
        RecyclerView.ViewHolder bubble = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.onBindViewHolder(bubble, 0);
        assertTrue(bubble instanceof ChatUserAIMessageHolder);
        android.view.ViewGroup parts = bubble.itemView.findViewById(R.id.chat_ai_layout);
        // Each of the three parts becomes one child of the answer layout, including the part with
        // textType 0.
        assertEquals(3, parts.getChildCount());
        assertEquals("Breakfast is from 7 to 10", ((TextView) parts.getChildAt(0)).getText().toString());
        // The textType 8 part is the third child and shows its prompt in its own guess text view.
        assertEquals("You may ask", ((TextView) parts.getChildAt(2).findViewById(R.id.chat_ai_guess_text)).getText().toString());
    }

    @Test
    public void theRobotsAnswerShowsItsImage() {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        // A textType 1 text followed by a textType 4 part whose text is an image URL.
        IMMessage answer = message("r2", MessageDirection.RECEIVE, 1_000_000L, IMCustomMessage.obtain(
                "{\"\":{\"\":[{\"textType\":1,\"text\":\"Our pool\"},{\"textType\":4,\"text\":\"https://img.example/pool.jpg\"}]}}"));
        ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(20, "partner9", presenter(app), null);
        List<ImkitChatMessage> ui = new ArrayList<>();
        ui.add(ImkitChatMessage.parse(answer));
        adapter.setMessages(ui);
        RecyclerView.ViewHolder bubble = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.onBindViewHolder(bubble, 0);
        android.view.ViewGroup parts = bubble.itemView.findViewById(R.id.chat_ai_layout);
        assertEquals(2, parts.getChildCount());
        // The image part becomes the second child, an ImageView.
        assertTrue(parts.getChildAt(1) instanceof android.widget.ImageView);
    }

    @Test
    public void theRobotsAnswerShowsItsLinkToAnAgent() {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        // A textType 1 text followed by a textType 7 part with a label and a link.
        IMMessage answer = message("r3", MessageDirection.RECEIVE, 1_000_000L, IMCustomMessage.obtain(
                "{\"\":{\"\":[{\"textType\":1,\"text\":\"Need more help?\"},"
                        + "{\"textType\":7,\"text\":\"Talk to an agent\",\"link\":\"agent\",\"actionCode\":\"\"}]}}"));
        ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(20, "partner9", presenter(app), null);
        List<ImkitChatMessage> ui = new ArrayList<>();
        ui.add(ImkitChatMessage.parse(answer));
        adapter.setMessages(ui);
        RecyclerView.ViewHolder bubble = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.onBindViewHolder(bubble, 0);
        android.view.ViewGroup parts = bubble.itemView.findViewById(R.id.chat_ai_layout);
        assertEquals(2, parts.getChildCount());
        assertEquals("Talk to an agent", ((TextView) parts.getChildAt(1)).getText().toString());
        // The textType 7 part is drawn as a text view with a click listener attached.
        assertTrue(parts.getChildAt(1).hasOnClickListeners());
    }

    @Test
    public void aTranslationThatComesAfterTheBubbleShowsAnotherMessageStaysOffIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        BaseChatUserMessageHolder.holderWidth = 600;
        // Stores the flag under this key before the translation is requested.
        SharedPreferencesUtil.putCPBoolean("IMPlusTransDialog", true);
        // The local server answers every request with a translation of message t1.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = ("{\"status\":{\"code\":0},\"translate\":{\"status\":0,\"messageId\":\"t1\","
                    + "\"translateText\":\"Good morning\",\"translateId\":\"9\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        String oldHost = CTHTTPClient.serverHost;
        // The host is a static shared by all HTTP calls; the finally block puts it back and stops
        // the server even when an assertion fails.
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ImkitChatMessage first = ImkitChatMessage.parse(message("t1", MessageDirection.RECEIVE, 1_000_000L, IMTextMessage.obtain("Guten Morgen")));
            ImkitChatMessage second = ImkitChatMessage.parse(message("t2", MessageDirection.RECEIVE, 1_060_000L, IMTextMessage.obtain("Danke")));
            ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(20, "partner9", presenter(app, true), null);
            adapter.setMessages(Arrays.asList(first, second));
            RecyclerView.ViewHolder bubble = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
            adapter.onBindViewHolder(bubble, 0);
            // Requests a translation of t1 while the bubble still shows it.
            EventBusManager.post(new ActionBaseTransMsgEvent(first, ChatMessageManager.PopActions.TRANSLATE, false));
            // the list scrolls: the bubble shows the second message before the translation comes
            adapter.onBindViewHolder(bubble, 1);
            // Polls up to 100 times with 50 ms sleeps, about five seconds, until t1's ext holds
            // the translation. String.valueOf turns a null ext into "null" so the check does not
            // throw.
            for (int i = 0; i < 100 && !String.valueOf(((IMTextMessage) first.getContent()).getExt()).contains("Good morning"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The translation is kept on the first message's content itself.
            assertTrue(((IMTextMessage) first.getContent()).getExt().contains("Good morning"));
            // The bubble now shows t2, so the late translation of t1 must not appear in its
            // translation view.
            assertFalse("Good morning".equals(((TextView) bubble.itemView.findViewById(R.id.text_trans_result)).getText().toString()));
        } finally {
            CTHTTPClient.serverHost = oldHost;
            server.stop(0);
        }
    }
}
