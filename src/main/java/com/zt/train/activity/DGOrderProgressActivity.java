/*
 * Shows an order's progress steps as plain text on the shared list layout. onCreate uses the
 * serialized order model from the intent if one is there. Otherwise, if an order number was
 * passed, it fetches the detail asynchronously. Both paths end in showProgress, which joins the
 * steps into the info text view. With neither extra, the screen shows only its title.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.train.R;
import com.zt.train.async.OrderAsyncApi;

/**
 * Progress of an agency order (TrainNavigator.openOrderProgress): the passed "orderDetailModel"'s
 * progress steps (key and value per line); without a model the order "orderNumber" is loaded
 * through OrderAsyncApi.
 */
public class DGOrderProgressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        // The shared list layout carries a confirm button that this read-only screen does not use.
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);
        String orderNumber = getIntent().getStringExtra("orderNumber");
        // An absent number gives an empty title, so initTitle never gets null.
        initTitle(orderNumber == null ? "" : orderNumber);
        DGOrderDetailModel model = (DGOrderDetailModel) getIntent().getSerializableExtra("orderDetailModel");
        // A passed model wins over the number, so no request is made when both extras are given.
        if (model != null) {
            showProgress(model);
        } else if (orderNumber != null) {
            new OrderAsyncApi().loadOrderDetail(orderNumber, new BaseApiImpl.IPostListener<ApiReturnValue<DGOrderDetailModel>>() {
                @Override
                public void post(ApiReturnValue<DGOrderDetailModel> value) {
                    // A failed answer shows its message as a toast, while a null answer is dropped
                    // without any feedback.
                    if (value != null && value.isOk() && value.getReturnValue() != null) {
                        showProgress(value.getReturnValue());
                    } else if (value != null) {
                        showToastMessage(value.getMessage());
                    }
                }
            });
        }
    }

    void showProgress(DGOrderDetailModel model) {
        // With no step list nothing is written and the info view keeps its layout state.
        if (model.getOrderProgress() == null) return;
        StringBuilder text = new StringBuilder();
        for (KeyValueModel step : model.getOrderProgress()) {
            // Each step becomes "key  value" on its own line, so steps A=1 and B=2 give "A  1\nB
            // 2\n", with a trailing newline.
            text.append(step.getKey()).append("  ").append(step.getValue()).append('\n');
        }
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setText(text);
        info.setVisibility(View.VISIBLE);
    }
}
