/*
 * Lists the members of the group named in the arguments, read from CTChatGroupMemberDbStore, as
 * tappable rows under a title, all built in code. A tap posts a ChooseGroupMemberEvent carrying
 * the member and closes the page. Back posts one with no member. The chosen flag, shared by both
 * paths, stops a page that has already answered from also posting a cancel.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.ChooseGroupMemberEvent;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * Choosing a member of a group (to mention, or to look at): the choice, or its cancelling, is posted
 * as ChooseGroupMemberEvent under the request id of the page that asked.
 */
public class ChooseGroupMemberFragment extends BaseFragment {

    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_REQUEST_ID = "requestId";

    /**
     * Set on a tap before the event is posted; only onBackPressed reads it.
     */
    private boolean chosen;

    public static ChooseGroupMemberFragment newInstance(String groupId, String title, String requestId) {
        ChooseGroupMemberFragment fragment = new ChooseGroupMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_ID, groupId);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_REQUEST_ID, requestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String generatePageCode() {
        return "";
    }

    /**
     * Reads a string argument afresh each time; null when the fragment has no arguments.
     */
    private String argument(String key) {
        return getArguments() != null ? getArguments().getString(key) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setBackgroundColor(0xFFFFFFFF);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        TextView title = new TextView(inflater.getContext());
        title.setText(argument(KEY_TITLE));
        title.setPadding(padding, padding, padding, padding);
        list.addView(title);
        // One row per returned member, in the order of the returned list.
        for (final IMGroupMember member : CTChatGroupMemberDbStore.instance().activityMembersForGroupId(argument(KEY_GROUP_ID), 1000)) {
            TextView item = new TextView(inflater.getContext());
            item.setText(Utils.getUserName(member.getUserId(), member.getDisPlayPersonName()));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = true;
                    EventBusManager.post(new ChooseGroupMemberEvent(argument(KEY_REQUEST_ID), true, member));
                    // After answering, the page closes itself. It pops from the back stack when it
                    // is the top entry; otherwise the host activity finishes.
                    dismissSelf();
                }
            });
            list.addView(item);
        }
        scroll.addView(list);
        return scroll;
    }

    @Override
    public boolean onBackPressed() {
        if (!chosen) {
            EventBusManager.post(new ChooseGroupMemberEvent(argument(KEY_REQUEST_ID), false, null));
        }
        // Returning false marks Back as not handled here, so the host goes on with its own
        // handling.
        return false;
    }
}
