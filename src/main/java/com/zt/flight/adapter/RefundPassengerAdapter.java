/*
 * Lists the tickets of an order so the user can pick which passengers to refund. The selection is
 * kept as a set of passenger names. A click on a refundable row toggles its name, rebuilds
 * selectedTickets from every ticket carrying a selected name, redraws the list and reports the
 * result. When selectable is false, or a ticket is not refundable, the icon is shown checked in
 * grey. Tapping a refundable row in that state only shows a toast.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.uc.IcoView;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.RefundTicketModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 机票列表适配器
 */
public class RefundPassengerAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Grows only through addTickets. Nothing here removes tickets.
	 */
	private ArrayList<RefundTicketModel> tickets = new ArrayList<RefundTicketModel>();
	/**
	 * Derived from selectedNames by updateSelectedTickets. The same instance is cleared, refilled
	 * and handed to the listener each time.
	 */
	private ArrayList<RefundTicketModel> selectedTickets = new ArrayList<RefundTicketModel>();
	private HashSet<String> selectedNames = new HashSet<String>();

	private RefundSelectionListener listener;

	public RefundPassengerAdapter( Context context,RefundSelectionListener listener) {
		this.context = context;
		this.listener = listener;
	}

    // 是否可选择，为 false 时点击可退机票提示不支持多程同时退票
    private boolean selectable=true;
	/**
	 * Appends to the existing tickets rather than replacing them.
	 */
	public void addTickets(List<RefundTicketModel> tks) {
		this.tickets.addAll(tks);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int i) {
		return tickets.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
	/**
	 * Replaces the name set but neither redraws the list nor rebuilds selectedTickets. The checks
	 * appear only after the next notifyDataSetChanged, and the list follows on the next click.
	 */
	public void setSelectedPassengers(List<RefundTicketModel> selectedTickets) {
		selectedNames.clear();
		for (RefundTicketModel selectedTicket : selectedTickets) {
			selectedNames.add(selectedTicket.getPassengerName());
		}
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final RefundTicketModel ticket = (RefundTicketModel) getItem(position);
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(
					R.layout.list_item_flight_refund_select_passenger, null);
			convertView = view;

		}
		IcoView selectIcoView =  ViewHolder.get(convertView, R.id.chk_passenger_ex);
		TextView txtName = ViewHolder.get(convertView, R.id.txtName);
		TextView txtState = ViewHolder.get(convertView, R.id.txtState);
		View lineView = ViewHolder.get(convertView,R.id.line);
		if (TextUtils.isEmpty(ticket.getStateDesc())) {
			txtState.setText("");
		} else {

			txtState.setText(ticket.getStateDesc());
		}
		
		txtName.setText(ticket.getPassengerName());
		// Only refundable rows in selectable mode show their real state. All other rows are drawn
		// checked and grey.
		if (ticket.isCanRefund() && selectable) {
			if (selectedNames.contains(ticket.getPassengerName()))
				selectIcoView.setSelect(true);

			else
				selectIcoView.setSelect(false);
			selectIcoView.setTextColor(ThemeUtil.getAttrsColor(context,R.attr.ty_green_zx_blue));
		} else {
			selectIcoView.setTextColor(Color.parseColor("#BCBCBC"));
			selectIcoView.setSelect(true);
		}
		if (position == tickets.size()-1) {
			lineView.setVisibility(View.GONE);
		}else {
			lineView.setVisibility(View.VISIBLE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Selection is keyed by name, so every ticket with the same passenger name toggles
				// together.
				if (ticket.isCanRefund() && selectable) {

					if (selectedNames.contains(ticket.getPassengerName()))
						selectedNames.remove(ticket.getPassengerName());
					else {
						selectedNames.add(ticket.getPassengerName());
					}
					updateSelectedTickets();
					notifyDataSetChanged();
					if (listener != null)
						listener.onSelectionChanged(selectedTickets);
				} else if ((ticket.isCanRefund() && !selectable)) {
                    ToastView.showToast("不支持多程同时退票~", context);
				}
			}
		});

		return convertView;
	}

	/**
	 * For each selected name, scans every ticket and keeps those that match. The order follows
	 * HashSet iteration, which is unspecified, and then ticket order within each name. Every
	 * ticket must have a non-null passenger name.
	 */
	private void updateSelectedTickets() {
		selectedTickets.clear();
		Iterator iterator = selectedNames.iterator();
		while (iterator.hasNext()) {
			String name = (String) iterator.next();
			for (int i = 0; i < tickets.size(); i++) {

				if (tickets.get(i).getPassengerName().equals(name)) {
					selectedTickets.add(tickets.get(i));
				}
			}
		}

	}

	public interface RefundSelectionListener {
		public void onSelectionChanged(ArrayList<RefundTicketModel> tickets);
	}
}
