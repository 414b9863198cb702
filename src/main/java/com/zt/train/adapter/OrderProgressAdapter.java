/*
 * Shows an order's progress steps as key/value rows, with the key as a time and the value as a
 * state text. Items are appended through addItems and drawn by getView, which reuses row views
 * through a holder kept on the view's tag. The row at position 0 is drawn as the current step: a
 * larger icon in the theme's main color. Later rows are drawn as completed steps in gray. The last
 * row hides its connecting line.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.KeyValueModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 订单进度列表适配器
 * 
 */
public class OrderProgressAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Owned by the adapter. addItems copies entries in, so later changes to the caller's list are
	 * not seen here.
	 */
	private ArrayList<KeyValueModel> items = new ArrayList<KeyValueModel>();
	private LayoutInflater inflater;

	public OrderProgressAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public KeyValueModel getModel(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * clear items
	 */
	public void clearItems() {
		// Does not call notifyDataSetChanged, so the caller must refresh the list after clearing.
		items.clear();
	}

	/**
	 * remove item
	 * 
	 * @param position
	 */
	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * add items
	 * 
	 * @param listData
	 */
	public void addItems(List<KeyValueModel> listData, boolean isNotice) {
		// Null or empty input is ignored. Passing isNotice false lets a caller make several
		// additions and refresh once.
		if (listData != null && listData.size() > 0) {
			items.addAll(listData);
			if (isNotice) {
				notifyDataSetChanged();
			}
		}
	}

	public class OrderProgressViewHolder {

		IcoView iconView;
		TextView timeView;
		TextView stateView;
		View lineView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderProgressViewHolder holder;
		KeyValueModel model = getModel(position);
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item_order_progress,null);
			holder = new OrderProgressViewHolder();
			holder.iconView = (IcoView) convertView.findViewById(R.id.icCircle);
			holder.timeView = (TextView) convertView.findViewById(R.id.txtTime);
			holder.stateView = (TextView) convertView.findViewById(R.id.txtState);
			holder.lineView = convertView.findViewById(R.id.line);
			// Storing the holder on the view lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);

		} else {
			holder = (OrderProgressViewHolder) convertView.getTag();
		}
		// Both branches set the icon text, size and all colors, because a recycled view may still
		// carry the other branch's styling.
		if (position==0) {
			holder.iconView.setIconText(context.getResources().getString(R.string.ico_font_not_complete_050));
			holder.iconView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
			holder.iconView.setTextSize(20);
			holder.timeView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
			holder.stateView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
		}else {
			holder.iconView.setIconText(context.getResources().getString(R.string.ico_font_complete_049));
			holder.iconView.setTextColor(context.getResources().getColor(R.color.gray_9));
			holder.iconView.setTextSize(14);
			holder.timeView.setTextColor(context.getResources().getColor(R.color.gray_9));
			holder.stateView.setTextColor(context.getResources().getColor(R.color.gray_9));
		}
		// With three items, rows 0 and 1 show the line and row 2 hides it. INVISIBLE keeps the
		// line's space so rows stay aligned.
		if (position==getCount()-1) {
			holder.lineView.setVisibility(View.INVISIBLE);
		}else {
			holder.lineView.setVisibility(View.VISIBLE);
		}

		if (model != null) {
			// An empty key hides the time view with GONE, so the state text takes its place. Any
			// non-empty key makes it visible again on a recycled row.
			if (StringUtil.strIsEmpty(model.getKey())) {
				holder.timeView.setVisibility(View.GONE);
			}else {
				holder.timeView.setVisibility(View.VISIBLE);
			}
			holder.timeView.setText(model.getKey());
			holder.stateView.setText(model.getValue());
		}
		
		
		return convertView;
	}
}
