/*
 * Supplies the indicator dots for a grid: one ImageView per position up to a count set by the
 * caller, where the dot at the selected position gets the selected icon and every other dot gets
 * the normal icon. Callers drive it through setCount and setSelectedPosition, which both call
 * notifyDataSetChanged. The icon setters do not refresh, so a new icon shows only on the next
 * redraw. An icon resource of 0 means no custom icon and falls back to the built-in drawables.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltarex.bus.R;

public class AdvertPointAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Starts at 0, so no dots are shown until setCount is called.
	 */
	private int count = 0;
	/**
	 * Defaults to the first dot and is not checked against count, so a value outside 0..count-1
	 * leaves every dot unselected.
	 */
	private int selectedPosition = 0;

	private int selectedIconRes = 0;
	private int normalIconRes = 0;

	public AdvertPointAdapter(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getPoint(position);
	}

	/**
	 * The dots carry no data, so the position itself serves as the item.
	 */
	public Integer getPoint(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PointViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.grid_item_advert_point, null);
			viewHolder = new PointViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.ivPointImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PointViewHolder) convertView.getTag();
		}

		// Every branch sets an image, so a recycled dot never keeps the icon from its previous
		// position.
		if (this.selectedPosition == position) {// 选中状态
			if (this.selectedIconRes != 0) {
				viewHolder.image.setImageResource(this.selectedIconRes);
			} else {
				viewHolder.image.setImageResource(R.drawable.ic_point_p);
			}
		} else {
			if (this.normalIconRes != 0) {
				viewHolder.image.setImageResource(this.normalIconRes);
			} else {
				viewHolder.image.setImageResource(R.drawable.ic_point);
			}
		}

		return convertView;
	}

	public void setSelectedIconRes(int selectedIconRes) {
		this.selectedIconRes = selectedIconRes;
	}

	public void setNormalIconRes(int normalIconRes) {
		this.normalIconRes = normalIconRes;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setCount(int count) {
		this.count = count;
		notifyDataSetChanged();
	}

	class PointViewHolder {
		ImageView image;
	}

}
