/*
 * Lists trains in a ListView, showing times, stations, duration, a route icon, seat availability
 * text and a check mark, and turns taps into selection changes. Selection state lives in
 * selectedCodes, a set of train codes, and selectedTrains; both are handed in through addTrains,
 * changed in place by the row click handler and then reported through SelectListener. With
 * selectType 4113 a tap toggles a train in both collections, up to maxSelect; with 4353 it toggles
 * only the code set. mode chooses whether the start time or the duration is emphasised.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TrainListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Rows shown, in order; addTrains appends to it and clear empties it.
	 */
	private ArrayList<Train> trains = new ArrayList<Train>();
	/**
	 * Trains picked under selectType 4113, kept in step with selectedCodes; addTrains replaces it
	 * with the caller's list when one is given.
	 */
	private ArrayList<Train> selectedTrains = new ArrayList<Train>();
	/**
	 * Upper limit on the number of selected codes under selectType 4113, set from the
	 * constructor's maxCount.
	 */
	private int maxSelect = 0;
	private int mode = 0;
	private int selectType;
	private SelectListener selectListener;
	/**
	 * Codes of checked trains. The reference comes from the caller on each addTrains and is
	 * changed in place here.
	 */
	private HashSet<String> selectedCodes;
	public  Context context;

	@Override
	public int getCount() {
		return trains.size();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public Train getTrain(int position) {
		return trains.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getTrain(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Empties the rows without redrawing; a later notify or addTrains with notify set refreshes
	 * the list.
	 */
	public void clear() {
		trains.clear();
	}
	
	public void removeItem(int index) {
		trains.remove(index);
		notifyDataSetChanged();
	}

	/**
	 * Ignores a null or empty train list, leaving the selection references unchanged. Otherwise it
	 * appends the trains, always takes the given selectedCodes, takes selectedTrains only when
	 * non-null, and redraws only if notify is true.
	 */
	public void addTrains(List<Train> trains, boolean notify ,HashSet<String> selectedCodes, ArrayList<Train> selectedTrains){
		if(trains == null || trains.size()<=0) {
			return;
		}
		this.trains.addAll(trains);
		this.selectedCodes=selectedCodes;
		if(selectedTrains!=null) {
			this.selectedTrains=selectedTrains;
		}
 		if (notify) {
 			notifyDataSetChanged();
 		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

	    final Train train = this.getTrain(position);
		StationViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_select_station, null);

			holder = new StationViewHolder();
			holder.startTime = (TextView)convertView.findViewById(R.id.startTime);
			holder.arriveTime = (TextView)convertView.findViewById(R.id.arriveTime);
			holder.fromStation = (TextView) convertView.findViewById(R.id.fromStationName);
			holder.toStation = (TextView) convertView.findViewById(R.id.toStationName);
			holder.trainCode = (TextView)convertView.findViewById(R.id.stationTrainCode);
			holder.lishiDesc = (TextView)convertView.findViewById(R.id.lishiDesc);
			holder.seats = (TextView) convertView.findViewById(R.id.txtSeats);
			holder.stationImage = (ImageView) convertView.findViewById(R.id.stationImage);
			holder.checkBox = (IcoView)convertView.findViewById(R.id.checkBox);
			
			convertView.setTag(holder);
		} else {
			holder = (StationViewHolder)convertView.getTag();
		}

		
		holder.fromStation.setText(train.getFrom_name());
		holder.toStation.setText(train.getTo_name());
		holder.startTime .setText(train.getDeparture_time());
		holder.arriveTime.setText(train.getArrival_time());
		holder.trainCode.setText(train.getCode());
		holder.lishiDesc.setText(train.getLishi_desc());

		// Picks the route icon by comparing the queried stations with the train's first and last
		// stations, ignoring case. For example, from equal to start but to different from end
		// gives ic_v_from_to_q_g. from and to must be non-null.
		String from = train.getFrom();
		String to = train.getTo();
		int imgId = R.drawable.ic_v_from_to_g_g;
		if (from.equalsIgnoreCase(train.getStart()) && to.equalsIgnoreCase(train.getEnd())) {
			imgId = R.drawable.ic_v_from_to_q_z;
		} else if (from.equalsIgnoreCase(train.getStart()) && !to.equalsIgnoreCase(train.getEnd())) {
			imgId = R.drawable.ic_v_from_to_q_g; 
		} else if (!from.equalsIgnoreCase(train.getStart()) && to.equalsIgnoreCase(train.getEnd())) {
			imgId = R.drawable.ic_v_from_to_g_z; 
		} else if (!from.equalsIgnoreCase(train.getStart()) && !to.equalsIgnoreCase(train.getEnd())) {
			imgId = R.drawable.ic_v_from_to_g_g;
		}
		holder.stationImage.setBackgroundResource(imgId);
		
		// The check mark comes only from selectedCodes, not from selectedTrains.
		if(selectedCodes!=null) {
			if(selectedCodes.contains(train.getCode())) {
				holder.checkBox.setSelect(true);
			}else {
				holder.checkBox.setSelect(false);
			}
		}
		// A non-empty bookable description wins. Otherwise a train on sale lists every seat's name
		// and amount text, all grey when the amount is above zero and with only the amount
		// coloured when it is zero or less; a train not on sale shows the first seat's amount
		// description. The text is parsed as HTML so the font tags apply.
		String text = "";
		List<Seat> seats = train.getSeats();
		if (!TextUtils.isEmpty(train.getBookable_des())) {
			text = train.getBookable_des();
		} else if (seats != null&&seats.size() > 0) {
			if (train.isSale()) {
				for(Seat seat : seats){
					if (seat.getAmount() > 0) {
						text += "<font color='#666666'>" + seat.getName() + seat.getAmount_txt() + "</font>\t    ";
					} else {
						text += seat.getName() + "<font color='#fc6e51'>" + seat.getAmount_txt() + "</font>\t    ";
					}
				}
			} else {
				text = train.getSeats().get(0).getAmount_desc();
			}
		}
        holder.seats.setText(Html.fromHtml(text));
		

        // Emphasize start time or duration depending on the mode
        if(mode == 0){
        	holder.startTime.setTextColor(ThemeUtil.getAttrsColor(context,R.attr.main_color));
        	holder.startTime.setTypeface(Typeface.DEFAULT_BOLD);
        	holder.lishiDesc.setTextColor(context.getResources().getColor(R.color.gray_6));
        	holder.lishiDesc.setTypeface(Typeface.DEFAULT);
        }else if(mode == 2){
        	holder.lishiDesc.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        	holder.lishiDesc.setTypeface(Typeface.DEFAULT_BOLD);
        	holder.startTime.setTextColor(context.getResources().getColor(R.color.gray_6));
        	holder.startTime.setTypeface(Typeface.DEFAULT);
        }
        
        
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Under selectType 4113 a tap is accepted only for a train with a code and at
				// least one seat, or for one already selected so it can be unselected. Other
				// select types always pass, and rejected taps show a toast.
				if(selectType != 4113 || ((train!=null&&train.getCode()!=null&& train.getSeats() != null&&!train.getSeats().isEmpty()) || (selectedCodes!=null&&selectedCodes.contains(train.getCode())) ) ){
					if (selectType == 4113) {
						
						if (selectedCodes.contains(train.getCode())) {
							selectedCodes.remove(train.getCode());
							removeSelectedTrain(train);
							notifyDataSetChanged();
						}else if (maxSelect - selectedCodes.size() > 0) {
							selectedCodes.add(train.getCode());
							selectedTrains.add(train);
							notifyDataSetChanged();
						}else{
							ToastView.showToast("最多只能选" + maxSelect + "个车次", context);
						}
					}else if(selectType == 4353){
						if (selectedCodes.contains(train.getCode())) {
							selectedCodes.remove(train.getCode());
						}else {
							selectedCodes.add(train.getCode());
						}
						TrainListAdapter.this.notifyDataSetChanged();
					}
					// Called after every accepted tap, including one refused at the limit, so
					// setSelectListener must have been called before any tap.
					selectListener.onSelect(selectedTrains, selectedCodes, position);
				}else {
					ToastView.showToast("抱歉，该车次暂时无法预订。", context);
				}
			}
		});

		return convertView;
	}

	public void setSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public interface SelectListener{
		void onSelect(ArrayList<Train> selectedTrains, HashSet<String> selectedCodes,
					  int position);
	}

	public class StationViewHolder{
		TextView fromStation;
		TextView toStation;
		TextView startTime;
		TextView arriveTime;
		TextView trainCode;
		TextView lishiDesc;
		TextView seats;
		ImageView stationImage;
		IcoView checkBox;
	}
	
	/**
	 * Stores the selection type and limit, and gets the inflater from the context's system
	 * service.
	 */
	public TrainListAdapter(Context context,int selectType,int maxCount){
		this.context = context;
		this.maxSelect = maxCount;
		this.selectType=selectType;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Removes the first selected train whose code equals currentTrain's. Matching is by code, so a
	 * different Train object with the same code is removed too.
	 */
	private void removeSelectedTrain(Train currentTrain){
		int index = -1;

		for (int i = 0;i < selectedTrains.size();i ++){
			Train train = selectedTrains.get(i);
			if (train.getCode().equals(currentTrain.getCode())){
				index = i;
				break;
			}
		}

		if (index >= 0){
			selectedTrains.remove(index);
		}
	}
}
