/*
 * Lists group members in a grid or list of avatars with a leader badge and a display name, and
 * shows at most 20 of them. updateNews copies a non-empty member list into the adapter and
 * refreshes. Binding hands each row's view model and the shared presenter to
 * GroupSettingItemHolder.bind, and a tap on an avatar goes back to the presenter. Each method
 * first defers to a PatchDispatcher target when one exists.
 */
package ctrip.android.imkit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class GroupChatSettingAdapter extends RecyclerView.Adapter<GroupChatSettingAdapter.GroupSettingItemHolder> {

    /**
     * Owned by the adapter. It is filled by copying elements in, so later adds or removes on the
     * caller's list do not change the rows.
     */
    private List<ChatSettingViewModel> groupMembers = new ArrayList<>();
    private GroupChatSettingContract.Presenter mPresenter;

    public GroupChatSettingAdapter(GroupChatSettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A null or empty list is ignored, so the rows shown before stay. This method cannot clear the
     * members.
     */
    public void updateNews(List<ChatSettingViewModel> list) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{list}, this);
            return;
        }
        if (null == list || list.size() <= 0) {
            return;
        }
        groupMembers.clear();
        groupMembers.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (int) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
        }
        // Caps the rows at 20 while the list keeps everyone. For example, 35 members give 20 rows,
        // and members 21 to 35 are never bound.
        int count = groupMembers.size();
        return count <= 20 ? count : 20;
    }

    @Override
    public GroupSettingItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (GroupSettingItemHolder) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{parent, new Integer(viewType)}, this);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imkit_item_view_group_setting, parent, false);
        return new GroupSettingItemHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupSettingItemHolder holder, int position) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{holder, new Integer(position)}, this);
            return;
        }
        // Safe to index because the count never exceeds the list size.
        ChatSettingViewModel data = groupMembers.get(position);
        holder.bind(data, mPresenter);
    }

    public static class GroupSettingItemHolder extends RecyclerView.ViewHolder {
        private RoundImageView mAvatar;
        private ImageView mLeaderTag;
        private IMTextView mSettingName;

        public GroupSettingItemHolder(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.riv_group_chat_setting_avatar);
            mLeaderTag = itemView.findViewById(R.id.iv_group_chat_setting_leader);
            mSettingName = itemView.findViewById(R.id.tv_group_chat_setting_name);
        }

        /**
         * Loads the avatar, wires the avatar tap to the presenter with this row's data, and sets
         * the badge and the name.
         */
        public void bind(@NonNull final ChatSettingViewModel data, final GroupChatSettingContract.Presenter presenter) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{data, presenter}, this);
                return;
            }
            IMImageLoaderUtil.displayChatAvatar(data.getUserAvatar(), mAvatar);
            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{view}, this);
                        return;
                    }
                    presenter.memberAvatarClick(data);
                }
            });
            // The badge is set on every bind, so a recycled row never keeps a badge from a leader
            // it showed before.
            mLeaderTag.setVisibility(data.isLeader() ? View.VISIBLE : View.GONE);
            // The name comes from the nickname and the user id, with the first two arguments
            // passed as null.
            String nickName = Utils.getShowName(null, null, data.getUserNickName(), data.getUserId());
            mSettingName.setText(nickName);
        }
    }

}
