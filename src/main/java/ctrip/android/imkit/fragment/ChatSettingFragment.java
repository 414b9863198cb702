/*
 * Builds the settings view in code from the conversation stored under the chatId argument: a title
 * and a do-not-disturb switch. The conversation is read once, when the view is made. Each toggle
 * of the switch writes the new state to CTChatConversationDbStore and then posts a
 * DisturbSettingEvent through EventBusManager.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * The settings of a one-to-one chat: the partner and the do-not-disturb switch of the conversation.
 */
public class ChatSettingFragment extends BaseFragment {

    private static final String KEY_CHAT_ID = "chatId";

    /**
     * The chat id goes in the arguments Bundle, which Android restores when it recreates the
     * fragment, rather than in a field.
     */
    public static ChatSettingFragment newInstance(String chatId) {
        ChatSettingFragment fragment = new ChatSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHAT_ID, chatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String generatePageCode() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final String chatId = getArguments() != null ? getArguments().getString(KEY_CHAT_ID) : null;
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(chatId);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // 16dp converted to pixels; at a density of 2.0 this gives 32.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        // When there is no stored conversation or it has no display title, the title falls back to
        // StringUtil.encryptUID of the chat id.
        title.setText(conversation != null && conversation.getDisplayTitle() != null
                ? conversation.getDisplayTitle() : StringUtil.encryptUID(chatId));
        root.addView(title);
        Switch block = new Switch(inflater.getContext());
        block.setText(R.string.imkit_chat_setting_block);
        // The switch is checked before its listener is attached, so showing the stored state
        // neither writes it back nor posts an event.
        block.setChecked(conversation != null && conversation.getIsBlock());
        block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CTChatConversationDbStore.instance().updateBlockForConversationId(chatId, isChecked);
                EventBusManager.post(new DisturbSettingEvent(chatId, false, isChecked));
            }
        });
        root.addView(block);
        return root;
    }
}
