/*
 * Lists tickets for a refund, one row each, showing identity name, ticket type, identity type and
 * identity code. A checkbox icon on each row is marked when the ticket's ID is in the selected-ID
 * set. addTickets appends tickets and clear empties them. Each non-empty add keeps the caller's
 * set by reference, so later changes to that set show on the next redraw. Each row caches its
 * views in a holder stored as its tag.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.TicketInfoModel;
import com.zt.base.uc.IcoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RefundTicketAdapter extends BaseAdapter {

	public Context context;
	private LayoutInflater inflater;
	/**
	 * addTickets appends to this list and clear empties it; the list itself is never replaced.
	 */
	private ArrayList<TicketInfoModel> tickets = new ArrayList<TicketInfoModel>();
	/**
	 * Starts empty so getView works before any set is supplied; addTickets replaces it by
	 * reference.
	 */
	private HashSet<String> selectedTicketIds = new HashSet<String>();

	public RefundTicketAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return tickets.size();
	}

	public TicketInfoModel getTicket(int position) {
		return tickets.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void clear() {
		tickets.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * A null or empty list returns early and leaves both the tickets and the previous selection
	 * set unchanged. Passing false for shouldRefresh lets a caller make several adds and redraw
	 * once.
	 */
	public void addTickets(List<TicketInfoModel> items, HashSet<String> selectedTicketIds, boolean shouldRefresh) {
		if (items== null || items.size() == 0) return;
		tickets.addAll(items);

		this.selectedTicketIds = selectedTicketIds;
		
		if (shouldRefresh)
		{
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position)
	{
		return getTicket(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TicketInfoModel ticket = getTicket(position);

		RefundTicketViewHolder refundTicketViewHolder = null;
		// A holder is created once for each inflated row. Reused rows take it back from the tag
		// and skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_refund_ticket,
					null);
			refundTicketViewHolder = new RefundTicketViewHolder();
			refundTicketViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.txtName);
			refundTicketViewHolder.typeView = (TextView) convertView
					.findViewById(R.id.txtType);
			refundTicketViewHolder.cardTypeView = (TextView) convertView
					.findViewById(R.id.txtCardType);
			refundTicketViewHolder.idView = (TextView) convertView
					.findViewById(R.id.txtID);
			refundTicketViewHolder.checkBox = (IcoView) convertView
					.findViewById(R.id.checkBox);
			convertView.setTag(refundTicketViewHolder);
		} else {
			refundTicketViewHolder = (RefundTicketViewHolder) convertView
					.getTag();
		}

		// Both branches set the checkbox, because a reused row may still show the previous
		// ticket's checked state.
		if (selectedTicketIds.contains(ticket.getTicketId()))
		{
			refundTicketViewHolder.checkBox.setSelect(true);
		}
		else
		{
			refundTicketViewHolder.checkBox.setSelect(false);
		}

		refundTicketViewHolder.nameView.setText(ticket.getIdentityName());
		refundTicketViewHolder.typeView.setText(ticket.getTicketType());
		refundTicketViewHolder.cardTypeView.setText(ticket.getIdentityType());
		refundTicketViewHolder.idView.setText(ticket.getIdentityCode());

		return convertView;
	}

	public class RefundTicketViewHolder
	{
		TextView nameView;
		TextView typeView;
		TextView cardTypeView;
		TextView idView;
		IcoView checkBox;
	}
}
