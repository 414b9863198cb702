/*
 * Shows the user's hotel orders, coloring each row by its validity and order state and offering a
 * delete button on rows that allow it. updateOrders appends or replaces rows. The delete button
 * removes nothing itself; it reports the row position to OnOrderDeleteListener, and the owner then
 * calls removeItem, which drops that index and refreshes. The five text colors are resolved once
 * in the constructor and reused on every bind.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelOrderListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单列表适配器
 */
public class HotelOrderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HotelOrderListModel> orders = new ArrayList<>();
    /**
     * Resolved from resources once in the constructor so getView does no resource lookups for
     * colors.
     */
    private int primaryColor ,secondaryColor ,invalidColor, highlightColor, successColor;
    private OnOrderDeleteListener deleteListener;

    public HotelOrderListAdapter(Context context){
        this.context = context;
        this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.primaryColor = this.context.getResources().getColor(R.color.gray_2);
        this.secondaryColor = this.context.getResources().getColor(R.color.gray_6);
        this.invalidColor = this.context.getResources().getColor(R.color.gray_9);
        this.highlightColor = this.context.getResources().getColor(R.color.orange);
        this.successColor = this.context.getResources().getColor(R.color.green);
    }

    public void setOnDeleteListener(OnOrderDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getOrder(position);
    }

    public HotelOrderListModel getOrder(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify the view; a refresh has to follow before the list is drawn again.
     */
    public void clear() {
        orders.clear();
    }

    /**
     * Removes by index in the current list; an index outside 0..size-1 makes ArrayList.remove
     * throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        orders.remove(position);
        notifyDataSetChanged();
    }

    /**
     * bNew clears the list even when lData is null, so updateOrders(true, null) empties the
     * adapter, and a refresh is sent in every case.
     */
    public void updateOrders(boolean bNew, List<HotelOrderListModel> lData) {
        if(bNew){
            orders.clear();
        }
        if(lData != null) {
            orders.addAll(lData);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it need a notifyDataSetChanged from the caller.
     */
    public ArrayList<HotelOrderListModel> getOrders() {
        return this.orders;
    }

    @Override
    public View getView(final int position,View convertView,final ViewGroup parent){
        HotelOrderListModel om = this.getOrder(position);
        HotelOrderViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_hotel_order, null);
            holder = new HotelOrderViewHolder();
            holder.priceView = ((TextView) convertView.findViewById(R.id.txt_price));
            holder.nameView = ((TextView) convertView.findViewById(R.id.txt_name));
            holder.stateView = ((TextView) convertView.findViewById(R.id.txt_state));
            holder.dateView = ((TextView) convertView.findViewById(R.id.txt_date));
            holder.numView = ((TextView) convertView.findViewById(R.id.txt_num));
            holder.roomNameView = ((TextView) convertView.findViewById(R.id.txt_room_name));
            holder.deleteView = ((TextView) convertView.findViewById(R.id.btnDelete));
            convertView.setTag(holder);
        } else {
            holder = (HotelOrderViewHolder)convertView.getTag();
        }

        // 字体颜色
        if(om.isValidFlag()){
            holder.priceView.setTextColor(this.primaryColor);
            holder.nameView.setTextColor(this.primaryColor);
            if(om.getOrderState() == 1){
                holder.stateView.setTextColor(this.highlightColor);
            } else if(om.getOrderState() == 2 || om.getOrderState() == 4) {
                holder.stateView.setTextColor(this.successColor);
            }else{ // 其它状态
                holder.stateView.setTextColor(this.primaryColor);
            }
            holder.dateView.setTextColor(this.secondaryColor);
            holder.numView.setTextColor(this.secondaryColor);
            holder.roomNameView.setTextColor(this.secondaryColor);
        }else{
            holder.priceView.setTextColor(this.invalidColor);
            holder.nameView.setTextColor(this.invalidColor);
            holder.stateView.setTextColor(this.invalidColor);
            holder.dateView.setTextColor(this.invalidColor);
            holder.numView.setTextColor(this.invalidColor);
            holder.roomNameView.setTextColor(this.invalidColor);
        }
        if(om.isDeleteFlag()){
            holder.deleteView.setVisibility(View.VISIBLE);
            // The listener captures the position from this bind, so the number reported is the
            // row's index in the list as it was when last drawn.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                }
            });
        } else {
            holder.deleteView.setVisibility(View.GONE);
            // The listener is cleared along with hiding the button so a recycled row cannot fire a
            // delete for an order that does not allow one.
            holder.deleteView.setOnClickListener(null);
        }
        holder.priceView.setText("¥" + PubFun.subZeroAndDot(om.getOrderPrice()));
        holder.nameView.setText(om.getHotelName());
        holder.stateView.setText(om.getOrderStateDesc());
        holder.roomNameView.setText(om.getRoomName());
        // A night count of 0 drops the nights part: 2 nights and 1 room give "2晚/1间", while 0
        // nights and 1 room give "1间".
        String tmpDate = om.getCheckDate() == 0 ? "" : om.getCheckDate() + "晚/";
        holder.numView.setText(tmpDate + om.getCheckNum() + "间");
        // With an empty check-out date only the check-in date is shown; otherwise the two are
        // joined as "in 至 out".
        tmpDate = TextUtils.isEmpty(om.getCheckOutDate())?om.getCheckInDate():om.getCheckInDate() + " 至 " + om.getCheckOutDate();
        holder.dateView.setText(tmpDate);
        return convertView;
    }

    public interface OnOrderDeleteListener {
        void onDelete(int position);
    }

    public class HotelOrderViewHolder {
        TextView priceView,nameView,stateView,dateView,numView,roomNameView,deleteView;
    }

}
