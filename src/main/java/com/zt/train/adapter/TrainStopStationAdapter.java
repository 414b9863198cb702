/*
 * Lists a train's stops as a vertical timeline. The constructor fixes the boarding and alighting
 * indexes from the query, or from the first and last stop when the query lacks either.
 * bindStation, called through convert for each row, uses those indexes to draw dotted connectors
 * outside that segment and solid ones inside it. It also hides the connector ends at the first and
 * last stop and highlights the two chosen stations.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

public class TrainStopStationAdapter extends CommonAdapter<StopStation> {

	private List<StopStation> stations;
	private Context context;
	private int fromIndex = 0;
	private int toIndex = 0;

	private String fromName;
	private String toName;

	private TrainQuery query;


	public TrainStopStationAdapter(Context context, List<StopStation> data, TrainQuery query, int layoutRes) {
		super(context, data, layoutRes);
		this.context = context;
		this.stations = data;
		this.query = query;
		// Runs last so the list and query it reads are already stored.
		this.initIndexes();
	}



	public int getFromIndex() {
		return fromIndex;
	}

	private void initIndexes() {
		// Without both query stations the whole route is used; this branch needs a non-empty list,
		// because it reads the first and last element.
		if (query.getFrom() == null || query.getTo() == null) {
			this.fromName = stations.get(0).getName();
			this.toName = stations.get(stations.size() - 1).getName(); //结束站
			this.fromIndex = 0;
			this.toIndex = stations.size() - 1;
		} else {
			fromName = query.getFrom().getName();
			toName = query.getTo().getName();
			// Matches names case-insensitively and keeps the last match; a name that is not found
			// leaves its index at 0. Example: stops A, B, C, D with query B to D give fromIndex 1
			// and toIndex 3.
			for (int i = 0; i < stations.size(); i++) {
				if (query.getFrom().getName().equalsIgnoreCase(stations.get(i).getName())) {
					fromIndex = i;
				}
				if (query.getTo().getName().equalsIgnoreCase(stations.get(i).getName())) {
					toIndex = i;
				}
			}
		}
	}


	@Override
	protected void convert(CommonViewHolder holder, StopStation stopStation) {
		bindStation(holder,stopStation);
	}

	protected void bindStation(CommonViewHolder holder, StopStation station) {
		//position 从0开始
		int position = holder.getmPosition();
		int count = this.getCount();

		String name = station.getName(); //站点名称
		String arrivalTime = station.getArrival_time(); //到达时间
		String departureTime = station.getDeparture_time(); //出发时间

		View topLineView = holder.getView(R.id.train_station_indicator_above); //上面一条横线
		View bottomLineView = holder.getView(R.id.train_station_indicator_below); //下面一条横线
		View stationCenterView = holder.getView(R.id.train_station_center); //站点圆点

		// Empty times are shown as a dash placeholder.
		holder.setText(R.id.train_station_to_time, TextUtils.isEmpty(departureTime)?"---":departureTime);
		holder.setText(R.id.train_station_from_time, TextUtils.isEmpty(arrivalTime)?"---":arrivalTime);
		holder.setText(R.id.train_station_station_name, name);

		// Resets visibility and solid color first because recycled rows keep earlier styling; the
		// branches below only override these defaults.
		topLineView.setVisibility(View.VISIBLE);
		bottomLineView.setVisibility(View.VISIBLE);
		// 默认颜色
		topLineView.setBackgroundColor(context.getResources().getColor(R.color.line_color));
		bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.line_color));

		// Example with six stops, fromIndex 2 and toIndex 4: row 0 hides its top and dots its
		// bottom, row 1 is dotted both ways, and row 2 dots its top. Row 3 stays solid, row 4 dots
		// its bottom, and row 5 shows only a dotted top.
		if (position > 0 && position < fromIndex) {
			topLineView.setBackgroundResource(R.drawable.bg_small_dot);
			bottomLineView.setBackgroundResource(R.drawable.bg_small_dot);
		} else if (position == fromIndex) {
			if (fromIndex == 0) {
				topLineView.setVisibility(View.INVISIBLE);
				bottomLineView.setVisibility(View.VISIBLE);
			} else {
				topLineView.setBackgroundResource(R.drawable.bg_small_dot);
			}
		} else if (position == 0) {
			topLineView.setVisibility(View.INVISIBLE);
			bottomLineView.setVisibility(View.VISIBLE);
			bottomLineView.setBackgroundResource(R.drawable.bg_small_dot);
		}

		// 到达站之后的站点
		if (position > toIndex && position < count - 1) {
			topLineView.setBackgroundResource(R.drawable.bg_small_dot);
			bottomLineView.setBackgroundResource(R.drawable.bg_small_dot);
		} else if (position == toIndex) {
			if (toIndex == count - 1) {
				topLineView.setVisibility(View.VISIBLE);
				bottomLineView.setVisibility(View.INVISIBLE);
			} else {
				bottomLineView.setBackgroundResource(R.drawable.bg_small_dot);
			}
		} else if (position == count - 1) {
			topLineView.setVisibility(View.VISIBLE);
			bottomLineView.setVisibility(View.INVISIBLE);
			topLineView.setBackgroundResource(R.drawable.bg_small_dot);
		}

		// 最后一站不显示分割线
		holder.setVisible(R.id.line,position != count - 1);

		// 是否是起，终点
		if (fromName.equals(station.getName()) || toName.equals(station.getName())) {
			// Matched by name, not index, so any row sharing a name with either chosen station is
			// highlighted too.
			stationCenterView.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.bg_maincolor_dot));
		} else {
			stationCenterView.setBackgroundResource(R.drawable.bg_ring_gray);
		}
	}
}
