/*
 * Keeps row items in a List together with an inflater and an item layout id that subclasses use to
 * build rows. Each mutating method changes that list in place and then calls notifyDataSetChanged,
 * so attached list views redraw.
 */
package com.zt.base.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter {
	protected int mItemLayoutId;
	protected List<T> mListData;
	protected LayoutInflater mLayoutInflater;
	protected Context mContext;

	public AbstractAdapter(Context context, int itemLayoutId) {
		this(context, null, itemLayoutId);
	}

	public AbstractAdapter(Context context, List<T> list, int itemLayoutId) {
		// A list passed in is kept by reference, not copied, so add, remove and clear also change
		// the caller's list; null starts an empty ArrayList instead.
		mListData = (list == null ? new ArrayList<T>() : list);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public T getItem(int position) {
		// Positions at or past the end return null instead of throwing, but a negative position
		// still reaches get.
		return (position >= mListData.size() ? null : mListData.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void add(T jsonBean) {
		mListData.add(jsonBean);
		notifyDataSetChanged();
	}

	public void addAll(List<T> datas) {
		mListData.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * indexOf gives -1 when no item equals old, and that -1 goes to the index-based set unchanged.
	 */
	public void set(T old, T jsonBean) {
		set(mListData.indexOf(old), jsonBean);
	}

	public void set(int index, T jsonBean) {
		mListData.set(index, jsonBean);
		notifyDataSetChanged();
	}

	public void remove(T jsonBean) {
		mListData.remove(jsonBean);
		notifyDataSetChanged();
	}

	public void remove(int index) {
		mListData.remove(index);
		notifyDataSetChanged();
	}

	public void replaceAll(List<T> jsonBeans) {
		mListData.clear();
		mListData.addAll(jsonBeans);
		notifyDataSetChanged();
	}

	public boolean contains(T jsonBean) {
		return mListData.contains(jsonBean);
	}

	public void clear() {
		mListData.clear();
		notifyDataSetChanged();
	}

	public List<T> getListData() {
		return mListData;
	}

	public void setListData(List<T> listData) {
		mListData = (listData == null ? new ArrayList<T>() : listData);
		notifyDataSetChanged();
	}
}
