package com.zt.base.Calender2;

import com.zt.hotel.calendar.CalendarPickerView;

/** How the calendar picks days: one day, several days, or a range between two days. */
public enum SelectionMode {
    SINGLE, MULTIPLE, RANGE;

    CalendarPickerView.SelectionMode toPickerMode() {
        return CalendarPickerView.SelectionMode.valueOf(name());
    }
}
