/*
 * Backs a list of airport and city rows for a station picker. Each FlightAirportModel becomes one
 * of two kinds of row, decided by its first-letter marker. Rows marked "_常用" or "_热门" are rebuilt
 * on every bind as a grid of buttons, three per line, filled from the city name split on "|". All
 * other rows reuse a single-text station layout, and a name starting with "-" becomes a disabled
 * section header. Tapping a grid button passes its label to the OnStationSelectedListener.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.FlightAirportModel;
import com.zt.flight.R;

import java.util.ArrayList;

public class AirportListAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Kind codes returned by getItemViewType and switched on in getView to pick between the grid
	 * rows and the text row.
	 */
	public static final int TYPE_COMMON = 0;
	public static final int TYPE_HOT = 1;
	public static final int TYPE_STATION = 2;

	private LayoutInflater inflater;
	public Context context;
	/**
	 * Pixel size read once from px_12 and applied as the top and bottom padding of every grid
	 * button line.
	 */
	final int itemPadding;
	private ArrayList<FlightAirportModel> airports = new ArrayList<FlightAirportModel>();
	/**
	 * Overwritten by each isEnabled call and read only there.
	 */
	private FlightAirportModel currentItem;

	/**
	 * Keeps the caller's list reference. The list must not be null, because getCount calls size()
	 * on it.
	 */
	public void setAirports(ArrayList<FlightAirportModel> a) {
		airports = a;
		notifyDataSetChanged();
	}

	/**
	 * Resolves the inflater once from the context. The listener may be null, since onClick checks
	 * it before use.
	 */
	public AirportListAdapter(Context context,
			OnStationSelectedListener listener) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.listener = listener;
		itemPadding = context.getResources().getDimensionPixelOffset(
				R.dimen.px_12);
	}

	@Override
	public int getCount() {
		return airports.size();
	}

	@Override
	public Object getItem(int position) {
		return airports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private OnStationSelectedListener listener;

	public OnStationSelectedListener getListener() {
		return listener;
	}

	public void setListener(OnStationSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Compares the first-letter marker without regard to case: "_常用" gives TYPE_COMMON, "_热门"
	 * gives TYPE_HOT, and anything else gives TYPE_STATION. getFirstLetter must not return null.
	 */
	@Override
	public int getItemViewType(int position) {
		FlightAirportModel item = airports.get(position);
		return item.getFirstLetter().equalsIgnoreCase("_常用") ? TYPE_COMMON : item.getFirstLetter().equalsIgnoreCase("_热门") ? TYPE_HOT
				: TYPE_STATION;
	}

	/**
	 * A station row whose city name starts with "-" is a header and cannot be tapped. A null or
	 * empty list reports every position as enabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (airports == null || airports.isEmpty())
			return true;
		currentItem = (FlightAirportModel) getItem(position);
		return currentItem != null ? !currentItem.getCityName().startsWith("-")
				: true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightAirportModel airport = (FlightAirportModel) getItem(position);
		StationViewHolder vh;
		View rowView = convertView;
		int itemViewType = getItemViewType(position);
		// Grid rows are never recycled. A station row is reused only when its tag holds a
		// StationViewHolder, that is, when the station branch below inflated it.
		if (rowView != null) {
			switch (itemViewType) {
			case TYPE_COMMON:
				rowView = null;
				break;
			case TYPE_HOT:
				rowView = null;
				break;
			case TYPE_STATION:
				if (!(rowView.getTag() instanceof StationViewHolder)) {
					rowView = null;
				}
				break;
			default:
				break;
			}
		}
		vh = null;
		// Grid kinds leave vh null because their whole view is rebuilt in the switch that follows.
		if (rowView == null) {
			switch (itemViewType) {
			case TYPE_COMMON:
				vh = null;
				break;
			case TYPE_HOT:
				vh = null;
				break;
			case TYPE_STATION:
				rowView = inflater.inflate(R.layout.item_station, null);
				vh = new StationViewHolder();
				vh.stationNameAlpha = (TextView) rowView.findViewById(R.id.alpha);
				vh.stationName = (TextView) rowView
						.findViewById(R.id.stationName);
				vh.checkedIcon = (ImageView) rowView
						.findViewById(R.id.checkedIv);
				rowView.setTag(vh);
				break;
			default:
				break;
			}
		} else {
			switch (itemViewType) {
			case TYPE_COMMON:
				vh = null;
				break;
			case TYPE_HOT:
				vh = null;
				break;
			case TYPE_STATION:
				vh = (StationViewHolder) rowView.getTag();
				break;
			default:
				break;
			}
		}

		// Builds the grid from scratch. It inflates the container, then adds one button line plus
		// one divider for every three names.
		switch (itemViewType) {
		case TYPE_COMMON:
			LinearLayout row0 = (LinearLayout) inflater.inflate(
					R.layout.item_station_layout, null);
			rowView = row0;
			row0.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			// The bar is escaped because split takes a regex, in which a bare "|" means
			// alternation.
			String names[] = airport.getCityName().split("\\|");
			int commonSize = names.length;
			// Example: 7 names give ceil(7/3.0) = 3 lines. On line i = 2, btn_1 shows names[6],
			// while indexes 7 and 8 exceed 6, so btn_2 and btn_3 become INVISIBLE and still keep
			// their width so the columns stay aligned.
			int lineCount = (int) Math.ceil(commonSize / 3.0);
			for (int i = 0; i < lineCount; i++) {
				View view = inflater.inflate(R.layout.item_station_line, null);
				Button btn_1 = (Button) view.findViewById(R.id.btn_1);
				Button btn_2 = (Button) view.findViewById(R.id.btn_2);
				Button btn_3 = (Button) view.findViewById(R.id.btn_3);
				btn_1.setOnClickListener(this);
				btn_2.setOnClickListener(this);
				btn_3.setOnClickListener(this);
				// The first button is always filled, because i*3 is below the name count for every
				// i under lineCount.
				btn_1.setText(names[i * 3 + 0]);
				if (i * 3 + 1 <= names.length - 1) {
					btn_2.setText(names[i * 3 + 1]);
				} else {
					btn_2.setVisibility(View.INVISIBLE);
				}
				if (i * 3 + 2 <= names.length - 1) {
					btn_3.setText(names[i * 3 + 2]);
				} else {
					btn_3.setVisibility(View.INVISIBLE);
				}
				view.setPadding(0, itemPadding, 0, itemPadding);
				row0.addView(view);
				// A divider follows every line, including the last.
				row0.addView(createDivider(1));
			}
			break;
		case TYPE_HOT:
			LinearLayout row1 = (LinearLayout) inflater.inflate(
					R.layout.item_station_layout, null);
			rowView = row1;
			row1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			String name[] = airport.getCityName().split("\\|");
			int hotCount = name.length;
			int line = (int) Math.ceil(hotCount / 3.0);
			for (int i = 0; i < line; i++) {
				View view = inflater.inflate(R.layout.item_station_line, null);
				Button btn_1 = (Button) view.findViewById(R.id.btn_1);
				Button btn_2 = (Button) view.findViewById(R.id.btn_2);
				Button btn_3 = (Button) view.findViewById(R.id.btn_3);
				btn_1.setOnClickListener(this);
				btn_2.setOnClickListener(this);
				btn_3.setOnClickListener(this);
				btn_1.setText(name[i * 3 + 0]);
				if (i * 3 + 1 <= name.length - 1) {
					btn_2.setText(name[i * 3 + 1]);
				} else {
					btn_2.setVisibility(View.INVISIBLE);
				}
				if (i * 3 + 2 <= name.length - 1) {
					btn_3.setText(name[i * 3 + 2]);
				} else {
					btn_3.setVisibility(View.INVISIBLE);
				}
				view.setPadding(0, itemPadding, 0, itemPadding);
				row1.addView(view);
				row1.addView(createDivider(1));
			}
			break;
		case TYPE_STATION:
			// vh is set here, because a station row was either just inflated or taken from a tag
			// that was checked above.
			vh.stationName.setText(airport.getCityName());

			// A header such as "-A" shows "A" in the alpha view and hides the name view. Both
			// visibilities are set each time because these views are recycled.
			if (airport.getCityName().startsWith("-")) {
				vh.stationNameAlpha.setVisibility(View.VISIBLE);
				vh.stationNameAlpha.setText(airport.getCityName().substring(1,
						airport.getCityName().length()));
				vh.stationName.setVisibility(View.GONE);
			} else {
				vh.stationNameAlpha.setVisibility(View.GONE);
				vh.stationName.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

		return rowView;
	}

	/**
	 * Returns a full-width strip one pixel tall. The argument sets only the LinearLayout
	 * orientation, where 1 equals LinearLayout.VERTICAL.
	 */
	private LinearLayout createDivider(int orientation) {
		LinearLayout line = new LinearLayout(context);
		line.setBackgroundColor(Color.parseColor("#dcdcdc"));
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				1));
		line.setOrientation(orientation);
		return line;
	}

	/**
	 * Only the grid buttons register this listener, so the cast to Button holds.
	 */
	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onStationSelected(((Button) v).getText().toString());
		}
	}

	public interface OnStationSelectedListener {

		public void onStationSelected(String station);

	}

	private class StationViewHolder {
		TextView stationName, stationNameAlpha;
		ImageView checkedIcon;

	}

	/**
	 * 常用
	 * 
	 */
	private class CommonGroupHolder {
		LinearLayout row;
	}

	/**
	 * 热门
	 * 
	 */
	private class HotGroupHolder {
		LinearLayout row;
	}

}
