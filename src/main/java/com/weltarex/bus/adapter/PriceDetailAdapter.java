/*
 * Shows order price lines from an in-memory list of PriceDetailModel, each row as a name followed
 * by a colon and a description. Callers append with addDetails and empty the list with clear;
 * clear never refreshes, and addDetails refreshes only for a non-empty batch with notify set.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.PriceDetailModel;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<PriceDetailModel> details = new ArrayList<PriceDetailModel>();

	public PriceDetailAdapter(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return getDetail(position);
	}

	public PriceDetailModel getDetail(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		details.clear();
	}

	/**
	 * A null or empty batch is ignored entirely, with no refresh even when notify is true.
	 */
	public void addDetails(List<PriceDetailModel> details, boolean notify) {
		if (details != null && details.size() > 0) {
			this.details.addAll(details);
			if (notify) {
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceViewHolder viewHolder = null;
		PriceDetailModel model = getDetail(position);
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_order_detail_price, null);
			viewHolder = new PriceViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.txtName);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.txtDesc);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PriceViewHolder) convertView.getTag();
		}
		// A null model leaves a recycled row showing the previous item's text.
		if (model != null) {
			// The colon is appended here, so a name of Fare is shown as Fare:.
			viewHolder.name.setText(model.getName() + ":");
			viewHolder.desc.setText(model.getDesc());
		}

		return convertView;
	}

	public static class PriceViewHolder {
		TextView name;
		TextView desc;
	}
}
