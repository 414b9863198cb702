/*
 * Lists recently used users by login name and reports row taps and delete taps through a
 * UserActionListener. convert casts each item to User and passes it to bindUser. A listener must
 * be set before rows are bound for them to get click handlers.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.View;

import com.zt.base.model.User;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

/**
 *  最近使用的用户列表
 */
public class RecentUserAdapter extends CommonAdapter {

    public UserActionListener getListener() {
        return listener;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    private UserActionListener listener;

    public RecentUserAdapter(Context context, List listData, int id) {
        super(context, listData, id);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        User user = (User) item;
        bindUser(holder, user);
    }

    public interface UserActionListener{
        void onDelete(int position);
        void onItemClick(int position);
    }
    protected void bindUser(final CommonViewHolder holder, User user){
        // A null user leaves the recycled row's text and handlers as they were.
        if(user != null){
            holder.setText(R.id.name,user.getLogin());
            if(this.listener != null){
                holder.setOnClickListener(R.id.recent_user_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the holder when the click happens, not
                        // captured while binding.
                        listener.onDelete(holder.getmPosition());
                    }
                });
                holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole row view reports item clicks, while the delete view reports
                        // deletes separately.
                        listener.onItemClick(holder.getmPosition());
                    }
                });
            }
        }
    }
}
