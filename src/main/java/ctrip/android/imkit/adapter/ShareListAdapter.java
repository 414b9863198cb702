/*
 * Shows the conversations a user can share to, one row per IMConversation, with an avatar and a
 * title. The caller supplies the list through setDataSet, and the adapter keeps that same list
 * rather than a copy. Each row's tap goes to the presenter together with its conversation. Every
 * method first defers to a PatchDispatcher target when one exists.
 */
package ctrip.android.imkit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ShareListContract;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

public class ShareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null until setDataSet is called. getItemCount treats null as zero rows.
     */
    private List<IMConversation> mShareListInfos;
    private LayoutInflater inflater;
    private ShareListContract.Presenter mPresenter;


    public ShareListAdapter(Context context, ShareListContract.Presenter presenter) {
        inflater = LayoutInflater.from(context);
        this.mPresenter = presenter;
    }

    /**
     * Returns the adapter's own list reference. Changes made through it show up only after a later
     * notify call.
     */
    public List<IMConversation> getDataSet() {
        if (PatchDispatcher.getTarget("", 2) != null)
            return (List<IMConversation>) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
        return mShareListInfos;
    }


    /**
     * Always stores the list, but notifies only when clean is true and the list is non-null.
     * Otherwise the caller must trigger the refresh itself.
     */
    public void setDataSet(List<IMConversation> dataSet, boolean clean) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{dataSet, new Byte(clean ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.mShareListInfos = dataSet;
        if (clean && mShareListInfos != null) {
            this.notifyDataSetChanged();
        }
    }


    @Override
    public ShareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchDispatcher.getTarget("", 3) != null)
            return (ShareListViewHolder) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{parent, new Integer(viewType)}, this);
        ShareListViewHolder recodeHolder = null;
        View sessionRecordView = inflater.inflate(R.layout.imkit_item_share_list, parent, false);
        recodeHolder = new ShareListViewHolder(sessionRecordView);
        return recodeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{holder, new Integer(position)}, this);
            return;
        }
        ShareListViewHolder recodeHolder = (ShareListViewHolder) holder;
        // The index stays in range because getItemCount reports this same list's size.
        recodeHolder.onBind(mShareListInfos.get(position), this.mPresenter);
    }

    @Override
    public int getItemCount() {
        if (PatchDispatcher.getTarget("", 5) != null)
            return (int) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
        // Returns zero for a null list, so the adapter can be attached before any data is set.
        return mShareListInfos != null ? mShareListInfos.size() : 0;
    }

    static class ShareListViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mShareLayout;
        private RoundImageView mShareAvatar;
        private IMTextView mShareTitle;

        public ShareListViewHolder(View itemView) {
            super(itemView);
            mShareLayout = itemView.findViewById(R.id.rl_chat_share);
            mShareAvatar = itemView.findViewById(R.id.share_avatar);
            mShareTitle = itemView.findViewById(R.id.chat_share_contactid);
        }

        /**
         * Returns early when the conversation or the presenter is null, without loading an avatar,
         * setting a title or adding a click listener.
         */
        public void onBind(final IMConversation conversationInfo, final ShareListContract.Presenter presenter) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{conversationInfo, presenter}, this);
                return;
            }
            if (conversationInfo == null || presenter == null) return;

            // The conversation type decides which loader draws the avatar: the group loader for
            // the type matched here, and the chat loader for all others.
            if ("".equalsIgnoreCase(conversationInfo.getType()))
                IMImageLoaderUtil.displayGroupAvatar(conversationInfo.getAvatarUrl(), mShareAvatar);
            else
                IMImageLoaderUtil.displayChatAvatar(conversationInfo.getAvatarUrl(), mShareAvatar);

            String title = conversationInfo.getDisplayTitle();
            // A null or empty display title falls back to the partner id run through
            // StringUtil.encryptUID.
            mShareTitle.setText(TextUtils.isEmpty(title) ? StringUtil.encryptUID(conversationInfo.getPartnerId()) : title);
            // The whole row layout is the tap target. It passes both the clicked view and this
            // row's conversation to the presenter.
            mShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{view}, this);
                        return;
                    }
                    presenter.onClick(view, conversationInfo);
                }
            });
        }
    }
}
