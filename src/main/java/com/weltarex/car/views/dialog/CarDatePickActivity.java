package com.weltarex.car.views.dialog;

import com.zt.base.activity.DatePickActivity;

/**
 * The car form's flight day: the app's date picker (DatePickActivity), which hands the picked day back as a Date
 * ("currentDate") with RESULT_OK.
 */
public class CarDatePickActivity extends DatePickActivity {
}
