/*
 * Binds a list of train Order objects to list rows and reuses each row's child views through an
 * OrderViewHolder kept in the view's tag. setOrders replaces the whole list, and getView reads
 * each order to decide which buttons, icons, colors and texts the row shows. Pay and cancel taps
 * both open the order detail screen for that row's order. The hotel button stores its row position
 * in its tag, so one shared listener can look the order up again and open a hotel search for the
 * arrival station, from the arrival date to the next day.
 */
package com.zt.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.train6.Order;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	/**
	 * Backing list. setOrders assigns the caller's list itself and getOrders returns it, so the
	 * adapter and its callers share one list.
	 */
	private ArrayList<Order> orders = new ArrayList<Order>();
	public Context context;
	private LayoutInflater inflater;
	private ArrayList<Order> selectedOrders = new ArrayList<Order>();
	public OrderAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return orders.size();
	}

	/**
	 * An index past the end is clamped to the last order. With 3 orders, a stale position of 5
	 * reads index 2 instead of throwing. Negative positions are passed through unchanged.
	 */
	public Order getOrder(int position){
		if(position >=orders.size()){
			position = orders.size()-1;
		}
		return orders.get(position);
	}
	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever orders are removed or replaced.
		return position;
	}
	
	/**
	 * Empties the list without notifying, so the caller must call notifyDataSetChanged before the
	 * list view redraws.
	 */
	public void clear(){
		orders.clear();
	}
	
	/**
	 * Removes by index and notifies at once. pos must be in 0..size-1.
	 */
	public void removeOrder(int pos){
		orders.remove(pos);
		notifyDataSetChanged();
	}

	/**
	 * A null argument leaves the current list in place. The argument is cast to ArrayList, and
	 * isRefresh is not read.
	 */
	public void setOrders(List<Order> orders, boolean isRefresh) {
		if(orders != null && orders.size()>=0){
			this.orders = (ArrayList<Order>) orders;
			notifyDataSetChanged();
		}
		
	}
	public ArrayList<Order> getOrders(){
		return orders;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		Order order = getOrder(position);
		OrderViewHolder holder;
		// Child views are looked up only for a new row. A recycled row reuses the holder from its
		// tag, so every branch below sets visibility, text and listeners for both cases, or the
		// previous order's state would show through.
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_train_tyorder, null);
			holder = new OrderViewHolder();
			holder.trainNoView =(TextView) view.findViewById(R.id.txtTrainNo);
			holder.dateView = (TextView) view.findViewById(R.id.txtDate);
			holder.departureRemindView = (TextView) view.findViewById(R.id.txtDepartureTimeRemind);
			holder.timeView = (TextView) view.findViewById(R.id.txtTime);
			holder.fromStationView = (TextView) view.findViewById(R.id.txtformStation);
			holder.toStationView = (TextView) view.findViewById(R.id.txtToStation);
			holder.passengerNameView = (TextView) view.findViewById(R.id.txtPassengerName);
			holder.payButton = (TextView) view.findViewById(R.id.btnPay);
			holder.cancelButton = (TextView) view.findViewById(R.id.btnCancel);
			holder.stateView = (TextView) view.findViewById(R.id.txtState);
			holder.priceView = (TextView) view.findViewById(R.id.txtPrice);
			holder.hotelButton = (TextView) view.findViewById(R.id.btnHotel);
			holder.insuranceImage = (ImageView) view.findViewById(R.id.ivInsuranceImg);
			holder.bottomLayout = (LinearLayout) view.findViewById(R.id.layBtnBottom);
			view.setTag(holder);
		} else {
			holder = (OrderViewHolder) view.getTag();
		}
		// Rebound on every call because a recycled row may have shown a different order.
		holder.payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openOrderDetail(order);
			}
		});

		holder.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openOrderDetail(order);
			}
		});
		// A hotelFlag of 1 shows the bottom bar and the hotel button. The tag is set in both
		// branches so the shared listener always reads this row's current position.
		if(order.getHotelFlag() == 1){
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.hotelButton.setTag(position);
			holder.hotelButton.setVisibility(View.VISIBLE);
			holder.hotelButton.setOnClickListener(hotelClickListener);
		}else{
			holder.bottomLayout.setVisibility(View.GONE);
			holder.hotelButton.setTag(position);
			holder.hotelButton.setVisibility(View.GONE);
			holder.hotelButton.setOnClickListener(null);
		}

		if (order.isBuyInSurance()) {
			holder.insuranceImage.setVisibility(View.VISIBLE);
		} else {
			holder.insuranceImage.setVisibility(View.GONE);
		}

		// For states 1 to 3, the bottom bar is forced visible even if the hotel branch hid it, and
		// cancel shows only when canCancel is true. For other states, the bar keeps whatever the
		// hotel branch chose.
		if (order.getStatus() != 1 &&  order.getStatus() != 2
				&&  order.getStatus() != 3 ) {// 状态1、2、3以外不显示操作按钮
				holder.payButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.GONE);
				holder.stateView.setVisibility(View.VISIBLE);
			} else {
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.payButton.setVisibility(View.VISIBLE);
				if(order.canCancel()){
					holder.cancelButton.setVisibility(View.VISIBLE);
				}else{
					holder.cancelButton.setVisibility(View.GONE);
				}
				holder.stateView.setVisibility(View.GONE);
		}

		// A show_flag of 1 makes the status text green. Any other value makes it gray.
		if (order.getShow_flag() == 1) {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.green_ztmanin));
		} else {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.gray_6));
		}

		holder.trainNoView.setText(order.getTrain_code());
		// Date and time both come from departure_at, formatted with two patterns.
		holder.dateView.setText(DateUtil.formatDate2(order.getDeparture_at(),"MM月dd日"));
		holder.timeView.setText(DateUtil.formatDate2(order.getDeparture_at(), "HH:mm"));
		holder.fromStationView.setText(order.getFrom_name());
		holder.toStationView.setText(order.getTo_name());
		holder.passengerNameView.setText(order.getPassenger_names());
		holder.stateView.setText(order.getOrder_status());

		// INVISIBLE rather than GONE keeps the reminder's space, so the row layout does not shift
		// between orders.
		if (!TextUtils.isEmpty(order.getDeparture_time_remind())) {
			holder.departureRemindView.setVisibility(View.VISIBLE);
			holder.departureRemindView.setText(order.getDeparture_time_remind());
		} else {
			holder.departureRemindView.setVisibility(View.INVISIBLE);
		}

		// A price of exactly 0.0 shows an empty label. Any other price is shown after the yuan
		// sign, formatted by PubFun.subZeroAndDot.
		if(0.0 != order.getPrice()){
			holder.priceView.setText("¥" + PubFun.subZeroAndDot(order.getPrice()));
		}else{
			holder.priceView.setText("");
		}
		
		return view;
	}
	/**
	 * Shared by all rows. It reads the position from the tag, records an analytics event, and then
	 * opens hotel results for the destination from the arrival date to one day later.
	 */
	private View.OnClickListener hotelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			Order order = getOrder(pos);
			MobclickAgent.onEvent(context, "HCDD_HOTEL");
			if (order != null){
				BaseActivityHelper.switchHotelQueryResultFromRecommend(context, "train", order.getTo_name(), order.getArrivalDate(), DateUtil.addDay(1, order.getArrivalDate()), "HCDD_jiudian");
			}
		}
	};
	/**
	 * Casts the context to Activity, so pay and cancel taps need the adapter to have been built
	 * with an Activity. The value 13 is passed to the navigator unchanged.
	 */
	protected void openOrderDetail(Order order) {
		TrainNavigator.openOrderDetailByOrder((Activity) context, order, 13);
	}
	public class OrderViewHolder {
		TextView trainNoView, dateView, timeView, fromStationView,
				toStationView, passengerNameView, payButton, cancelButton, priceView;
		TextView stateView, departureRemindView, hotelButton;
		ImageView insuranceImage;
		LinearLayout bottomLayout;
	}
}
