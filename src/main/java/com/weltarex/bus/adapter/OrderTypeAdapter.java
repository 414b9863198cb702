/*
 * Binds order-type entries to an icon and a label, taking the image and text colour from the
 * model's selected or normal values. Entries of type NONE keep their space but show nothing, which
 * leaves a blank slot. setItems swaps in a new list and redraws.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.OrderTypeModel;

import java.util.List;

public class OrderTypeAdapter extends BaseListAdapter<OrderTypeModel> {

	public OrderTypeAdapter(List<OrderTypeModel> orderTypes, Context context) {
		super(orderTypes, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder2 vh;
		if (convertView == null) {
			vh = new ViewHolder2();
			
			convertView = inflater.inflate(R.layout.item_order_type, null);
			vh.icon = (ImageView) convertView.findViewById(R.id.imageView);
			vh.label = (TextView) convertView.findViewById(R.id.textView);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder2) convertView.getTag();
		}

		OrderTypeModel orderType = getItem(position);
		
		if (orderType.isSelected()) {
			vh.icon.setImageResource(orderType.getSelImg());
			vh.label.setTextColor(orderType.getSelColor());
		} else {
			vh.icon.setImageResource(orderType.getNormalImg());
			vh.label.setTextColor(orderType.getNormalColor());
		}
		
		// INVISIBLE rather than GONE keeps the blank entry's size, so the entries around it stay
		// in place.
		if (orderType.getType() == OrderTypeModel.OrderType.NONE) {
			vh.label.setText("");
			vh.icon.setVisibility(View.INVISIBLE);
			vh.label.setVisibility(View.INVISIBLE);
		}else{
			vh.label.setText(orderType.getName());
			vh.icon.setVisibility(View.VISIBLE);
			vh.label.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Keeps the given list reference itself, so later changes to that list appear on the next
	 * refresh.
	 */
	public void setItems(List<OrderTypeModel> orderTypes) {
		this.items = orderTypes;
		notifyDataSetChanged();
	}

	public class ViewHolder2 {
		public ImageView icon;
		public TextView label;
	}

}
