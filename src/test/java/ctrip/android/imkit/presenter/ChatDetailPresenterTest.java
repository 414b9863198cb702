/*
 * Checks that a message handed to IMChatManager.triggerMessageReceiveEvent is stored, and reaches
 * an open chat presenter's page. After the presenter's clean, the message is still stored but no
 * longer shown. The page is a dynamic proxy that records the list passed to resetAllMessages and
 * answers every other call with a harmless default. The test opens the presenter on conversation
 * partner3, fires m1 and polls until the list shows it. It then cleans the presenter, fires m2,
 * waits a fixed time and checks nothing was shown. cleanUp removes partner3's conversation and
 * messages so rows do not carry into other tests.
 */
package ctrip.android.imkit.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;

/**
 * A message the chat connection hands in (IMChatManager.triggerMessageReceiveEvent, as IMXMPPManager does) is
 * stored and reaches the open chat's presenter, which shows it on its page; a closed chat no longer hears.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailPresenterTest {

    @After
    public void cleanUp() {
        CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId("partner3");
    }

    /**
     * Builds an unread received text message from partner, with local id "l" plus id and both
     * times fixed at 5000 ms.
     */
    private static IMMessage incoming(String id, String partner) {
        IMMessage message = IMMessage.obtain(partner, ConversationType.CHAT, IMTextMessage.obtain("text " + id));
        message.setLocalId("l" + id);
        message.setMessageId(id);
        message.setSenderJId(partner);
        message.setMessageDirection(MessageDirection.RECEIVE);
        message.setSendStatus(MessageSendStatus.SENT);
        message.setReceivedStatus(MessageReceivedStatus.UNREAD);
        message.setReceivedTime(5_000L);
        message.setSentTime(5_000L);
        return message;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void receivedMessagesAreStoredAndShownWhileTheChatIsOpen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        final AtomicReference<List<ImkitChatMessage>> shown = new AtomicReference<>();
        // The proxy must return zero values for primitive return types. Returning null from a
        // method declared to return boolean, int or long throws a NullPointerException when the
        // proxy unboxes it.
        ChatDetailContact.IView view = (ChatDetailContact.IView) Proxy.newProxyInstance(
                ChatDetailContact.IView.class.getClassLoader(), new Class[]{ChatDetailContact.IView.class},
                (proxy, method, args) -> {
                    // Records the list shown, then falls through so the call still gets its
                    // default return value.
                    if (method.getName().equals("resetAllMessages")) {
                        shown.set((List<ImkitChatMessage>) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    // The context is checked before the primitive defaults because getContext
                    // returns an object, which would otherwise get null.
                    if (method.getName().equals("getContext")) return app;
                    // the page has shown its history line already
                    if (method.getName().equals("checkShowHistoryMessage")) return true;
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        ChatDetailPresenter presenter = new ChatDetailPresenter(view);
        // Binds the presenter to partner3 as a one-to-one chat; the messages fired below use the
        // same partner so they match this conversation.
        presenter.initChatInfo(20, "partner3", ConversationType.CHAT);

        IMChatManager.instance().triggerMessageReceiveEvent(incoming("m1", "partner3"));
        // Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper so
        // the presenter's posted update can reach resetAllMessages.
        for (int i = 0; i < 200 && shown.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(shown.get());
        // Only m1 exists in this conversation, so the shown list holds exactly one message.
        assertEquals(1, shown.get().size());
        assertEquals("m1", shown.get().get(0).getMessageId());
        assertNotNull(CTChatMessageDbStore.instance().messageForId("m1"));

        presenter.clean();
        // Reset so that any later resetAllMessages call would be noticed.
        shown.set(null);
        IMChatManager.instance().triggerMessageReceiveEvent(incoming("m2", "partner3"));
        // There is nothing to poll for when the expected result is no call, so the test waits a
        // fixed 300 ms and idles once before checking.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shown.get());
        // The message is stored even though no open chat hears it.
        assertNotNull(CTChatMessageDbStore.instance().messageForId("m2"));
    }
}
