/*
 * Shows transfer query results as recycled train rows, with a highlight on the selected train and
 * a switch between seat-count and seat-price text. Replacing the data, toggling the seat display
 * or changing the selection each redraw the whole list. For each row, getView picks a route icon
 * by comparing the train's boarding and alighting stations with its start and end. It then fills
 * stations, times, train number and duration, plus a note shown only when present. Finally it
 * writes up to three seat entries into the seat layout's first three children and blanks the
 * unused ones. The selected row is matched by train code, ignoring case.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 中转查询结果ListView适配器.
 */

public class TransferResultAdapter extends BaseAdapter {

	/** 结果列表 */
	private ArrayList<Train> trains = new ArrayList<Train>();
	private LayoutInflater inflater;
	/**
	 * True shows remaining-ticket text per seat; false shows the seat price instead. Defaults to
	 * counts.
	 */
	private boolean showSeatAmount = true;
	/**
	 * Compared by code only, so any Train with the same code, ignoring case, is highlighted even
	 * if it is a different instance.
	 */
	private Train selectedTrain;
	private Context context;

	@Override
	public Object getItem(int i) {
		return getTrain(i);
	}

	/**
	 * Instantiates a new transfer list item adapter.
	 * 
	 * @param context
	 *            the context
	 */
	public TransferResultAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * 是否显示余票(图标、张数 ...)开关
	 * 
	 * @param showSeatAmount
	 */
	public void setShowSeatAmount(boolean showSeatAmount) {
		this.showSeatAmount = showSeatAmount;
		this.notifyDataSetChanged();
	}

	/**
	 * 设置选中态
	 * 
	 * @param train
	 */
	public void setSelectedTrain(Train train) {
		this.selectedTrain = train;
		this.notifyDataSetChanged();
	}

	/**
	 * Sets the trains.
	 * 
	 * @param trains
	 *            the new trains
	 */
	public void setTrains(List<Train> trains) {
		// Cleared before copying, so passing null empties the list rather than keeping old
		// results.
		this.trains.clear();
		if (trains != null) {
			this.trains.addAll(trains);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.trains.size();
	}

	/**
	 * Gets the train.
	 * 
	 * @param index
	 *            the index
	 * @return the train
	 */
	public Train getTrain(int index) {
		return this.trains.get(index);
	}

	/**
	 * 获取当前选中的Train
	 * 
	 * @return
	 */
	public Train getSelectedTrain() {
		return selectedTrain;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		Train bean = this.getTrain(index);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_transfer_query_result,null);
			viewholder = new ViewHolder();
			viewholder.transferItemLayout = (LinearLayout) convertView.findViewById(R.id.lay_transfer_item);
			viewholder.fromStationName = (TextView) convertView.findViewById(R.id.txtFromStationName);
			viewholder.toStationName = (TextView) convertView.findViewById(R.id.txtToStationName);
			viewholder.startTime = (TextView) convertView.findViewById(R.id.txtStartTime);
			viewholder.arriveTime = (AcrossDaysTextView) convertView.findViewById(R.id.txtArriveTime);
			viewholder.trainNo = (TextView) convertView.findViewById(R.id.txtTrainNo);
			viewholder.seatsLayout = (LinearLayout) convertView.findViewById(R.id.laySeats);
			viewholder.zanShouText = (TextView) convertView.findViewById(R.id.txtZanShou);
			viewholder.lishiText = (TextView) convertView.findViewById(R.id.txtLiShi);
			viewholder.stationImage = (ImageView)convertView.findViewById(R.id.ivStationImage);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		String startStation = bean.getFrom();
		String endStation = bean.getTo();
		// Four route icons by two matches: both ends match gives q_z, start only gives q_g, end
		// only gives g_z, and neither gives g_g, which is also the initial value.
		int resId = R.drawable.ic_h_from_to_g_g;
		if (startStation.equalsIgnoreCase(bean.getStart()) 
				&& endStation.equalsIgnoreCase(bean.getEnd())){
			resId = R.drawable.ic_h_from_to_q_z;
		} else if (startStation.equalsIgnoreCase(bean.getStart())
				&& !endStation.equalsIgnoreCase(bean.getEnd())){
			resId = R.drawable.ic_h_from_to_q_g;
		}else if (!startStation.equalsIgnoreCase(bean.getStart())
				&& endStation.equalsIgnoreCase(bean.getEnd())){
			resId = R.drawable.ic_h_from_to_g_z;
		}else if (!startStation.equalsIgnoreCase(bean.getStart())
				&& !endStation.equalsIgnoreCase(bean.getEnd())){
			resId = R.drawable.ic_h_from_to_g_g;
		}
		viewholder.stationImage.setBackgroundResource(resId);
		viewholder.fromStationName.setText(bean.getFrom_name());
		viewholder.toStationName.setText(bean.getTo_name());
		viewholder.startTime.setText(bean.getDeparture_time());

		// The arrival text is built as date, a space, then time with ":00" appended, for example
		// time "08:30" becomes "08:30:00", and passed with the departure value to the cross-day
		// view.
		viewholder.arriveTime.setTimeText(bean.getDeparture_at(), bean.getArrival_date()+" "+bean.getArrival_time()+":00");
		viewholder.trainNo.setText(bean.getCode());
		viewholder.lishiText.setText(bean.getLishi_desc());
		// 暂售
		if (TextUtils.isEmpty(bean.getBookable_des())) {
			viewholder.zanShouText.setVisibility(View.GONE);
		} else {
			viewholder.zanShouText.setVisibility(View.VISIBLE);
			viewholder.zanShouText.setText(bean.getBookable_des());
		}
		// The row layout is assumed to hold at least three TextView children in seatsLayout; only
		// three seat slots are ever used.
		int len = 3;
		int seatLength = bean.getSeats() != null ? bean.getSeats().size() : 0;
		// Seats are shown only for a non-empty list on a bookable train. With 5 seats, only the
		// first 3 appear. With 2 seats, those are bound and slot index 2 is blanked. Otherwise all
		// three slots are blanked, so recycled rows never show stale seats.
		if (bean.getSeats() != null &&seatLength > 0 && bean.isSale()) {
			if (seatLength >= len) {
				bindSeats(viewholder, bean, len);
			} else {
				bindSeats(viewholder, bean, seatLength);
				for (int j = seatLength; j < len; j++) {
					((TextView) viewholder.seatsLayout.getChildAt(j)).setText("");
				}
			}
		} else {
			for (int j = 0; j < len; j++) {
				((TextView) viewholder.seatsLayout.getChildAt(j)).setText("");
			}
		}
		// The selected row uses a theme-resolved drawable via the attr lookup; other rows get the
		// plain background, which must be set explicitly because rows are recycled.
		if (selectedTrain != null && selectedTrain.getCode().equalsIgnoreCase(bean.getCode())){
			PubFun.setViewBackground(viewholder.transferItemLayout, context.getResources().getDrawable(ThemeUtil.getAttrsId(context,R.attr.bg_white_stroke2dp_maincolor_four_oval)));
		}else {
			viewholder.transferItemLayout.setBackgroundResource(R.drawable.btn_white_gray_four_oval);
		}

		return convertView;
	}

	/**
	 * 绑定所有座位信息
	 */
	private void bindSeats(ViewHolder viewholder, Train bean, int size) {
		// The size must not exceed either the seat list size or the number of slot children;
		// getView guarantees this by passing min(seat count, 3).
		for (int j = 0; j < size; j++) {
			Seat seatBean = bean.getSeats().get(j);
			String txt;
			// Seats with an amount of zero or less are wrapped in a gray font tag, and
			// Html.fromHtml turns it into colored text. Available seats use the TextView's default
			// color.
			if (showSeatAmount){
				if (seatBean.getAmount() > 0){
					txt = seatBean.getName() + ":" + seatBean.getAmount_txt();
				}else {
					txt = "<font color='#999999'>" + seatBean.getName() + ":"
							+ seatBean.getAmount_txt() + "</font>";
				}
			}else {
				if (seatBean.getAmount() > 0){
					txt = seatBean.getName() + ":¥" + PubFun.subZeroAndDot(seatBean.getPrice());
				}else {
					txt = "<font color='#999999'>" + seatBean.getName() + ":¥"
							+ PubFun.subZeroAndDot(seatBean.getPrice()) + "</font>";
				}
			}

			((TextView) viewholder.seatsLayout.getChildAt(j)).setText(Html.fromHtml(txt));
		}
	}

	/**
	 * Empties the results and redraws; the selected train is kept.
	 */
	public void clear() {
		trains.clear();
		notifyDataSetChanged();
	}

	public class ViewHolder {
		private LinearLayout transferItemLayout;
		private TextView fromStationName;
		private TextView startTime;
		private TextView trainNo;
		private TextView toStationName;
		private AcrossDaysTextView arriveTime;
		private TextView zanShouText;
		private TextView lishiText;
		private LinearLayout seatsLayout;
		private ImageView stationImage;
	}

}
