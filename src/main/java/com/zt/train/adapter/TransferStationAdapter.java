/*
 * Lists transfer stations as recycled rows showing station name, travel-time text and price text,
 * all taken preformatted from the model. setStations replaces the adapter's own copy of the list,
 * with null clearing it, and redraws; clear empties it and redraws. The TrainQuery given at
 * construction is kept alongside the station list.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.model.TransferStationModel;

import java.util.ArrayList;
import java.util.List;

public class TransferStationAdapter extends BaseAdapter {
	/**
	 * The adapter's own list; callers' lists are copied in, so later changes to them are not seen
	 * until setStations is called again.
	 */
	private ArrayList<TransferStationModel> stations = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	@Override
	public Object getItem(int i) {
		return getStation(i);
	}

	/** 对应查询条件 */
	private TrainQuery query;

	public TransferStationAdapter(Context context,TrainQuery query) {
		this.context = context;
		this.query = query;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	public TransferStationModel getStation(int index) {
		return this.stations.get(index);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void clear() {
		stations.clear();
		notifyDataSetChanged();
	}

	/**
	 * Cleared before copying, so null empties the list instead of keeping old stations.
	 */
	public void setStations(List<TransferStationModel> stations) {
		this.stations.clear();
		if (stations != null) {
			this.stations.addAll(stations);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final TransferStationModel item = getStation(index);
		ViewHolder viewholder;
		// Inflation and view lookup happen only for new rows; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_item_transfer_station, null);
			viewholder = new ViewHolder();
			viewholder.stationName = (TextView) convertView
					.findViewById(R.id.txtTransferStation);
			viewholder.useTimeText = (TextView) convertView
					.findViewById(R.id.txtLiShi);
			viewholder.priceText = (TextView) convertView
					.findViewById(R.id.txtPrice);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// All three texts are overwritten on every bind, so recycled rows never keep a previous
		// station's values.
		viewholder.stationName.setText(item.getStationName());
		viewholder.useTimeText.setText(item.getUseTimeText());
		viewholder.priceText.setText(item.getPriceText());

		return convertView;
	}

	public static class ViewHolder {
		TextView stationName;
		TextView useTimeText;
		TextView priceText;
	}
}
