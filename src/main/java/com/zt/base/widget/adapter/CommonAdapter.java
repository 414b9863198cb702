/*
 * Builds each list row through a CommonViewHolder: getView reuses or inflates the row, passes the
 * holder and that position's item to the subclass's convert, and returns the holder's root view.
 */
package com.zt.base.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class  CommonAdapter<T> extends AbstractAdapter<T>{

	public CommonAdapter(Context context, List<T> list, int itemLayoutId) {
		super(context, list, itemLayoutId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.getViewHolder(mContext, convertView, parent, mItemLayoutId, position);
		convert(holder,getItem(position));
		return holder.getmConvertView();
	}

	protected abstract  void convert(CommonViewHolder holder, T t);

}
