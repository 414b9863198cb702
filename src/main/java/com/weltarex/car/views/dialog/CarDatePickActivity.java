package com.weltarex.car.views.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.zt.base.activity.DatePickActivity;
import com.zt.base.utils.DateUtil;

import java.util.Date;

/**
 * The car form's flight day: the app's date picker (DatePickActivity) on its flight calendar. The caller
 * (CarMsgContainer.showDatePickPage) names no day or calendar that the picker reads, so it opens on today; the picked
 * day goes back with RESULT_OK under the key that the car form reads it by (CarMsgContainer.onDateSelect).
 */
public class CarDatePickActivity extends DatePickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("selectedDate")) {
            intent.putExtra("selectedDate", DateUtil.getTodayStr());
        }
        if (!intent.hasExtra("type")) {
            intent.putExtra("type", 2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDaySelected(Date date, boolean isStudent) {
        Intent data = new Intent();
        // the key CarMsgContainer.onDateSelect reads the day by
        data.putExtra("", date);
        setResult(RESULT_OK, data);
        finish();
    }
}
