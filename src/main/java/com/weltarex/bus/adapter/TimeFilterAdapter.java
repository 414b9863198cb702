/*
 * Lists departure time ranges as a checkable filter, keyed by their label text, with the unlimited
 * label first and selected from the start. As with the shift-type filter, picking row 0 clears the
 * other picks and picking another range removes the unlimited label. An empty selection is
 * refilled with the unlimited label when rows draw. Each tap also records an event chosen by row
 * position, and callers can append labels, remove rows, and load or read the selection.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.BaseActivity;
import com.zt.base.uc.IcoView;

import java.util.ArrayList;
import java.util.HashSet;

public class TimeFilterAdapter extends BaseAdapter {

	/**
	 * Holds label texts rather than positions, so two rows with the same text are selected
	 * together.
	 */
	private HashSet<String> selected = new HashSet<String>();
	private ArrayList<String> items = new ArrayList<String>();

	private LayoutInflater inflater;

	private String unlimitedLabel;

	private Context context;

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	public TimeFilterAdapter(Context context) {

		this.context = context;

		unlimitedLabel = context.getResources().getString(R.string.bus_unlimited);

		// Starts with the unlimited label selected, which matches row 0 of the list built below.
		selected.add(unlimitedLabel);

		items.add(unlimitedLabel);
		items.add(context.getResources().getString(R.string.bus_time_part_00_06));
		items.add(context.getResources().getString(R.string.bus_time_part_06_12));
		items.add(context.getResources().getString(R.string.bus_time_part_12_18));
		items.add(context.getResources().getString(R.string.bus_time_part_18_24));

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	public String getItemText(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Does not notify, so the list keeps showing old rows until something calls
	 * notifyDataSetChanged.
	 */
	public void clear() {
		items.clear();
	}

	public void removeAt(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * New labels go after the five built-in ones; a null list is ignored.
	 */
	public void addAll(ArrayList<String> values, boolean notify) {

		if (values != null) {
			items.addAll(values);

			if (notify) {
				notifyDataSetChanged();
			}

		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String text = getItemText(position);

		ViewHolder2 vh;

		if (convertView == null) {

			convertView = inflater.inflate(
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
				boolean selectState = finalVh.checkBox.isSelect();

				// Row 0 counts as the unlimited row by its position, not its text, so removing or
				// reordering rows changes which entry clears the others.
				if (position == 0) {
					if (!selectState) {
						// 选择了不限，清除其他所有的选择
						selected.clear();
						selected.add(unlimitedLabel);
						notifyDataSetChanged();
					}
				} else {
					if (selected.contains(text)) {
						selected.remove(text);
					} else {
						selected.add(text);
						selected.remove(unlimitedLabel);
					}
					notifyDataSetChanged();
				}
				
				
				String eventId;
				// Event names follow row position; positions above 4, such as labels added through
				// addAll, get an empty name.
				switch (position) {
				case 0:
					eventId="start_time_nochoice";
					break;
				case 1:
					eventId="start_time_morning";
					break;
				case 2:
					eventId="start_time_shangwu";
					break;
				case 3:
					eventId="start_time_xiawu";
					break;
				case 4:
					eventId="start_time_night";
					break;
					
				default:
					eventId="";
					break;
				}
				
				// The event is recorded only when the context is a BaseActivity.
				if (context != null && context instanceof BaseActivity){
					((BaseActivity)context).addUmentEventWatch(eventId);
				}
				
				
			}
		});

		if (selected.size() == 0) {
			selected.add(unlimitedLabel);
		}

		if (selected.contains(text)) {
			vh.checkBox.setSelect(true);
		} else {
			vh.checkBox.setSelect(false);
		}

		vh.label.setText(text);

		return convertView;
	}

	public static class ViewHolder2 {
		TextView label;
		View divider;
		IcoView checkBox;
	}

	/**
	 * Stores a shallow copy of the caller's set, while getSelected returns the adapter's live set.
	 */
	public void setSelected(HashSet<String> selectTypes) {
		this.selected = (HashSet<String>) selectTypes.clone();
		this.notifyDataSetChanged();
	}

	public HashSet<String> getSelected() {
		return selected;
	}

}
