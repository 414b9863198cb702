/*
 * Shows one passenger passed in the intent and lets the user delete it. The passed copy is shown
 * at once, then replaced by the passenger the API callback returns, if there is one. Both the
 * fetch and the delete add their callback ids to the inherited callbackIds list. A successful
 * delete sets RESULT_OK and finishes, while a failed one only closes the progress dialog.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.Passenger;
import com.zt.train.R;
import com.zt.train6.api.JsTrainApi;

/**
 * A 12306 passenger's detail (TrainNavigator.openPassengerDetail, extra "passenger"): the detail
 * is read through JsTrainApi.addPassenger (the "passengerDetail" call) and shown; the button
 * deletes the passenger and returns RESULT_OK to the caller's REQUEST_SELECT_PASSENGER.
 */
public class PassengerEditActivity extends BaseActivity {
    private Passenger passenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        // The list is hidden because this page uses only the info text and the confirm button of
        // the shared layout.
        findViewById(R.id.train_list_view).setVisibility(View.GONE);
        passenger = (Passenger) getIntent().getSerializableExtra("passenger");
        // The extra is required: the title and the first render read it without a null check.
        initTitle(passenger.getName());
        showPassenger();

        Button delete = (Button) findViewById(R.id.train_btn_confirm);
        delete.setText(R.string.train_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePassenger();
            }
        });

        // A returned passenger replaces the field, so a later delete sends the refreshed data; a
        // null result keeps the passed one. No onError is overridden here, so failures get the
        // base callback's handling.
        callbackIds.add(JsTrainApi.getInstance().addPassenger(passenger, new ZTCallbackBase<Passenger>() {
            @Override
            public void onSuccess(Passenger data) {
                if (data != null) {
                    passenger = data;
                    showPassenger();
                }
            }
        }));
    }

    /**
     * Three lines: name and type, then ID type and number, then status.
     */
    private void showPassenger() {
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setText(passenger.getName() + "  " + passenger.getType_name() + "\n" + passenger.getId_type_name()
                + "  " + passenger.getId_no() + "\n" + passenger.getStatus_name());
        info.setVisibility(View.VISIBLE);
    }

    void deletePassenger() {
        showProgressDialog("");
        callbackIds.add(JsTrainApi.getInstance().deletePassenger(passenger, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                dissmissDialog();
                // RESULT_OK is set only after the delete succeeds; on error the page stays open
                // for another try.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }
}
