/*
 * Shows six fixed bus shift types as a checkable filter and keeps the chosen types in a set. Row 0
 * is the NONE entry: choosing it clears every other choice, and choosing any other type removes
 * NONE. Whenever the set is empty while rows draw, getView puts NONE back. setSelected loads a
 * copy of a caller's set, and getSelected hands back the live set.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltarex.bus.Constants.BUS_SHIFT_TYPE;
import com.weltarex.bus.R;
import com.weltarex.bus.model.BusTypeModel;
import com.zt.base.uc.IcoView;

import java.util.ArrayList;
import java.util.HashSet;

public class BusTypeFilterAdapter extends BaseListAdapter {

	private HashSet<BUS_SHIFT_TYPE> selectedTypes;
	private ArrayList<BusTypeModel> busTypes;

	private Context context2;
	private LayoutInflater inflater2;

	/**
	 * Returns the BusTypeModel from busTypes at that position, not an entry from the base class's
	 * items.
	 */
	@Override
	public Object getItem(int position) {
		return getBusType(position);
	}

	public BusTypeFilterAdapter(Context context) {
		super(context);

		context2 = context;

		Resources res = context.getResources();

		busTypes = new ArrayList<BusTypeModel>();
		selectedTypes = new HashSet<BUS_SHIFT_TYPE>();

		// Order matters: the click handler treats position 0 as NONE.
		busTypes.add(new BusTypeModel(BUS_SHIFT_TYPE.NONE, res.getString(R.string.bus_unlimited)));
		busTypes.add(new BusTypeModel(BUS_SHIFT_TYPE.SCENIC, res.getString(R.string.bus_type_scenic)));
		busTypes.add(new BusTypeModel(BUS_SHIFT_TYPE.AIR_BUS, res.getString(R.string.bus_type_air_bus)));
		busTypes.add(new BusTypeModel(BUS_SHIFT_TYPE.OVERTIME, res.getString(R.string.bus_type_overtime)));
		busTypes.add(new BusTypeModel(BUS_SHIFT_TYPE.TEMPORARY, res.getString(R.string.bus_type_temporary)));
		busTypes.add(new BusTypeModel(BUS_SHIFT_TYPE.COMMON, res.getString(R.string.bus_type_common)));

		inflater2 = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return busTypes == null ? 0 : busTypes.size();
	}

	public BusTypeModel getBusType(int position) {
		return busTypes == null ? null : busTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BusTypeModel busType = getBusType(position);

		ViewHolder2 vh;

		if (convertView == null) {

			convertView = inflater2.inflate(
					R.layout.list_item_filtrate_station, null);
			vh = new ViewHolder2();
			vh.label = (TextView) convertView.findViewById(R.id.txtView);
			vh.divider = convertView.findViewById(R.id.line);
			vh.checkBox = (IcoView) convertView.findViewById(R.id.checkBox);

			convertView.setTag(vh);

		} else {
			vh = (ViewHolder2) convertView.getTag();
		}

		if (position == 0) {
			vh.divider.setVisibility(View.VISIBLE);
		}

		final ViewHolder2 finalVh = vh;

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox state decides whether a tap on row 0 does anything; tapping NONE
				// while it is already selected is ignored, so it cannot be switched off directly.
				boolean selectState = finalVh.checkBox.isSelect();

				if (position == 0) {
					if (!selectState) {
						// 选择了不限，清除其他所有的选择
						selectedTypes.clear();
						selectedTypes.add(busType.getShiftType());
						notifyDataSetChanged();
					}
				} else {
					// Other rows toggle. E.g. from {NONE}, tapping the scenic row gives {SCENIC};
					// tapping it again leaves an empty set, which the next getView turns back into
					// {NONE}.
					if (selectedTypes.contains(busType.getShiftType())) {
						selectedTypes.remove(busType.getShiftType());
					} else {
						selectedTypes.add(busType.getShiftType());
						selectedTypes.remove(BUS_SHIFT_TYPE.NONE);
					}
					notifyDataSetChanged();
				}
			}
		});

		if (selectedTypes.size() == 0) {
			selectedTypes.add(BUS_SHIFT_TYPE.NONE);
		}

		if (selectedTypes.contains(busType.getShiftType())) {
			vh.checkBox.setSelect(true);
		} else {
			vh.checkBox.setSelect(false);
		}

		vh.label.setText(busType.getShiftName());

		return convertView;
	}

	public class ViewHolder2 {
		TextView label;
		View divider;
		IcoView checkBox;
	}

	/**
	 * Stores a shallow copy, so later changes the caller makes to its own set do not reach the
	 * adapter.
	 */
	public void setSelected(HashSet<BUS_SHIFT_TYPE> selectTypes) {
		this.selectedTypes = (HashSet<BUS_SHIFT_TYPE>) selectTypes.clone();
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own set, not a copy, so changes made through it alter the shown
	 * selection.
	 */
	public HashSet<BUS_SHIFT_TYPE> getSelected() {
		return selectedTypes;
	}

}
