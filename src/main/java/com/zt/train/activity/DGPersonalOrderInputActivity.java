package com.zt.train.activity;

import android.content.Intent;

import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;

/**
 * The agency order form for TicketBookPresenter's order type "P" (TrainNavigator
 * .openPersonalOrderInput): the same form as DGOrderInputActivity, under the capitalized keys
 * "TrainModel", "Seat" and "ServiceModel" that this opener writes.
 */
public class DGPersonalOrderInputActivity extends DGOrderInputActivity {
    @Override
    protected void readExtras(Intent intent) {
        trainQuery = (TrainQuery) intent.getSerializableExtra("trainQuery");
        trainModel = (Train) intent.getSerializableExtra("TrainModel");
        seat = (Seat) intent.getSerializableExtra("Seat");
        serviceModel = (ServicePackageModel) intent.getSerializableExtra("ServiceModel");
    }
}
