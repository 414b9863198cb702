/*
 * Lists search-history routes, one row each, showing the from and to stations. addLines appends
 * routes and removeLine deletes one and redraws. clear empties the list without a redraw, so a
 * following addLines with refresh set shows the new contents. Each row caches its text views in a
 * holder kept as its tag.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.OftenLineModel;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	public Context context;
	private LayoutInflater inflater;
	private ArrayList<OftenLineModel> lines = new ArrayList<OftenLineModel>();

	public SearchHistoryAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return lines.size();
	}

	public OftenLineModel getLine(int position) {
		return lines.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		lines.clear();
	}
	
	/**
	 * Later positions shift down by one. A position outside the list makes ArrayList throw.
	 */
	public void removeLine(int position) {
		lines.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored. An empty list appends nothing, but it still triggers a redraw when
	 * refresh is requested.
	 */
	public void addLines(List<OftenLineModel> items, boolean shouldRefresh) {
		if (items== null) return;
		lines.addAll(items);
		
		if (shouldRefresh)
		{
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position)
	{
		return getLine(position);
	}

	/**
	 * Holds only the holder from the most recent bind; getView resets it to null at the start of
	 * each call.
	 */
	private SearchHistoryViewHolder holder = null;

	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		OftenLineModel line = getLine(position);

		// On first inflation the holder is built and stored as the tag; reused rows read it back
		// instead of looking up views again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_search_history,
					null);
			holder = new SearchHistoryViewHolder();
			holder.fromStationView = (TextView) convertView
					.findViewById(R.id.txtFormStation);
			holder.toStationView = (TextView) convertView
					.findViewById(R.id.txtToStation);
			convertView.setTag(holder);

		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}

		holder.fromStationView.setText(line.getFromStation());
		holder.toStationView.setText(line.getToStation());

		return convertView;
	}

	public class SearchHistoryViewHolder {

		TextView fromStationView;

		TextView toStationView;
	}
}
