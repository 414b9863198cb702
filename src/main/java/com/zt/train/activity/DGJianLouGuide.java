package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;

import com.zt.base.BaseActivity;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

/**
 * The cloud-rob guide shown the first time (TrainNavigator.openJianLouGuide*): its button goes on
 * where the opener goes directly on later times, with the same "trainQuery", "trainModel" and
 * "seat": the order input when a "serviceModel" came along (TicketBookPresenter's "JL" booking),
 * else the cloud-rob input (the monitor list, the query result summary).
 */
public class DGJianLouGuide extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_list_view).setVisibility(View.GONE);
        initTitle("");
        final Bundle extras = getIntent().getExtras();
        findViewById(R.id.train_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServicePackageModel serviceModel = extras == null ? null : (ServicePackageModel) extras.getSerializable("serviceModel");
                if (serviceModel != null) {
                    TrainNavigator.openOrderInput(DGJianLouGuide.this, (TrainQuery) extras.getSerializable("trainQuery"),
                            (Train) extras.getSerializable("trainModel"), (Seat) extras.getSerializable("seat"), serviceModel);
                    finish();
                    return;
                }
                // the navigator already marked a transfer query, so it is not marked again here
                TrainNavigator.openCloudRobInput(DGJianLouGuide.this,
                        extras == null ? null : (TrainQuery) extras.getSerializable("trainQuery"),
                        extras == null ? null : (Train) extras.getSerializable("trainModel"),
                        extras == null ? null : (Seat) extras.getSerializable("seat"), false);
                finish();
            }
        });
    }
}
