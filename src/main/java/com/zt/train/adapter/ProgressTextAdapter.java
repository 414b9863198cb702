/*
 * Shows at most the first three strings of a list, one per row, and can draw the first row in the
 * theme's main color. The list given to the constructor or to setItems is held by reference, not
 * copied. addItems, removeItem and clearItems therefore change the caller's list as well.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 进度文本列表适配器，最多显示3条
 * 
 */
public class ProgressTextAdapter extends BaseAdapter {

	public Context context;
	private ArrayList<String> items = new ArrayList<String>();
	private LayoutInflater inflater;
	/**
	 * Changed only by setItems. Until then every row uses gray_6.
	 */
	public boolean highlightFirst = false;

	public ProgressTextAdapter(Context context, ArrayList<String> listData) {
		super();
		this.context = context;
		this.items = listData;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// Caps the row count at three. A list of five shows three rows and a list of two shows
		// two. Items past the third stay in the list but are never bound.
		return items.size()<3?items.size():3;
	}

	@Override
	public Object getItem(int position) {
		return getText(position);
	}

	public String getText(int position) {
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
		// Does not notify, so the view refreshes only when the caller triggers it.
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
	 * set items
	 * 
	 * @param listData
	 */
	public void setItems(ArrayList<String> listData, boolean highlightFirst) {
		// Replaces the list reference and the highlight flag together, then refreshes once.
		this.items = listData;
		this.highlightFirst = highlightFirst;
		notifyDataSetChanged();
	}
	/**
	 * add items
	 * 
	 * @param listData
	 */
	public void addItems(List<String> listData, boolean isNotice) {
		if (listData != null && listData.size() > 0) {
			items.addAll(listData);
			if (isNotice) {
				notifyDataSetChanged();
			}
		}
	}

	public class TextViewHolder {

		TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		String text = getText(position);
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.simple_list_item,	null);
			holder = new TextViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.txtProgress);
			
			convertView.setTag(holder);

		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		// Both branches set a color so recycled rows do not keep the highlight.
		if (highlightFirst && position==0) {
			holder.textView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
		}else {
			holder.textView.setTextColor(context.getResources().getColor(R.color.gray_6));
		}
		holder.textView.setText(text);
		return convertView;
	}
}
