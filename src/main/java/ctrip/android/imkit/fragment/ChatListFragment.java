/*
 * Shows the chat list as a RecyclerView built in code, whose adapter reads the models field.
 * onCreateView makes the list and its adapter. onResume, which the fragment lifecycle runs after
 * onCreateView, empties models and refills them from CTChatConversationDbStore: each
 * IMConversation becomes a ChatListModel through ChatDetailStartManager, and then the adapter
 * redraws. A row tap hands its model to the same manager, and onDestroy calls that manager's
 * clean.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * The chat list: the stored conversations of the chat list's business types, newest first, each with its unread
 * count (a dot for a muted one). Tapping one opens it through ChatDetailStartManager.
 */
public class ChatListFragment extends BaseFragment {

    /**
     * Shared by the adapter and onResume. It changes only in onResume, on the main thread, and
     * notifyDataSetChanged follows every refill.
     */
    private final List<ChatListModel> models = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected String generatePageCode() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.imkit_item_chat_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The model is captured as final so the click listener set below opens this row's
                // conversation. The listener is set again on every bind because holders are reused
                // for other rows.
                final ChatListModel model = models.get(position);
                final View row = holder.itemView;
                ((TextView) row.findViewById(R.id.chat_list_title)).setText(model.getTitle());
                TextView count = row.findViewById(R.id.contact_unread_cnt);
                count.setText(String.valueOf(model.getUnReadCount()));
                // A muted (blocked) conversation shows a dot and no number. For example, 3 unread
                // and muted shows only the dot, 3 unread and not muted shows "3", and 0 unread
                // hides both.
                count.setVisibility(model.getUnReadCount() > 0 && !model.isBlock() ? View.VISIBLE : View.GONE);
                row.findViewById(R.id.contact_unread_dot)
                        .setVisibility(model.getUnReadCount() > 0 && model.isBlock() ? View.VISIBLE : View.GONE);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatDetailStartManager.instance(getActivity()).gotoChatDetail(row, model, false);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return models.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The list is read again each time it shows (a chat opened from it may have moved on).
     */
    @Override
    public void onResume() {
        super.onResume();
        models.clear();
        // Passes the current time in milliseconds as a string, and the largest int as the limit
        // argument.
        List<IMConversation> conversations = CTChatConversationDbStore.instance().getZhiXingLatestConversationsWithLimit(
                String.valueOf(System.currentTimeMillis()), Integer.MAX_VALUE, true);
        if (conversations != null) {
            ChatDetailStartManager starter = ChatDetailStartManager.instance(getActivity());
            for (IMConversation conversation : conversations) {
                ChatListModel model = starter.chatListModelChange(conversation);
                // The model's unread count is set from the conversation, so the row shows the
                // conversation's stored figure.
                model.setUnReadCount(conversation.getUnReadCount());
                models.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatDetailStartManager.instance(getActivity()).clean();
    }
}
