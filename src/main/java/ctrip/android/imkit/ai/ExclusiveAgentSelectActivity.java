/*
 * Builds a chooser screen in code from a chat option carried in the launching intent. startPage
 * puts the option into the intent, and onCreate reads it back. onCreate then adds one button per
 * exclusive agent among the group's stored members, plus an "any agent" button. A tapped button
 * writes its uid into the shared option (null for any agent), restarts the chat with that option
 * and closes the screen.
 */
package ctrip.android.imkit.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import ctrip.android.imkit.BaseActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.IMPlusManager;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;

/**
 * Opened when the chat service asks the customer to choose an exclusive agent before the chat starts: it
 * lists the exclusive agents the chat's group knows, and "any agent"; the choice restarts the chat with it.
 */
public class ExclusiveAgentSelectActivity extends BaseActivity {

    /**
     * Key for the serialized option in the intent; startPage writes it and onCreate reads it.
     */
    private static final String EXTRA_OPTION = "imkit_exclusive_option";

    public static void startPage(Context context, IMPlusManager.InternalOption option) {
        Intent intent = new Intent(context, ExclusiveAgentSelectActivity.class);
        intent.putExtra(EXTRA_OPTION, option);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private IMPlusManager.InternalOption option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (IMPlusManager.InternalOption) getIntent().getSerializableExtra(EXTRA_OPTION);
        // Every button handler dereferences option, so a missing or unreadable extra closes the
        // screen before any view is built.
        if (option == null) {
            finish();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.imkit_exclusive_agent_select);
        list.addView(title);
        // Members come from the local store for the group named by the option, not from the
        // network.
        List<IMGroupMember> members = CTChatGroupMemberDbStore.instance().activityMembersForGroupId(option.groupId, -1);
        // With a null list only the "any agent" button is shown.
        if (members != null) {
            for (IMGroupMember member : members) {
                // Null entries and members whose role is not exclusive agent get no button;
                // buttons follow the store's order.
                if (member != null && UserRoleV2Util.isExclusiveAgent(member.getUserRole())) {
                    list.addView(choice(member.getDisPlayPersonName(), member.getUserId()));
                }
            }
        }
        // Added last and unconditionally, so there is always at least one choice; its null uid
        // stands for any agent.
        list.addView(choice(getString(R.string.imkit_exclusive_agent_any), null));
        // The number of buttons depends on the member count, so the list scrolls.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private View choice(String name, final String agentUid) {
        Button button = new Button(this);
        button.setText(name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mutates the same option object held in the field, and that object is passed
                // on; a null uid clears any earlier choice.
                option.exclusiveAgentUid = agentUid;
                IMPlusManager.startChatForRestartChat(ExclusiveAgentSelectActivity.this, option, null);
                // Finishing after the restart keeps back navigation from returning to the chooser.
                finish();
            }
        });
        return button;
    }
}
