/*
 * Draws a vertical timeline of refund progress steps from KeyValueModel entries, where the key is
 * a "yyyy-MM-dd HH:mm" time and the value is the state text. The connector above the first row and
 * below the last row is hidden so that the line starts and ends at the icons. Each step is styled
 * as done or pending by comparing its time with the server time. Done steps get grey solid
 * connectors and the filled icon; pending steps get dotted connectors.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.KeyValueModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RefundProgressAdapter extends BaseAdapter {

	private ArrayList<KeyValueModel> items = new ArrayList<KeyValueModel>();
	private LayoutInflater inflater;
	public Context context;

	@Override
	public Object getItem(int position) {
	    return getModel(position);
	}

	public RefundProgressAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public KeyValueModel getModel(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Does not notify, so the caller must refresh the list afterward.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Takes an index. A value outside 0 to getCount()-1 throws.
	 */
	public void removeItem(int selectedItem) {
		items.remove(selectedItem);
		notifyDataSetChanged();
	}

	/**
	 * Copies the entries into this adapter's own list, so later changes to histories are not seen.
	 */
	public void setItems(List<KeyValueModel> histories) {
		items.clear();
		items.addAll(histories);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		KeyValueModel model = getModel(position);
		ProgressViewHolder vh;
		// The holder is built once per inflated view and kept in its tag for reuse.
		if (convertView == null) {

			View view = inflater.inflate(
					R.layout.list_item_flight_refund_progress, null);
			vh = new ProgressViewHolder();
			vh.timeText = (TextView) view.findViewById(R.id.txtTime);
			vh.stateText = (TextView) view.findViewById(R.id.txtState);
			vh.topLine = view.findViewById(R.id.topLine);
			vh.bottomLine = view.findViewById(R.id.bottomLine);
			vh.progressIcon = (ImageView) view.findViewById(R.id.ivProgress);

			view.setTag(vh);
			convertView = view;

		} else {
			vh = (ProgressViewHolder) convertView.getTag();

		}

		// With a single row, both the top and bottom connectors are hidden.
		if (position == 0) {
			vh.topLine.setVisibility(View.INVISIBLE);
		} else {
			vh.topLine.setVisibility(View.VISIBLE);
		}
		if (position == getCount() - 1) {
			vh.bottomLine.setVisibility(View.INVISIBLE);
		} else {
			vh.bottomLine.setVisibility(View.VISIBLE);
		}
		// A blank key hides the time view but still sets its text, which clears any value left by
		// a recycled row.
		if (model != null) {
			if (StringUtil.strIsEmpty(model.getKey())) {
				vh.timeText.setVisibility(View.GONE);
			} else {
				vh.timeText.setVisibility(View.VISIBLE);
			}
			vh.timeText.setText(model.getKey());
			vh.stateText.setText(model.getValue());
		}
		
		if (isCompleted(model)) {
			vh.topLine.setBackgroundResource(R.color.gray_9);
			vh.bottomLine.setBackgroundResource(R.color.gray_9);
			vh.progressIcon
					.setImageResource(R.drawable.ic_flight_refund_progress);
		}else {
			vh.topLine.setBackgroundResource(R.drawable.bg_small_dot);
			vh.bottomLine.setBackgroundResource(R.drawable.bg_small_dot);
			vh.progressIcon
			.setImageResource(R.drawable.icon_flight_refund_progress_uncompleted);
		}
		
		return convertView;
	}

	/**
	 * A key that fails to parse, including an empty one, counts as completed. Because before() is
	 * strict, a step timed exactly at the server time is still pending.
	 */
	private boolean isCompleted(KeyValueModel  model) {
		Date now = PubFun.getServerTime();
		Date date = DateUtil.StrToDate(model.getKey(), "yyyy-MM-dd HH:mm");
		if (date == null) {
			return true;
		}
		return date.before(now);

	}

	public class ProgressViewHolder {
		TextView timeText, stateText;
		View topLine, bottomLine;
		ImageView progressIcon;

	}
}
