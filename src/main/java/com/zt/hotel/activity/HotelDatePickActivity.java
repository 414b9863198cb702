package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zt.base.ZTBaseActivity;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.calendar.CalendarPickerView;
import com.zt.hotel.calendar.CellDecorator;
import com.zt.hotel.calendar.CheckInDecorator;
import com.zt.hotel.calendar.DayCellRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Hotel day picker (HotelNavigator.openDatePicker, extras "selectedDate" "yyyy-MM-dd", "checkInCalSelected",
 * "beforeSix"), on the hotel calendar of the check-in dialog. Without a check-in day it picks the check-in: from today,
 * or from yesterday when "beforeSix" is on and it is not yet six in the morning (the search form's before-six rule).
 * With the check-in day it picks the check-out: from the day after, the stay shown as a range. The picked day returns
 * as "currentDate" (a Date), as the app's date pickers return it.
 */
public class HotelDatePickActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_date_pick);
        initTitle(getString(R.string.main_hotel_date_title));

        Intent intent = getIntent();
        String selectedDate = intent.getStringExtra("selectedDate");
        Calendar checkIn = (Calendar) intent.getSerializableExtra("checkInCalSelected");
        boolean beforeSix = intent.getBooleanExtra("beforeSix", false);

        List<Date> selected = new ArrayList<>();
        Date now = PubFun.getServerTime();
        Date minDate = DateUtil.roundDate(now);
        CalendarPickerView.SelectionMode mode = CalendarPickerView.SelectionMode.SINGLE;
        if (checkIn != null) {
            Calendar firstOut = (Calendar) checkIn.clone();
            firstOut.add(Calendar.DATE, 1);
            minDate = DateUtil.roundDate(firstOut.getTime());
            mode = CalendarPickerView.SelectionMode.RANGE;
            selected.add(checkIn.getTime());
        } else if (beforeSix && now.getHours() < 6) {
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(minDate);
            yesterday.add(Calendar.DATE, -1);
            minDate = yesterday.getTime();
        }
        if (!TextUtils.isEmpty(selectedDate)) {
            selected.add(DateUtil.StrToDate(selectedDate, "yyyy-MM-dd"));
        }

        CalendarPickerView calendarView = (CalendarPickerView) findViewById(R.id.hotel_date_calendar);
        calendarView.setCustomDayView(new DayCellRenderer());
        calendarView.setDecorators(Arrays.<CellDecorator>asList(new CheckInDecorator()));
        calendarView.init(minDate).inMode(mode).withSelectedDates(selected);
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Intent data = new Intent();
                data.putExtra("currentDate", date);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }
}
