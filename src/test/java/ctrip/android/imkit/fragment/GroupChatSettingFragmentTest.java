package ctrip.android.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;

/** The group settings page over the stored conversation: its name, and the do-not-disturb switch kept in the store. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingFragmentTest {

    @Test
    public void showsTheGroupAndStoresDoNotDisturb() {
        IMSDK.init(RuntimeEnvironment.getApplication(), null);
        IMSDKConfig.setChatAppID("test-app");
        IMConversation conversation = new IMConversation();
        conversation.setPartnerId("group7");
        conversation.setType("groupchat");
        conversation.setTitle("Trip group");
        CTChatConversationDbStore.instance().insertConversation(conversation);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        GroupChatSettingFragment fragment = GroupChatSettingFragment.newInstance("group7");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onResume();

        assertEquals("Trip group", ((TextView) fragment.getView().findViewById(R.id.tv_group_name)).getText().toString());
        Switch block = fragment.getView().findViewById(R.id.sc_message_block);
        assertFalse(block.isChecked());

        block.performClick();
        assertTrue(CTChatConversationDbStore.instance().conversationForId("group7").getIsBlock());
        block.performClick();
        assertFalse(CTChatConversationDbStore.instance().conversationForId("group7").getIsBlock());
    }
}
