/*
 * Holds a list of ticket records and binds each one into a recycled row showing refund status,
 * holder name, ticket type, ID type and ID number. Callers fill the list through addTickets, which
 * appends rather than replaces, and the list view then pulls rows through getCount and getView.
 * Each row's child views are looked up once and cached in a TicketViewHolder stored as the row's
 * tag.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.TicketInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 车票信息适配器
 */
public class BusTicketAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Backing list read by every position-based method; only addTickets and clear change it.
     */
    private ArrayList<TicketInfoModel> tickets = new ArrayList<TicketInfoModel>();

    public Context context;

    @Override
    public Object getItem(int position) {
        return getTicketAt(position);
    }

    public BusTicketAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    public TicketInfoModel getTicketAt(int position) {
        return tickets.get(position);
    }

    /**
     * The position itself serves as the id, so ids shift after clear or further appends.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the list without notifying the view; call notifyDataSetChanged or a refreshing
     * addTickets afterwards so rows are redrawn.
     */
    public void clear() {
        tickets.clear();
    }

    public void addTickets(List<TicketInfoModel> orderTceketBoInfo, boolean isRefresh) {
        // Null or empty input is ignored entirely, so no redraw happens even with isRefresh true;
        // with isRefresh false the rows are appended silently and appear only after a later
        // notifyDataSetChanged.
        if(orderTceketBoInfo!=null && orderTceketBoInfo.size()>0){
            tickets.addAll(orderTceketBoInfo);

            if (isRefresh) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketInfoModel ticket = getTicketAt(position);

        TicketViewHolder holder;

        // A row is inflated and its child views cached only when no recycled view is offered;
        // otherwise the holder comes back from the tag set here.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_bus_ticket, null);
            holder = new TicketViewHolder();

            holder.lineView = convertView.findViewById(R.id.line);

            holder.statusView = (TextView) convertView.findViewById(R.id.txtStatus);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtName);
            holder.typeView = (TextView)convertView.findViewById(R.id.txtType);
            holder.cardTypeView = (TextView) convertView.findViewById(R.id.txtCardType);
            holder.idView = (TextView)convertView.findViewById(R.id.txtID);

            convertView.setTag(holder);
        }
        else {
            holder = (TicketViewHolder)convertView.getTag();
        }

        // The divider is hidden only under the last row, e.g. with 3 tickets at position 2, and
        // made visible otherwise because a recycled view may have had it hidden.
        if(position == getCount()-1) {
            holder.lineView.setVisibility(View.GONE);
        }
        else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        if(ticket != null) {
            // Refund text may carry HTML markup, so it is rendered through Html.fromHtml; an empty
            // value clears the field so a recycled row does not keep an old status.
            if (!TextUtils.isEmpty(ticket.getRefundDesc())){
                holder.statusView.setText(Html.fromHtml(ticket.getRefundDesc()));
            } else {
                holder.statusView.setText("");
            }
            holder.nameView.setText(ticket.getIdentityName());
            holder.typeView.setText(ticket.getTicketType());
            holder.cardTypeView.setText(ticket.getIdentityType());
            holder.idView.setText(ticket.getIdentityCode());
        }

        return convertView;
    }
	
	public class TicketViewHolder {
        TextView statusView;
        
        TextView nameView;
        
        TextView typeView;
        
        TextView cardTypeView;
        
        TextView idView;
        
        View lineView;
	}

}
