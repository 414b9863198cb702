/*
 * Drives the greenDAO message and conversation stores after the chat SDK has started. A
 * conversation row for Partner1 is inserted, messages built by received() are added, and the
 * conversation is read back with its unread count and latest message. The stores are singletons
 * over one database, so cleanUp removes Partner1 and its messages after each test. This keeps one
 * test's rows out of the next one's counts. Partner ids are written and queried in different
 * letter cases, and the assertions expect them to match.
 */
package ctrip.android.imlib.sdk.db.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

/** The chat stores on greenDAO: messages of a conversation, unread counts, mark read, conversations with their latest message. */
@RunWith(RobolectricTestRunner.class)
public class ChatDbStoreTest {

    /**
     * Runs after each test, also after a failing one, so leftover rows cannot change another
     * test's counts.
     */
    @After
    public void cleanUp() {
        CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId("Partner1");
    }

    /**
     * Builds an incoming, unread text message for Partner1. The message id is the local id with an
     * "m" prefix, so local id "2" gives "m2".
     */
    private static IMMessage received(String localId, String text, long time) {
        IMMessage message = IMMessage.obtain("Partner1", ConversationType.CHAT, IMTextMessage.obtain(text));
        message.setLocalId(localId);
        message.setMessageId("m" + localId);
        message.setSenderJId("partner1");
        message.setMessageDirection(MessageDirection.RECEIVE);
        message.setReceivedStatus(MessageReceivedStatus.UNREAD);
        message.setReceivedTime(time);
        return message;
    }

    @Test
    public void messagesAndConversationsAreStoredAndReadBack() {
        // The SDK is started before either store instance is taken.
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        CTChatMessageDbStore messages = CTChatMessageDbStore.instance();
        CTChatConversationDbStore conversations = CTChatConversationDbStore.instance();

        IMConversation conversation = new IMConversation();
        conversation.setPartnerId("Partner1");
        conversation.setTitle("Partner");
        conversation.setBizType(1458);
        conversations.insertConversation(conversation);

        assertEquals(true, messages.insertMessage(received("1", "hello", 1000L)));
        assertEquals(true, messages.insertMessage(received("2", "again", 2000L)));
        // the same local id again updates the stored message instead of adding one
        assertEquals(true, messages.insertMessage(received("2", "again, edited", 2000L)));
        // Two, not three: the repeated local id kept one row per id, and the upper-case query
        // still finds both.
        assertEquals(2, messages.unReadCountMessageForConversation("PARTNER1"));

        // Called with true here, and its result carries the latest message that the check below
        // reads.
        IMConversation stored = conversations.conversationInfo("partner1", true);
        assertNotNull(stored);
        assertEquals("Partner", stored.getTitle());
        assertEquals(2, stored.getUnReadCount());
        // The latest message is the edited one at time 2000, so the update replaced its text too.
        assertEquals("again, edited", ((IMTextMessage) stored.getChatMessage().getContent()).getText());

        // Marks every message of the conversation read, so the unread count drops from 2 to 0.
        messages.updateAllMessageReadedForConversation("partner1", false);
        assertEquals(0, messages.unReadCountMessageForConversation("partner1"));
        // An unknown partner gives null rather than an empty conversation.
        assertNull(conversations.conversationInfo("nobody", false));
    }

    @Test
    public void theLatestConversationsCarryOnlyTheRequestedParts() {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId("Partner1");
        conversation.setLastActivityTime("1000");
        // Only this conversation and one unread message are stored, so get(0) below is this
        // conversation and its count is 1.
        CTChatConversationDbStore.instance().insertConversation(conversation);
        CTChatMessageDbStore.instance().insertMessage(received("1", "hello", 1000L));

        // the unread count asked for, the latest message not
        IMConversation latest = CTChatConversationDbStore.instance().getLatestConversationsWithLimit("1", 10, true, false, false).get(0);
        assertEquals(1, latest.getUnReadCount());
        assertNull(latest.getChatMessage());
    }
}
