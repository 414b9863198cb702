/*
 * Shows seat types with prices and lets the user toggle several of them on and off. The choice is
 * tracked both as a set of seat names and as a list of Seat objects. updateSeats loads the seats
 * and any earlier selection. A row tap flips that seat's name in the set, adds or removes the Seat
 * in the list, reports both collections to the SeatSelectListener, and redraws so selected rows
 * take the theme's main color.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.train6.Seat;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SeatChoiceAdapter extends BaseAdapter {

	private ArrayList<Seat> seats = new ArrayList<Seat>();
	private LayoutInflater inflater;
	/**
	 * Names decide highlighting, while selectedSeats is what the listener receives. The click
	 * handler keeps the two in step.
	 */
	private HashSet<String> selectedNames = new HashSet<>();
	private ArrayList<Seat> selectedSeats = new ArrayList<>();
	private SeatSelectListener listener;
	private Context context;
	public SeatChoiceAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return seats.size();
	}

	public Seat getSeat(int position){
		return seats.get(position);
	}
	@Override
	public Object getItem(int position) {
		return getSeat(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void clear(){
		seats.clear();
	}
	
	/**
	 * Ignored when seats is null or empty, which keeps the earlier data and selection. The three
	 * inputs are copied into the adapter's own collections, selectedNames must be non-null, and
	 * with isRefresh false nothing redraws until the caller notifies.
	 */
	public void updateSeats(List<Seat> seats,boolean isRefresh,ArrayList<Seat> selectedSeats, HashSet<String> selectedNames){
		if(seats != null && seats.size() > 0){
			this.seats.clear();
			this.seats.addAll(seats);
			this.selectedSeats.clear();
			this.selectedNames.clear();
			if (selectedSeats != null){
				this.selectedSeats.addAll(selectedSeats);
			}
			this.selectedNames.addAll(selectedNames);
			if(isRefresh){
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public View getView(final int position, View view, ViewGroup group) {
		final Seat seat = getSeat(position);
		SeatViewHolder holder;
		if(view == null){
			view = inflater.inflate(R.layout.list_item_choice_seat, null);
			holder = new SeatViewHolder();
			holder.typeView = (TextView) view.findViewById(R.id.txtSeatType);
			holder.priceView = (TextView) view.findViewById(R.id.txtSeatPrice);
			holder.priceSignView = (TextView) view.findViewById(R.id.txtPriceSign);
			view.setTag(holder);
		}else{
			holder = (SeatViewHolder) view.getTag();
		}
		
		if(seat != null){
			holder.typeView.setText(seat.getName());
			holder.priceView.setText(PubFun.subZeroAndDot(seat.getPrice()));
			// Selection is matched by seat name, so two seats sharing a name highlight together.
			if (selectedNames.contains(seat.getName())){
				holder.typeView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
				holder.priceView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
				holder.priceSignView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
			}else {
				holder.typeView.setTextColor(Color.parseColor("#222222"));
				holder.priceView.setTextColor(Color.parseColor("#222222"));
				holder.priceSignView.setTextColor(Color.parseColor("#222222"));
			}
		}
		// The listener is rebound on every call so a reused row toggles its current seat.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deselection removes the name from the set but looks up the list entry by seat
				// code through removeSeat.
				if (selectedNames.contains(seat.getName())){
					selectedNames.remove(seat.getName());
					removeSeat(seat);
				}else{
					selectedNames.add(seat.getName());
					selectedSeats.add(seat);
				}
				// listener must be set before any tap. It receives the adapter's own collections,
				// not copies.
				listener.onSelectionChanged(selectedSeats,selectedNames,position);
				notifyDataSetChanged();
			}
		});
		
		return view;
	}

	/**
	 * Removes only the first selected seat whose code equals this seat's code, with
	 * TextUtils.equals treating two null codes as equal. When no code matches, the list is left
	 * unchanged.
	 */
	private void removeSeat(Seat seat){
		int pos = -1;
		int count = selectedSeats.size();
		for (int i = 0; i< count; i++){
			if (TextUtils.equals(selectedSeats.get(i).getCode(),seat.getCode())){
				pos = i;
				break;
			}
		}
		if (pos >= 0){
			selectedSeats.remove(pos);
		}
	}

	public void setListener(SeatSelectListener listener){
		this.listener = listener;
	}

	public interface SeatSelectListener{
		void onSelectionChanged(ArrayList<Seat> selectedSeats, HashSet<String> selectedNames, int position);
	}
	public static class SeatViewHolder {
		TextView typeView, priceView,priceSignView;
	}

}
