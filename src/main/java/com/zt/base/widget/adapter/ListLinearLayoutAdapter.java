/*
 * Turns each item of a list into a view that is added to a plain ViewGroup such as a LinearLayout,
 * so short lists can be shown without a ListView. Subclasses build one view per item in getView,
 * and the static bindLayout walks the data and passes each item a position type of first, middle
 * or last.
 */
package com.zt.base.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 将一个List映射到LinearLayout中的Adapter(简单清单列表)
 * 
 * 方便在LinearLayout中进行数据的绑定。
 */
public abstract class ListLinearLayoutAdapter<T> {

	/**
	 * 第一个位置
	 */
	public static final int FIRST_POSITION = 0;
	/**
	 * 中间位置
	 */
	public static final int MIDDLE_POSITION = 1;
	/**
	 * 最后一个位置
	 */
	public static final int LAST_POSITION = 2;

	public final Context mContext;
	public final LayoutInflater mLayoutInflater;

	/**
	 * 布局资源id
	 */
	protected int layoutResId = -1;
	/**
	 * 列表数据
	 */
	protected final List<T> mListData = new ArrayList<T>();

	public ListLinearLayoutAdapter(Context context) {
		this(context, null, -1);
	}

	public ListLinearLayoutAdapter(Context context, List<T> list,
			int layoutResId) {
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		setListData(list);
	}

	/**
	 * 获取布局资源id
	 */
	public int getLayoutResId() {
		return layoutResId;
	}

	/**
	 * 设置布局资源id
	 */
	public void setLayoutResId(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	/**
	 * 设置数据
	 */
	public void setListData(List<T> jsonBean) {
		mListData.clear();
		// Items are copied into the adapter's own list, so later changes to the caller's list are
		// not seen here.
		if (!PubFun.isEmpty(jsonBean))
			mListData.addAll(jsonBean);
	}

	/**
	 * 获取当前数据
	 */
	public List<T> getListData() {
		return mListData == null ? Collections.EMPTY_LIST : mListData;
	}

	/**
	 * 获取根据adapter返回的view，同时加入到parent对象中
	 * 
	 * @param parent
	 *            返回数据的ViewGroup
	 * @param adapter
	 *            ListLinearLayoutAdapter的实现
	 */
	public static <T> void bindLayout(ViewGroup parent,
			ListLinearLayoutAdapter<T> adapter) {
		List<T> listData = adapter.getListData();
		int size = listData.size();
		// Views are appended after any children the parent already has, so calling this twice on
		// the same parent adds every row twice.
		for (int i = 0; i < size; i++) {
			int positionType = MIDDLE_POSITION;
			// For three items the types are FIRST, MIDDLE, LAST; for one item the first check
			// wins, so it gets FIRST and never LAST.
			if (i == FIRST_POSITION) {
				positionType = FIRST_POSITION;
			} else if (i == size - 1) {
				positionType = LAST_POSITION;
			}
			parent.addView(adapter.getView(listData.get(i), parent,
					positionType));
		}
	}

	/**
	 * 获取View
	 * 
	 * @param item
	 *            当前返回的item
	 * @param parent
	 *            属于的ViewGroup
	 * @param positionType
	 *            在数据中的位置类型
	 */
	public abstract View getView(T item, ViewGroup parent, int positionType);

}
