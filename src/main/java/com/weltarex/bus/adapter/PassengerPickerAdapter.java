/*
 * Backs a passenger picker list that shows one row per passenger name and then one extra "add
 * passenger" row at the end. getCount is always one more than the list size, so the last position
 * maps to the add row. A passenger row is highlighted when its ID matches the selected passenger's
 * ID, ignoring case. If a passenger is selected but is not in the list, the add row is highlighted
 * instead. Each setter replaces its value and redraws.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.PassengerModel;

import java.util.List;

public class PassengerPickerAdapter extends BaseListAdapter<PassengerModel> {

	private PassengerModel selectedPassenger;
	
	public PassengerPickerAdapter(List<PassengerModel> items, PassengerModel selectedPassenger, Context context) {
		super(items, context);
		this.selectedPassenger = selectedPassenger;
	}

	public PassengerPickerAdapter(Context context) {
		super(context);
	}

	public void setSelectedPassenger(PassengerModel passenger) {
		this.selectedPassenger = passenger;
		notifyDataSetChanged();
	}
	
	public void setPassengers(List<PassengerModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		// A null list still gives one row, so the add entry is shown on its own.
		if (items == null) return 1;
		
		// For example, three passengers give a count of four: positions 0 to 2 are passengers and
		// position 3 is the add row.
		return items.size() + 1;
	}
	
	/**
	 * True only when the selection is non-null and its ID matches some listed passenger's ID,
	 * ignoring case; a null or empty list gives false.
	 */
	private boolean isSelectedPassengerListed() {
		if (items == null) return false;
		for (PassengerModel p : items) {
			if(selectedPassenger == null) return false;
			if (selectedPassenger.getPassengerID().equalsIgnoreCase(p.getPassengerID()))
				return true;
		}
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View form = convertView;

		// A null list sends every position here. Both branches inflate a new view on each call, so
		// convertView is never reused.
		if (items == null || position == items.size()) { //如果下标跟生成View为一维数组的长度相同，则生成一个增加乘机人VIew
			form = inflater.inflate(R.layout.picker_ticket_item_add, null);
			
			RelativeLayout rlBody = (RelativeLayout) form.findViewById(R.id.rl_body);
			// This covers a passenger that was chosen but is not in the current list; the add row
			// then shows as the selected one.
			if (selectedPassenger != null && !isSelectedPassengerListed()) {
				rlBody.setSelected(true);
			}else{
				rlBody.setSelected(false);
			}
			return form;
		}
		
		
		PassengerModel item = items.get(position);

		form = inflater.inflate(R.layout.picker_ticket_item, null);
		TextView textView = (TextView) form.findViewById(R.id.ItemText);
		textView.setText(item.getPassengerName());

		// With no selection, no passenger row is highlighted.
		if (selectedPassenger!=null&&item.getPassengerID().equalsIgnoreCase(selectedPassenger.getPassengerID()))
			textView.setSelected(true);
		else
			textView.setSelected(false);

		return form;
	}
}
