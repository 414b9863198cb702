package com.zt.train.activity;

import android.view.View;

import com.zt.base.model.Passenger;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;

/**
 * TrainNavigator.openTbOrderInput* (TicketBookPresenter's book types 1, 3 and 4) passes the same
 * "train", "cq", "seat" and "chooseItem" that OrderInputActivity reads. Its add-passenger row picks
 * the passengers through TrainNavigator.openTbSelectablePassengers, whose "result" comes back
 * under REQUEST_SELECT_PASSENGER, as in OrderInputActivity.
 */
public class TBOrderInputActivity extends OrderInputActivity {
    @Override
    protected void initViews() {
        super.initViews();
        passengerListView.addPassengerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainNavigator.openTbSelectablePassengers(TBOrderInputActivity.this, new ArrayList<Passenger>(passengers));
            }
        });
    }
}
