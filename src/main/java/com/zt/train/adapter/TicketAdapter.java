/*
 * Lists the tickets of one order, one row per ticket, with passenger, seat, price and status, and
 * up to three action buttons. The order index given to the constructor and the row position travel
 * with resign and return taps to the TicketActionListener, so the caller can locate the ticket
 * within its list of orders. Button visibility depends on both the ticket's flags and the order's
 * status. An action the ticket does not allow is hidden, unless the order status is 0, in which
 * case its button stays visible with a gray icon.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;

public class TicketAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's list reference, so clearTickets also empties the caller's
	 * list.
	 */
	private ArrayList<Ticket> tickets = new ArrayList<Ticket>();
	private LayoutInflater inflater;
	public Context context;
	/**
	 * Position of this order in the caller's list, passed back unchanged on resign and return
	 * taps.
	 */
	private int orderIndex;
	private TicketActionListener actionListener;
	private Order order;
	public TicketAdapter(Context context,int orderPos,Order order,ArrayList<Ticket> tickets){
		this.context = context;
		orderIndex = orderPos;
		this.tickets = tickets;
		this.order = order;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void clearTickets(){
		tickets.clear();
	}
	@Override
	public int getCount() {
		return tickets.size();
	}

	public Ticket getTicket(int position){
		return tickets.get(position);
	}
	@Override
	public Object getItem(int position) {
		return getTicket(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TicketViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_t6_order_detail, null);
			holder = new TicketViewHolder();
			holder.passengerNameView = (TextView) convertView.findViewById(R.id.txtPassengerName);
			holder.passportCodeView = (TextView) convertView.findViewById(R.id.txtPassportCode);
			holder.passengerTypeView = (TextView) convertView.findViewById(R.id.txtPassengerType);
			holder.seatNumberView = (TextView) convertView.findViewById(R.id.txtSeatNumber);
			holder.seatNameView = (TextView) convertView.findViewById(R.id.txtSeatName);
			holder.priceView = (TextView) convertView.findViewById(R.id.txtPrice);
			holder.orderStatusView = (TextView) convertView.findViewById(R.id.txtOrderStatus);
			holder.seatTagView = (TextView) convertView.findViewById(R.id.txtSeatTag);
			holder.returnButton = (Button) convertView.findViewById(R.id.btnReturn);
			holder.resignButton = (Button) convertView.findViewById(R.id.btnResign);
			holder.shareButton = (Button) convertView.findViewById(R.id.btnShare);
			holder.grayView = convertView.findViewById(R.id.grayView);
			holder.lineView = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (TicketViewHolder) convertView.getTag();
		}
		final Ticket ticket = getTicket(position);

		// Hides the divider under the last ticket only.
		if (position == tickets.size() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}

		if (StringUtil.strIsEmpty(ticket.getSeat_tag())){
			holder.seatTagView.setVisibility(View.GONE);
		}else {
			holder.seatTagView.setVisibility(View.VISIBLE);
			holder.seatTagView.setText(ticket.getSeat_tag());
		}

		// A gray overlay marks tickets whose status name equals either of the two listed values.
		// Any other status hides it.
		if ("已变更到站".equals(ticket.getStatus_name()) || "已改签".equals(ticket.getStatus_name())){
			holder.grayView.setVisibility(View.VISIBLE);
		}else {
			holder.grayView.setVisibility(View.GONE);
		}
		// Example: a ticket that cannot be resigned, in an order with status 2, hides the button.
		// With order status 0, the button shows with the gray reschedule icon, and because the
		// listener below is attached either way, taps on it still reach onResign.
		if(ticket.isResignable()){
			holder.resignButton.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_resign));
			// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
			// minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.resignButton.setCompoundDrawables(null, drawable, null, null);
		}else{
			if (order.getStatus()!=0){
				holder.resignButton.setVisibility(View.GONE);
			}else {
				holder.resignButton.setVisibility(View.VISIBLE);
				Drawable drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_reschedule_gray));
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.resignButton.setCompoundDrawables(null, drawable, null, null);
			}
		}
		// Same rule as resign: refundable tickets get the themed return icon, while for other
		// tickets order status 0 keeps the button with the gray icon and any other status hides
		// it.
		if(ticket.isRefundable()){
			holder.returnButton.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_return));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.returnButton.setCompoundDrawables(null, drawable, null, null);
		}else{
			if (order.getStatus()!=0){
				holder.returnButton.setVisibility(View.GONE);
			}else {
				holder.returnButton.setVisibility(View.VISIBLE);
				Drawable drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_return_gray));
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.returnButton.setCompoundDrawables(null, drawable, null, null);
			}
		}
		if(ticket.isShareable()){
			holder.shareButton.setVisibility(View.VISIBLE);
		}else{
			holder.shareButton.setVisibility(View.GONE);
		}
		
		// getPassenger must be non-null for every ticket.
		holder.passengerNameView.setText(ticket.getPassenger().getName());
		
		holder.passportCodeView.setText(ticket.getPassenger().getId_no_display());

		holder.passengerTypeView.setText(ticket.getType_name());
		holder.seatNumberView.setText(ticket.getSeat_number());
		holder.seatNameView.setText(ticket.getSeat_type_name());
		holder.priceView.setText(PubFun.subZeroAndDot(ticket.getPrice()));
		
		// Forced visible on every call, so a reused row never keeps a hidden status.
		holder.orderStatusView.setVisibility(View.VISIBLE);
		holder.orderStatusView.setText(ticket.getStatus_name());
		
		// Listeners are rebound on every call because rows are reused. actionListener must be set
		// before any tap. Share passes only the view and ticket, while resign and return also pass
		// the order index and row position.
		holder.shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionListener.onShare(v, ticket);
			}
		});
		holder.resignButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionListener.onResign(v, ticket, orderIndex,position);
			}
		});
		holder.returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionListener.onReturn(v, ticket, orderIndex, position);
			}
		});
		return convertView;
	}

	public void setActionListener(TicketActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public static interface TicketActionListener {
		void onShare(View view, Ticket ticket);

		void onResign(View view, Ticket ticket, int orderPosition, int ticketPosition);

		void onReturn(View view, Ticket ticket, int orderPosition, int ticketPosition);
	}

	public class TicketViewHolder {
		TextView passengerNameView, passportCodeView, passengerTypeView,
				seatNumberView, seatNameView, priceView ;
		TextView orderStatusView,seatTagView;
		Button returnButton, resignButton, shareButton;
		View grayView;
		View lineView;
	}
}
