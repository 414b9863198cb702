package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.adapter.ShareListAdapter;
import ctrip.android.imkit.contract.ShareListContract;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.manager.ShareActionManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The conversations a message can be shared to (forwarded from a chat). Tapping one puts a copy of the
 * message in wait for that conversation's chat page, which sends it when it opens; with no message (the app's
 * share list page) it opens the conversation.
 */
public class ShareListFragment extends BaseFragment implements ShareListContract.Presenter {

    public enum ShareType {
        TRANSMIT
    }

    /**
     * The page that opened the share list is told when sharing starts, is cancelled or finishes.
     */
    public interface ShareActionListener {
        void shareStart();

        void shareCancel();

        void shareFinish(boolean succeed);
    }

    private String fromChatId;
    private ShareType shareType;
    private IMMessage shareMessage;
    private ShareActionListener shareActionListener;
    private boolean shared;

    public static ShareListFragment newInstance(String fromChatId, ShareType shareType, String title, IMMessage message) {
        ShareListFragment fragment = new ShareListFragment();
        fragment.fromChatId = fromChatId;
        fragment.shareType = shareType;
        fragment.shareMessage = message;
        return fragment;
    }

    public void setShareActionListener(ShareActionListener shareActionListener) {
        this.shareActionListener = shareActionListener;
    }

    @Override
    protected String generatePageCode() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ShareListAdapter adapter = new ShareListAdapter(inflater.getContext(), this);
        List<IMConversation> conversations = CTChatConversationDbStore.instance().allConversations();
        adapter.setDataSet(conversations != null ? conversations : new ArrayList<IMConversation>(), true);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onClick(View view, IMConversation conversation) {
        if (conversation == null) {
            return;
        }
        if (shareMessage == null) {
            // the list opened with nothing to share (the app's share list page): the conversation opens
            ChatDetailStartManager.instance(getActivity()).gotoChatDetail(conversation);
            return;
        }
        ImkitChatMessage message = ImkitChatMessage.parse(shareMessage);
        message.setPartnerJId(conversation.getPartnerId());
        ShareActionManager.preShareMessage = message;
        shared = true;
        if (shareActionListener != null) {
            shareActionListener.shareFinish(true);
        }
        dismissSelf();
    }

    @Override
    public boolean onBackPressed() {
        if (!shared && shareActionListener != null) {
            shareActionListener.shareCancel();
        }
        return false;
    }
}
