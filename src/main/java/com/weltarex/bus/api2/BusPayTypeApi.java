/*
 * Builds the list of pay types from the configuration string stored under the key "busPayTypeV1".
 * The string is parsed into PayTypeModel beans inside a task given with the listener to the
 * inherited execute.
 */
package com.weltarex.bus.api2;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.PayTypeModel;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;

/**
 * 支付方式相关
 */
public class BusPayTypeApi extends BaseApiImpl {

    public void fetchPayTypes(IPostListener<ArrayList<PayTypeModel>> listener) {
        execute(new AsyTaskListener<ArrayList<PayTypeModel>>() {
            @Override
            public ArrayList<PayTypeModel> doInBackground() {
                return request();
            }

            private ArrayList<PayTypeModel> request() {
                ArrayList<PayTypeModel> payTypeModels;
                String payTypeString = ZTConfig.getString("busPayTypeV1");
                // The cast only succeeds if getBeanList returns an ArrayList, otherwise a
                // ClassCastException is thrown inside the task.
                payTypeModels = (ArrayList<PayTypeModel>) JsonTools.getBeanList(payTypeString
                        , PayTypeModel.class);
                return payTypeModels;
            }
        }, listener);
    }
}
