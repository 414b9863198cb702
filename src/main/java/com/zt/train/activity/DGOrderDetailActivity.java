/*
 * Reads the order number, shows it as the title, and requests the order behind a progress dialog.
 * A successful reply with a body is formatted into one multi-line text in the shared list layout's
 * info view. A failed reply shows its message as a toast.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train.TrainInfoModel;
import com.zt.train.R;
import com.zt.train.async.OrderAsyncApi;

/**
 * Detail of an agency order (TrainNavigator.openOrderDetail*, extra "orderNumber"): loads it
 * through OrderAsyncApi and shows its status, train, passengers and price.
 */
public class DGOrderDetailActivity extends BaseActivity {
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // A missing number gives an empty title, and the request is still sent with null.
        initTitle(orderNumber == null ? "" : orderNumber);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);

        showProgressDialog("");
        new OrderAsyncApi().loadOrderDetail(orderNumber, new BaseApiImpl.IPostListener<ApiReturnValue<DGOrderDetailModel>>() {
            @Override
            public void post(ApiReturnValue<DGOrderDetailModel> value) {
                dissmissDialog();
                // There are three outcomes. An ok reply with a body shows the detail; any other
                // non-null reply toasts its message; a null reply only closes the dialog.
                if (value != null && value.isOk() && value.getReturnValue() != null) {
                    showDetail(value.getReturnValue());
                } else if (value != null) {
                    showToastMessage(value.getMessage());
                }
            }
        });
    }

    void showDetail(DGOrderDetailModel model) {
        model.dataFormat(); // builds the passenger names from the tickets
        StringBuilder text = new StringBuilder();
        text.append(model.getOrderStatusDesc()).append('\n');
        TrainInfoModel train = model.getTrainInfo();
        // Without train info, the text goes straight from the status line to the passengers and
        // price.
        if (train != null) {
            text.append(train.getTrainNo()).append("  ").append(train.getFromStation()).append(" - ")
                    .append(train.getToStation()).append('\n')
                    .append(train.getFromDate()).append(' ').append(train.getFromTime()).append('\n');
        }
        // The last two lines are the passenger names and then the total, prefixed with ¥.
        text.append(model.getPassengerNames()).append('\n').append("¥").append(model.getOrderTotalPrice());
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setText(text);
        info.setVisibility(View.VISIBLE);
    }
}
