/*
 * Lists refund reasons as single-choice rows. setReasons appends the reasons and preselects the
 * first one. Tapping a row replaces the selection with that reason's id, tells the listener and
 * redraws, so only one checkmark shows at a time. Selection is keyed by reason id.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.uc.IcoView;
import com.zt.base.utils.ViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.FlightRefundReasonModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RefundReasonAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FlightRefundReasonModel> reasons = new ArrayList<FlightRefundReasonModel>();
	/**
	 * After any setReasons or click it holds at most one id.
	 */
	private HashSet<String> selectedReasons = new HashSet<String>();
	private OnReasonSelectListener listener;
	
	public interface OnReasonSelectListener {
		void onReasonSelected(FlightRefundReasonModel reason);
	}
	
	public RefundReasonAdapter (Context context, OnReasonSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Appends rather than replaces. Each call preselects the first row of the whole accumulated
	 * list, which overrides an earlier tap. If the list stays empty, the selection is left
	 * untouched. The listener is not told about this preselection.
	 */
	public void setReasons(List<FlightRefundReasonModel> reasons) {
		this.reasons.addAll(reasons);
		if (this.reasons.size() > 0) {
			selectedReasons.clear();
			selectedReasons.add(this.reasons.get(0).getReasonId());
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlightRefundReasonModel reason = (FlightRefundReasonModel) getItem(position);
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.list_item_flight_refund_reason, null);
		}
		IcoView mSelectView = ViewHolder.get(convertView, R.id.chkReason);
		TextView mReason = ViewHolder.get(convertView, R.id.txtReason);
		View mLine = ViewHolder.get(convertView, R.id.line);
		
		mReason.setText(reason.getResonDesc());
		// Rows are matched by reason id, so two reasons that share an id would both show as
		// checked.
		if (selectedReasons.contains(reason.getReasonId())) {
			mSelectView.setSelect(true);
		} else {
			mSelectView.setSelect(false);
		}
		// The last row hides its divider.
		if (position == reasons.size()-1) {
			mLine.setVisibility(View.GONE);
		} else {
			mLine.setVisibility(View.VISIBLE);
		}
		
		// Clearing before adding keeps the choice single; the list is redrawn after the listener
		// runs.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedReasons.clear();
				selectedReasons.add(reason.getReasonId());
				if (listener != null) {
					listener.onReasonSelected(reason);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

}
