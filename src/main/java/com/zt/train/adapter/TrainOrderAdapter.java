/*
 * Maps an internally held list of train orders to recycled rows, caching child views in a
 * ViewHolder2 stored as the row tag. Each getView fills train number, month/day date, time,
 * stations, passengers, status, price and departure reminder. It shows pay, cancel, hotel and
 * delete buttons according to the order's flags. Pay and cancel both open the order detail screen.
 * Hotel starts a one-night hotel search at the arrival station from the arrival date. Delete
 * forwards to the external item click listener with action "delete". Hotel and delete use single
 * shared listeners that read the row position from the button's tag, so tags must be refreshed on
 * every bind.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.train.DGOrderListModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderAdapter extends BaseAdapter {

	public Context context;
	/**
	 * The adapter keeps its own list; setOrders copies entries in rather than keeping the caller's
	 * list.
	 */
	private ArrayList<DGOrderListModel> orders = new ArrayList<DGOrderListModel>();
	/**
	 * Only the delete button reaches this listener; pay, cancel and hotel are handled inside the
	 * adapter.
	 */
	private ZTBaseAdapter.OnZTItemClickListener onItemClickListener;// 删除订单事件
	private LayoutInflater inflater;

	@Override
	public Object getItem(int i) {
		return getOrder(i);
	}

	public TrainOrderAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ZTBaseAdapter.OnZTItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(
			ZTBaseAdapter.OnZTItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	public DGOrderListModel getOrder(int index) {
		return this.orders.get(index);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Does not notify the view, so the caller must call notifyDataSetChanged or follow with
	 * setOrders.
	 */
	public void clearOrders() {
		this.orders.clear();
	}

	/**
	 * The index must be in range, or the list removal throws; positions of later rows shift down
	 * by one and are re-tagged on the redraw.
	 */
	public void removeOrder(int index) {
		this.orders.remove(index);
		this.notifyDataSetChanged();
	}

	public void setOrders(List<DGOrderListModel> orders, boolean isNotify) {
		// A null argument leaves the current orders untouched, while an empty list clears them.
		// With isNotify false the caller is responsible for notifying.
		if (orders != null && orders.size() >= 0) {
			this.orders.clear();
			this.orders.addAll(orders);
			if (isNotify) {
				this.notifyDataSetChanged();
			}
		}
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		final DGOrderListModel orderModel = getOrder(index);
		ViewHolder2 vh;
		// Views are inflated and looked up only when there is nothing to recycle; otherwise the
		// cached holder is reused.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.list_item_train_tyorder, null);
			vh = new ViewHolder2();
			vh.trainNo = (TextView) convertView.findViewById(R.id.txtTrainNo);
			vh.date = (TextView) convertView.findViewById(R.id.txtDate);
			vh.time = (TextView) convertView.findViewById(R.id.txtTime);
			vh.fromStation = (TextView) convertView
					.findViewById(R.id.txtformStation);
			vh.departureTimeRemind = (TextView) convertView
					.findViewById(R.id.txtDepartureTimeRemind);
			vh.toStation = (TextView) convertView
					.findViewById(R.id.txtToStation);
			vh.passengerName = (TextView) convertView
					.findViewById(R.id.txtPassengerName);
			vh.payButton = (TextView) convertView.findViewById(R.id.btnPay);
			vh.cancelButton = (TextView) convertView.findViewById(R.id.btnCancel);
			vh.stateText = (TextView) convertView.findViewById(R.id.txtState);
			vh.priceText = (TextView) convertView.findViewById(R.id.txtPrice);
			vh.hotelButton = (TextView) convertView.findViewById(R.id.btnHotel);
			vh.deleteButton = (TextView) convertView
					.findViewById(R.id.btnDelete);// 删除按钮
			vh.bottomLayout = (LinearLayout) convertView.findViewById(R.id.layBtnBottom);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder2) convertView.getTag();
		}
		// Rebound on every call because a recycled row may now show a different order, and the
		// closure must capture the current one.
		vh.payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "HCDD_PAY");
				payOrder(orderModel);
			}
		});
		// Logs its own analytics event, then takes the same payOrder path as the pay button.
		vh.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "HCDD_CANCEL");
                payOrder(orderModel);
            }
        });
		// Reset to hidden first because recycled rows keep old visibility. The pay, hotel and
		// delete flags can each turn it back on, so any one of them being 1 shows the bar.
		vh.bottomLayout.setVisibility(View.GONE);
		// A payable order shows pay, and cancel only if its cancel flag is also 1, and hides the
		// status text. Any other pay flag hides both buttons and shows the status instead.
		if (orderModel.getPayFlag() == 1) {  //可以支付
			vh.bottomLayout.setVisibility(View.VISIBLE);
			vh.payButton.setVisibility(View.VISIBLE);
			if (orderModel.getCancelFlag() == 1){    //可以取消订单
				vh.cancelButton.setVisibility(View.VISIBLE);
			}else {
				vh.cancelButton.setVisibility(View.GONE);
			}
			vh.stateText.setVisibility(View.GONE);
		} else {
			vh.payButton.setVisibility(View.GONE);
			vh.cancelButton.setVisibility(View.GONE);
			vh.stateText.setVisibility(View.VISIBLE);
		}
		if (orderModel.getHotelFlag() == 1) {
			vh.bottomLayout.setVisibility(View.VISIBLE);
			vh.hotelButton.setVisibility(View.VISIBLE);
			vh.hotelButton.setOnClickListener(hotelClickListener);
		} else {
			vh.hotelButton.setVisibility(View.GONE);
			vh.hotelButton.setOnClickListener(null);
		}
		// Color is chosen by exact status text: the two success values are green, the in-progress
		// grab value is orange, and anything else is gray.
		if(orderModel.getOrderStatus().equals("购票成功") || orderModel.getOrderStatus().equals("抢票成功")) {
			vh.stateText.setTextColor(context.getResources().getColor(R.color.green_ztmanin));
		} else if(orderModel.getOrderStatus().equals("抢票中")) {
			vh.stateText.setTextColor(context.getResources().getColor(R.color.calendar_text_orange));
		}else {
			vh.stateText.setTextColor(context.getResources().getColor(R.color.gray_6));
		}

		vh.trainNo.setText(orderModel.getTrainInfo().getTrainNo());
		vh.date.setText(DateUtil.formatDate(orderModel.getTrainInfo().getFromDate(), "MM月dd日"));
		vh.time.setText(orderModel.getTrainInfo().getFromTime());
		vh.fromStation.setText(orderModel.getTrainInfo().getFromStation());
		vh.toStation.setText(orderModel.getTrainInfo().getToStation());
		vh.passengerName.setText(orderModel.getPassengerNames());
		vh.stateText.setText(orderModel.getOrderStatus());
		// INVISIBLE rather than GONE keeps the reminder's space, so the row layout does not shift
		// when it is empty.
		if (!TextUtils.isEmpty(orderModel.getDepartureTimeRemind())) {
			vh.departureTimeRemind.setVisibility(View.VISIBLE);
			vh.departureTimeRemind.setText(orderModel.getDepartureTimeRemind());
		}else {
			vh.departureTimeRemind.setVisibility(View.INVISIBLE);
		}
		vh.departureTimeRemind.setText(orderModel.getDepartureTimeRemind());
		vh.priceText.setText("¥"+ PubFun.subZeroAndDot(orderModel.getOrderTotalPrice()));
		if(orderModel.getDeleteFlag() == 1){
			vh.bottomLayout.setVisibility(View.VISIBLE);
			vh.deleteButton.setVisibility(View.VISIBLE);
			vh.deleteButton.setOnClickListener(deleteClickListener);
		}else{
			vh.deleteButton.setVisibility(View.GONE);
			vh.deleteButton.setOnClickListener(null);
		}

		// These tags are what the shared hotel and delete listeners read, so they must be set on
		// each bind to match the current position.
		vh.hotelButton.setTag(index);
		vh.deleteButton.setTag(index);

		return convertView;
	}

	private View.OnClickListener hotelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The checkout date is the arrival date plus one day via DateUtil.addDay, so the
			// search always covers a single night at the destination station.
			int index = (Integer) v.getTag();
			DGOrderListModel order = getOrder(index);
			MobclickAgent.onEvent(context, "HCDD_HOTEL");
			if (order != null) {
				BaseActivityHelper.switchHotelQueryResultFromRecommend(context, "train", order.getTrainInfo().getToStation(), order.getTrainInfo().getToDate(), DateUtil.addDay(1,order.getTrainInfo().getToDate()), "HCDD_jiudian");
			}
		}
	};


	private View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			MobclickAgent.onEvent(context, "HCDD_DELETE");
			int index = (Integer) view.getTag();
			// With no listener registered the tap only logs the analytics event.
			if (getOnItemClickListener() != null) {
				getOnItemClickListener().onZTItemClick(view, index,
						getOrder(index), "delete");
			}
		}
	};

	/**
	 * 支付订单
	 *
	 * @param order
	 */
	protected void payOrder(DGOrderListModel order) {
		// Reached from both pay and cancel; it only navigates to the order detail screen for this
		// order's number, passing the fixed type 13.
		TrainNavigator.openOrderDetailWithType(context,order.getTyOrderNo(),13);
	}

	// ViewHolder
	public class ViewHolder2 {
		TextView trainNo, date, time, fromStation, toStation, passengerName,
				payButton,cancelButton, stateText, departureTimeRemind,priceText,hotelButton,deleteButton;
		LinearLayout bottomLayout;
	}
}
