/*
 * Shows the seat classes of one train, each with a note on the extra seat option it offers, and
 * reports taps with a numeric flag. updateSeats replaces the seats and the train code together.
 * Both getView and the click handler read that code, so updateSeats must run before rows are
 * bound. The same three conditions choose the label shown and the flag sent, and they must stay in
 * step.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.train6.Seat;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 余票列表适配器
 * 
 */
public class SeatAdapter extends BaseAdapter {

	private ArrayList<Seat> seats = new ArrayList<Seat>();
	private LayoutInflater inflater;
	/**
	 * Checked with startsWith while binding and on click. It is null until updateSeats runs.
	 */
	private String trainCode;

	public SeatAdapter(Context context) {
		super();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return seats.size();
	}

	@Override
	public Object getItem(int position) {
		return getSeat(position);
	}

	public Seat getSeat(int position) {
		return seats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void clearSeats() {
		// Does not notify, so the list redraws only on the caller's refresh.
		seats.clear();
	}
	
	public void updateSeats(List<Seat> listData,String trainCode) {
		seats.clear();
		// listData must not be null. addAll copies the seats, so later changes to the caller's
		// list are not seen here.
		seats.addAll(listData);
		this.trainCode =trainCode;
		notifyDataSetChanged();
	}

	public static class SeatViewHolder {
		TextView seatTypeView;
		TextView tailorNameView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeatViewHolder holder;
		final Seat seat = getSeat(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_personal_tailor,	null);
			holder = new SeatViewHolder();
			holder.seatTypeView = (TextView) convertView.findViewById(R.id.txtSeatType);
			holder.tailorNameView = (TextView) convertView.findViewById(R.id.txtTailorName);
			convertView.setTag(holder);
		} else {
			holder = (SeatViewHolder) convertView.getTag();
		}
		if (seat != null) {
			//只对动车、高速动车和高铁支持选座
			holder.seatTypeView.setText(seat.getName());
			String tailorName = "";
			String seatName = seat.getName();
			// Checked in order and the first match wins. A G, D or C code with more than 20 seats
			// gets the first label, and a K, T or Z code with more than 40 gets the second. Names
			// that are 无座 or contain 卧 are left out of both. Any name containing 卧 with more than
			// 50 seats gets the third label. For example, a 卧 seat with 60 on a G train gets the
			// third.
			if (seat.getAmount() > 20 && (trainCode.startsWith("G") || trainCode.startsWith("D")|| trainCode.startsWith("C")) && !seatName.equals("无座") && !seatName.contains("卧")) {
				tailorName = "(支持选座)";
			} else if (seat.getAmount() > 40 && (trainCode.startsWith("K") || trainCode.startsWith("T")|| trainCode.startsWith("Z"))  && !seatName.equals("无座") && !seatName.contains("卧")){
				tailorName="(连座)";
			}else if (seat.getAmount() > 50 && seatName.contains("卧")){
				tailorName="(指定下铺)";
			}
			holder.tailorNameView.setText(tailorName);
		}
		// A new handler is set on every bind, replacing the one for the row's earlier seat. The
		// listener field is read at click time.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flags follow the labels: 5 for the first, 4 for the second, 2 for the third, and
				// 0 when no label applies.
				int flag = 0;//只能选票
				String seatName = seat.getName();
				if (seat.getAmount() > 20 && (trainCode.startsWith("G") || trainCode.startsWith("D")|| trainCode.startsWith("C")) && !seatName.equals("无座") && !seatName.contains("卧")) {
					flag = 5;
				} else if (seat.getAmount() > 40 && (trainCode.startsWith("K") || trainCode.startsWith("T")|| trainCode.startsWith("Z"))  && !seatName.equals("无座") && !seatName.contains("卧")){
					flag = 4;
				}else if (seat.getAmount() > 50 && seatName.contains("卧")){
					flag = 2;
				}
				// setListener must have been called before a row is tapped.
				listener.onSeatClick(seat,flag);
			}
		});
		return convertView;
	}

	public interface SeatClickListener{
		void onSeatClick(Seat seat, int flag);
	}

	private SeatClickListener listener;

	public void setListener(SeatClickListener listener) {
		this.listener = listener;
	}
}
