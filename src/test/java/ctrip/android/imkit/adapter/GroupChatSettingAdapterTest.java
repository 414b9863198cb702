/*
 * Tests the member grid adapter of the group settings page under Robolectric. A Clicks presenter
 * records avatar clicks, 25 members are loaded through updateNews, and holders are created and
 * bound against a FrameLayout parent. The test then checks the item cap, the leader tag, the name
 * shown and where an avatar click goes.
 */
package ctrip.android.imkit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;

/** The member grid of the group chat settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingAdapterTest {

    /** Records the member whose avatar was clicked. */
    static class Clicks implements GroupChatSettingContract.Presenter {
        /**
         * Stays null until memberAvatarClick runs, so a non-null value shows that a click reached
         * this presenter.
         */
        ChatSettingViewModel clicked;

        public void memberAvatarClick(ChatSettingViewModel member) {
            clicked = member;
        }

        public void setGroupId(String groupId) {
        }

        public void loadGroupInfo() {
        }

        public void back(View view) {
        }

        /**
         * Hands the uid back unchanged.
         */
        public String getEncryptUid(String uid) {
            return uid;
        }

        public void jumpChangeNickPage(View view, String nickName, String userId) {
        }

        public void messageBlockChanged(View view) {
        }

        public void topBlockChanged(CompoundButton buttonView, boolean isChecked) {
        }

        public void exitGroup(View view) {
        }
    }

    @Test
    public void showsAtMostTwentyMembersWithTheirNamesAndTheLeaderTag() {
        Clicks presenter = new Clicks();
        GroupChatSettingAdapter adapter = new GroupChatSettingAdapter(presenter);
        List<ChatSettingViewModel> members = new ArrayList<>();
        // Makes 25 members, five more than the grid shows. Member 1 gets an empty nick name so its
        // row must fall back to the uid; each other member i gets "nick" plus i.
        for (int i = 0; i < 25; i++) {
            members.add(new ChatSettingViewModel("uid" + i + "xyz", "", i == 1 ? "" : "nick" + i));
        }
        // Only member 0 is leader, so the holder bound at position 0 must show the tag and the one
        // bound at position 1 must hide it.
        members.get(0).setLeader(true);
        adapter.updateNews(members);
        // Of the 25 members given, only 20 are counted as items.
        assertEquals(20, adapter.getItemCount());

        // The parent uses the Robolectric application as its context so onCreateViewHolder can
        // inflate the row; view type 0 is passed both times.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        GroupChatSettingAdapter.GroupSettingItemHolder leader = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(leader, 0);
        assertEquals(View.VISIBLE, leader.itemView.findViewById(R.id.iv_group_chat_setting_leader).getVisibility());
        assertEquals("nick0", ((TextView) leader.itemView.findViewById(R.id.tv_group_chat_setting_name)).getText().toString());

        // a member without a nick name shows the masked uid
        GroupChatSettingAdapter.GroupSettingItemHolder noNick = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(noNick, 1);
        assertEquals(View.GONE, noNick.itemView.findViewById(R.id.iv_group_chat_setting_leader).getVisibility());
        // The uid "uid1xyz" has 7 characters, and the expected text keeps only its first and last
        // characters with four stars between them.
        assertEquals("u****z", ((TextView) noNick.itemView.findViewById(R.id.tv_group_chat_setting_name)).getText().toString());

        // performClick runs the avatar's listener at once. assertSame then checks that the
        // presenter got the very instance from the list, not an equal copy.
        noNick.itemView.findViewById(R.id.riv_group_chat_setting_avatar).performClick();
        assertSame(members.get(1), presenter.clicked);
    }
}
