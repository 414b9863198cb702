/*
 * Supplies list rows for the flight module by giving every position, whatever its view type, a new
 * RecommendViewHolder built from the adapter's context and parent view.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.flight.adapter.viewholder.RecommendViewHolder;

/**
 * 航班列表适配器.
 */
public class FlightItemAdapter extends ZTBaseAdapter {

	/** 构造函数. */
	public FlightItemAdapter(Context context) {
		super(context);
	}

	@Override
	protected ZTBaseViewHolder OnCreateViewHolder(int position, ViewGroup parent, int viewType) {
		return new RecommendViewHolder(getContext(), parent);
	}
}
