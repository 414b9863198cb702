/*
 * Customises the order input page for changes: the passengers on the order are listed for display
 * only, the add-passenger entry is hidden, and the submit button gets a resign label. Submitting
 * sends the schedule, passengers and orderInfo through JsTrainApi; on success it opens the order
 * detail, and on error it refreshes the price if one is being calculated.
 */
package com.zt.train.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.Passenger;
import com.zt.base.model.train6.Order;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.List;

/**
 * description :改签和变更到站的填写订单信息界面
 */
public class ResignOrderInputActivity extends OrderInputActivity
{
    /**
     * 数据绑定到adapter，并设置adapter到列表，刷新界面
     */
    @Override
    protected void bindPassengerList()
  {
    // The list uses its own adapter and item layout, and every row shows the activity's seat.
    passengerAdapter = new PassengerResignAdapter(this, passengers, R.layout.item_passenger_resign_book);
    passengerListView.setAdapter(passengerAdapter);
    showTrainInfo(train, seat);
    if (needCalculatePrice)
    {
      priceView.refresh();
    }
    // Hidden so that passengers cannot be added to a changed order.
    passengerListView.addPassengerView.setVisibility(View.GONE);
    refreshView();
  }

    @Override
    protected void initViews()
    {
        super.initViews();
        AppViewUtil.setText(this, R.id.zl_book_submit, getResources().getString(R.string.resign_submit));
    }

    /**
     * Left empty, so choosing a passenger has no effect on this page.
     */
    @Override
    protected void onPassengerSelected(Passenger passenger)
    {
    }

    /**
     * 提交订单
     */
    @Override
    protected void submitOrder(String trainScheduleBean,List<Passenger> passengers)
    {
        showProgressDialog("正在提交订单");
        JsTrainApi.getInstance().submitOrder(trainScheduleBean, passengers, this.orderInfo, new ZTCallbackBase<Order>()
        {
            @Override
            public void onSuccess(Order order)
            {
                // The base onSuccess is not called here, and the dialog is closed before
                // navigation.
                handleOrderResult(order);
            }

            public void handleOrderResult(Order order)
            {
                dissmissDialog();
                // A null order closes the dialog without opening any page.
                if (order != null)
                {
                    TrainNavigator.openOrderDetailV(ResignOrderInputActivity.this, order);
                }
            }

            @Override
            public void onError(TZError error)
            {
                super.onError(error);
                dissmissDialog();
                // The price is refreshed again after a failed submit, but only when this page
                // calculates it.
                if (needCalculatePrice)
                {
                    priceView.refresh();
                }
            }
        });
    }

    /**
     * 乘客列表的adapter
     */
    protected class PassengerResignAdapter extends OrderInputActivity.PassengerAdapter
    {

        public PassengerResignAdapter(Context context, List<Passenger> data, int layoutId)
        {
            super(context, data, layoutId);
        }

        @Override
        public View createItemView(ViewGroup parent, int position)
        {
            // Each call inflates a new view and does not reuse an existing one.
            View convertView = inflater.inflate(layoutId, parent, false);
            Passenger passenger = getPassenger(position);
            String name = passenger.getName();
            String relative = passenger.getTicket_type_name();
            String idcard = passenger.getId_no();

            // The passenger is stored as the view tag so that handlers on the row can find it.
            convertView.setTag(passenger);
            AppViewUtil.setText(convertView, R.id.item_passenger_name, name);
            AppViewUtil.setText(convertView, R.id.item_passenger_type, relative);
            AppViewUtil.setText(convertView, R.id.item_passenger_id, idcard);
            AppViewUtil.setText(convertView, R.id.item_passenger_ticket_type, ResignOrderInputActivity.this.seat.getName());

            //只展示，无选中图标
            AppViewUtil.setText(convertView, R.id.item_passenger_more, "");
            // The extra-info text is cleared and its padding removed, so the row has no trailing
            // selection area.
            AppViewUtil.findViewById(convertView,R.id.item_passenger_more).setPadding(0,0,0,0);
            return convertView;
        }
    }
}
