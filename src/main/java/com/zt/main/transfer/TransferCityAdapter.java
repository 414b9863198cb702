/*
 * Backs a list of transfer cities. Each row's TransferCityViewHolder is kept in the view tag for
 * reuse and is given the city at that position.
 */
package com.zt.main.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TransferCityModel;
import com.zt.main.R;
import com.zt.main.seat.view.TransferCityViewHolder;

import java.util.List;

public class TransferCityAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until setCities is called, and getCount reports 0 in the meantime.
	 */
	private List<TransferCityModel> cities;

	public TransferCityAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (cities != null && cities.size() > 0) ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds or null check, so callers must pass a position below getCount.
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ZTBaseViewHolder holder;
		if (null == view) {
			holder = new TransferCityViewHolder(context, parent, R.layout.list_item_transfer_city);
			view = holder.getItemView();
			view.setTag(holder);
		} else {
			holder = (ZTBaseViewHolder) view.getTag();
		}
		holder.updateData(position, getItem(position));
		return view;
	}

	/**
	 * @return the cities
	 */
	public List<TransferCityModel> getCities() {
		return cities;
	}

	/**
	 * @param cities the cities to set
	 */
	public void setCities(List<TransferCityModel> cities) {
		// Keeps the caller's list itself, not a copy, so the caller's later edits appear after the
		// next refresh. Observers are not notified here.
		this.cities = cities;
	}


}
