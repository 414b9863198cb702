package com.zt.train.activity;

import android.content.Intent;
import android.view.View;

import com.zt.base.model.Passenger;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * TrainNavigator.openTbOrderInput* (TicketBookPresenter's book types 1, 3 and 4) passes the same
 * "train", "cq", "seat" and "chooseItem" that OrderInputActivity reads. Its add-passenger row picks
 * the passengers through TrainNavigator.openTbSelectablePassengers, whose "result" comes back
 * under REQUEST_SELECT_PASSENGER.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TrainNavigator.REQUEST_SELECT_PASSENGER && resultCode == RESULT_OK && data != null
                && "ZL".equals(data.getStringExtra("type"))) {
            passengers.clear();
            passengers.addAll((List<Passenger>) data.getSerializableExtra("result"));
            refreshView();
        }
    }
}
