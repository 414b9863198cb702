/*
 * Lists the cabin entries of one traffic item, building each row with CabinSeatViewHolder and
 * giving every holder the same TrafficModel.
 */
package com.zt.main.transfer;

import android.content.Context;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.main.seat.view.CabinSeatViewHolder;

public class TrafficCabinAdapter extends ZTBaseAdapter {

	/**
	 * Kept so that each new holder gets the model that owns the listed cabins.
	 */
	protected TrafficModel trafficModel;

	public TrafficCabinAdapter(Context context, TrafficModel trafficModel) {
		super(context, trafficModel.getCabinList());
		this.trafficModel = trafficModel;
	}

	@Override
	public ZTBaseViewHolder OnCreateViewHolder(int position, ViewGroup parent, int viewType) {
		return new CabinSeatViewHolder(getContext(), parent, trafficModel);
	}

}
