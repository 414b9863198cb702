package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;

import com.zt.base.BaseActivity;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

/**
 * The cloud-rob guide that the monitor list shows the first time (TrainNavigator.openJianLouGuide*):
 * its button goes on to the cloud-rob input with the same "trainQuery", "trainModel" and "seat",
 * as the monitor list does directly on later times.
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
