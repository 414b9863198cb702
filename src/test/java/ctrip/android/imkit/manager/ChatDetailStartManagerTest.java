/*
 * Checks that the chat detail manager opens the chat page matching the conversation type: a group
 * conversation opens the group fragment and a one-to-one conversation opens the single fragment,
 * each carrying its own conversation id. The test sets a global app id and initialises the SDK,
 * then calls gotoChatDetail twice. After each call, opened picks up the activity intent that
 * Robolectric recorded and builds the real ChatActivity from it. The test then inspects the
 * fragment that activity hosts.
 */
package ctrip.android.imkit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imkit.fragment.BaseChatFragment;
import ctrip.android.imkit.fragment.GroupChatFragment;
import ctrip.android.imkit.fragment.SingleChatFragment;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.business.controller.BusinessCommonParameter;

/**
 * A conversation of the chat list opens the chat page of its kind: a group conversation the group page, a
 * one-to-one conversation the one-to-one page, each on its own conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailStartManagerTest {
    /**
     * Holds the static app id from before the test so tearDown can put it back and later tests see
     * the original value.
     */
    private String oldAppId;

    @After
    public void tearDown() {
        BusinessCommonParameter.APPID = oldAppId;
    }

    /**
     * Takes the newest recorded start intent and drives ChatActivity through create, start and
     * resume with it. It returns the first hosted fragment, and the cast throws if that fragment
     * is not a BaseChatFragment.
     */
    private static BaseChatFragment opened(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        return (BaseChatFragment) page;
    }

    @Test
    public void aConversationOpensThePageOfItsKind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The old value is saved before the overwrite; if this ran after it, tearDown would
        // restore "app-7" instead.
        oldAppId = BusinessCommonParameter.APPID;
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        ChatDetailStartManager manager = ChatDetailStartManager.instance(app);

        manager.gotoChatDetail("group77", "0", ConversationType.GROUP_CHAT);
        BaseChatFragment group = opened(app);
        assertTrue(group.getClass().getName(), group instanceof GroupChatFragment);
        // generateChatId must return the id passed to gotoChatDetail, here "group77".
        assertEquals("group77", group.generateChatId());

        Thread.sleep(600); // the list ignores a second tap within half a second
        manager.gotoChatDetail("user77", "0", ConversationType.CHAT);
        BaseChatFragment single = opened(app);
        assertTrue(single.getClass().getName(), single instanceof SingleChatFragment);
        assertEquals("user77", single.generateChatId());
    }
}
