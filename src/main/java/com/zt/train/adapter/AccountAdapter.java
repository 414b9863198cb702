/*
 * Binds each stored User into a list_item_t6_account row with its login text, a check icon and a
 * delete button. When highlighting is on, the current user is drawn in the theme's main color with
 * the checked icon, and every other user in gray with the unchecked icon. Delete taps are
 * forwarded to the registered OnAccountDeleteListener.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zt.base.model.User;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

public class AccountAdapter extends CommonAdapter {
	private OnAccountDeleteListener listener;
	
	private boolean highlightCurrent = true;
	
	/**
	 * These initializers run after super(...) returns, so mContext is already available when the
	 * colors and icon strings are resolved.
	 */
	protected int mainColor = mContext.getResources().getColor(ThemeUtil.getAttrsId(mContext, R.attr.main_color));
	protected int textColor = mContext.getResources().getColor(R.color.gray_6);
	protected int lineColor = mContext.getResources().getColor(R.color.gray_c);
	
	protected String checkedIcon = mContext.getResources().getString(R.string.ico_font_single_check_044);
	protected String uncheckedIcon = mContext.getResources().getString(R.string.ico_font_single_check_not_045);
	
	public AccountAdapter(Context context, List<User> data) {
		super(context, data, R.layout.list_item_t6_account);
	}
	
	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		bindAccount(holder, (User)item);
	}

	public void setHighlightCurrent(boolean highlight) {
		highlightCurrent = highlight;
	}
	
	protected void bindAccount(CommonViewHolder holder, User user) {
		IcoView ico = (IcoView) holder.getView(R.id.account_left);
		TextView txtLogin = (TextView) holder.getView(R.id.account_login);
		View delBtn = holder.getView(R.id.account_del);
		// The row's user is stored as a tag on the button. The click handler reads it back from
		// the clicked view, so it always gets the user bound at the latest bind.
		delBtn.setTag(user);
		
		txtLogin.setText(user.getLogin());
		
		if (highlightCurrent && user.isCurrentUser()) {
			txtLogin.setTextColor(mainColor);
			ico.setTextColor(mainColor);
			ico.setIconText(checkedIcon);
		} else {
			txtLogin.setTextColor(textColor);
			ico.setTextColor(lineColor);
			ico.setIconText(uncheckedIcon);
		}
		
		delBtn.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// With no listener set, delete taps are silently ignored.
				if(getListener() != null) {
					getListener().onDeleteClick((User) v.getTag());
				}
			}
		});
	}

	public OnAccountDeleteListener getListener() {
		return listener;
	}

	public void setListener(OnAccountDeleteListener listener) {
		this.listener = listener;
	}
	
	public interface OnAccountDeleteListener {
		void onDeleteClick(User user);
	}
}
