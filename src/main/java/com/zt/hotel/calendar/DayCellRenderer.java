/*
 * Fills each calendar cell with the calendar_day layout and registers its day, check-in and
 * holiday text views on the cell, so decorators such as CheckInDecorator can write into them.
 */
package com.zt.hotel.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.hotel.R;

public class DayCellRenderer implements CellRenderer {


    public DayCellRenderer() {
    }

    @Override
    public void initCellView(CalendarCellView cellView) {
        View view = LayoutInflater.from(cellView.getContext()).inflate(R.layout.calendar_day, null);
        cellView.addView(view);
        cellView.setDayOfMonthTextView((TextView) view.findViewById(R.id.txt_day));
        cellView.setCheckInTextView((TextView) view.findViewById(R.id.txt_check_in));
        cellView.setHolidayOfMonthTextView((TextView) view.findViewById(R.id.txt_holiday));
    }
}
