/*
 * Shows the passengers of a booking as checkable rows for choosing who to rebook. Selection is
 * kept in two parallel structures: a set of selected passenger names that drives the checkmarks,
 * and an ordered list of selected infos that goes to the listener on every toggle. Passengers who
 * cannot be rebooked are drawn gray and checked and cannot be toggled, and so is every passenger
 * when multi-select is off.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.flight.RebookPassengerInfo;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RebookPassengerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RebookPassengerInfo> passengers = new ArrayList<RebookPassengerInfo>();
	private ArrayList<RebookPassengerInfo> selectedSet = new ArrayList<RebookPassengerInfo>();
	/**
	 * Keyed by passenger name, so two passengers with the same name share one selection state.
	 */
	private HashSet<String> selectedPassengers = new HashSet<String>();
	private OnPassengerSelectListener listener;
	private boolean isMulitiSelect = true;
	
	public interface OnPassengerSelectListener {
		void onPassengerSelected(ArrayList<RebookPassengerInfo> infos);
	}
	
	public RebookPassengerAdapter(Context context, OnPassengerSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Appends to the current rows and never clears them, so calling it twice shows both batches.
	 */
	public void addPassengers(List<RebookPassengerInfo> passengers) {
		this.passengers.addAll(passengers);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 支持往返程同时设置不可改签
	 */
	public void setAllowMultiSelect(boolean isCanDoubleT) {
		// When false, every row is drawn gray and checked, and tapping a rebookable passenger only
		// shows a toast.
		this.isMulitiSelect = isCanDoubleT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RebookPassengerInfo info = (RebookPassengerInfo) getItem(position);
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.list_item_flight_refund_select_passenger, null);
		}
		IcoView mSelectView = ViewHolder.get(convertView, R.id.chk_passenger_ex);
		TextView mPassenger = ViewHolder.get(convertView, R.id.txtName);
		TextView mState = ViewHolder.get(convertView, R.id.txtState);
		View mLine = ViewHolder.get(convertView, R.id.line);

		// The state text is cleared explicitly because recycled rows would otherwise keep the
		// previous passenger's reason.
		if (TextUtils.isEmpty(info.getUnRebookableReason())) {
			mState.setText("");
		} else {
			mState.setText(info.getUnRebookableReason());
		}
		mPassenger.setText(info.getPassengerName());

		// Only a rebookable passenger in multi-select mode shows real checked or unchecked state;
		// any other row is forced checked in gray.
		if (info.isCanRebook() && isMulitiSelect) {
			if (selectedPassengers.contains(info.getPassengerName())) {
				mSelectView.setSelect(true);
			} else {
				mSelectView.setSelect(false);
			}
			mSelectView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_green_zx_blue));
		} else {
			mSelectView.setTextColor(Color.parseColor("#BCBCBC"));
			mSelectView.setSelect(true);
		}
		
		// The last row hides its divider.
		if (position == passengers.size()-1) {
			mLine.setVisibility(View.GONE);
		} else {
			mLine.setVisibility(View.VISIBLE);
		}

		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling updates both the name set and the ordered list, redraws, and then hands
				// the listener the same selectedSet instance each time rather than a copy.
				if (info.isCanRebook() && isMulitiSelect) {
					if (selectedPassengers.contains(info.getPassengerName())) {
						selectedPassengers.remove(info.getPassengerName());
						removeSelected(info);
					} else {
						selectedPassengers.add(info.getPassengerName());
						selectedSet.add(info);
					}
					notifyDataSetChanged();
					if (listener != null) {
						listener.onPassengerSelected(selectedSet);
					}
				} else if (info.isCanRebook() && !isMulitiSelect){
					ToastView.showToast("不支持往返程同时改签~",context);
				}
			}
		});
		return convertView;
	}

	/***
	 * 从已选乘客列表中移除同名乘客
	 */
	private void removeSelected (RebookPassengerInfo info) {
		int pos = -1;
		int countSize = selectedSet.size();
		for (int k = 0; k < countSize; k++) {
			if (selectedSet.get(k).getPassengerName().equals(info.getPassengerName())) {
				pos = k;
				break;
			}
		}
		if (pos >= 0)
			selectedSet.remove(pos);
	}
}
