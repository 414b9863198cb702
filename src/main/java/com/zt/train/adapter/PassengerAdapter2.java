/*
 * Binds Passenger objects to rows showing name, type, ID number, ID type and a status text,
 * colored by the passenger's numeric status. convert casts each raw item to Passenger and hands it
 * to bindPassenger, which subclasses may override. When a click listener was set before binding,
 * the row's "more" view gets the passenger as its tag, so one shared listener can tell which
 * passenger was tapped.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.View;

import com.zt.base.model.Passenger;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

/**
 * 乘客adapter
 */
public class PassengerAdapter2 extends CommonAdapter {
    private View.OnClickListener clickListener;
    public PassengerAdapter2(Context context, List listData, int id) {
        super(context, listData, id);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        // The list is raw, so every item must be a Passenger or this cast throws.
        Passenger passenger = (Passenger) item;
        bindPassenger(holder,passenger);
    }

    protected void bindPassenger(CommonViewHolder holder, Passenger passenger){
        //固定隐藏分隔线
        holder.setVisible(R.id.item_passenger_line,false);
        holder.setText(R.id.item_passenger_name,passenger.getName());
        holder.setText(R.id.item_passenger_type,passenger.getType_name());
        holder.setText(R.id.item_passenger_id,passenger.getId_no());
        holder.setText(R.id.item_passenger_status,passenger.getStatus_name());

        // Status 2 or 4 draws name, type, ID and ID type in gray_9; every other status uses gray_3
        // for the name and gray_6 for the rest. Every field is set in both branches so a recycled
        // row keeps no old colors.
        if(2 ==passenger.getStatus() || 4 == passenger.getStatus()){
            holder.setTextColorRes(R.id.item_passenger_name, R.color.gray_9);
            holder.setTextColorRes(R.id.item_passenger_type,R.color.gray_9);
            holder.setTextColorRes(R.id.item_passenger_id,R.color.gray_9);
            holder.setTextColorRes(R.id.item_passenger_id_type,R.color.gray_9);
        }else {
            holder.setTextColorRes(R.id.item_passenger_name, R.color.gray_3);
            holder.setTextColorRes(R.id.item_passenger_type,R.color.gray_6);
            holder.setTextColorRes(R.id.item_passenger_id,R.color.gray_6);
            holder.setTextColorRes(R.id.item_passenger_id_type,R.color.gray_6);
        }

        // An ID type of "1" shows its name in item_passenger_id_type and hides txtPassportType.
        // Any other value, including null, does the reverse.
        if("1".equals(passenger.getId_type())){
            holder.setVisible(R.id.item_passenger_id_type,true);
            holder.setText(R.id.item_passenger_id_type,passenger.getId_type_name());
            holder.setVisible(R.id.txtPassportType,false);
        }else {
            holder.setVisible(R.id.item_passenger_id_type,false);
            holder.setVisible(R.id.txtPassportType,true);
            holder.setText(R.id.txtPassportType,passenger.getId_type_name());
        }

        // Only status 1 gets green status text; every other value, including 2 and 4, gets orange.
        if(1 == passenger.getStatus()){
            holder.setTextColorRes(R.id.item_passenger_status, R.color.green);
        }else {
            holder.setTextColorRes(R.id.item_passenger_status, R.color.orange);
        }

        // The listener is read at bind time, so setting it later affects only rows bound
        // afterwards.
        if(getClickListener() != null){
            View view = holder.getView(R.id.item_passenger_more);
            view.setTag(passenger);
            view.setOnClickListener(getClickListener());
        }

    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
