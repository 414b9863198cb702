/*
 * Generic BaseAdapter over a List<T> that gives subclasses a shared Context and LayoutInflater for
 * building rows. Count and item lookup treat a null or empty list as zero items. getView returns
 * null here, so a subclass must override it to show anything.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items = new ArrayList<T>();
	protected LayoutInflater inflater;
	protected Context context;


	public BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list appear after the next
	 * refresh; a null list counts as empty.
	 */
	public BaseListAdapter(List<T> items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return isEmpty(this.items) ? 0 : this.items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null when the list is null or empty; otherwise an out-of-range position makes
		// List.get throw.
		return isEmpty(this.items) ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	protected boolean isEmpty(List<T> list) {
		return null == list || list.isEmpty();
	}

	/**
	 * Skips a null or empty list, and does not refresh the attached view.
	 */
	public void clear() {
		if (!PubFun.isEmpty(this.items)){
			this.items.clear();
		}
	}
}
