/*
 * Holds a day cell's state flags and references to the text views inside it; it draws nothing
 * itself. The renderer's initCellView may set the text views. The picker sets the flags on every
 * cell it builds and adds its own day text view when none was set.
 */
package com.zt.hotel.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One day cell of the calendar. The renderer fills it with its text views; the picker sets its state.
 */
public class CalendarCellView extends FrameLayout {

    /**
     * False marks days from neighbouring months that are drawn to fill the grid's weeks.
     */
    private boolean isCurrentMonth = false;
    private boolean isToday = false;
    /**
     * Stays NONE unless the picker is in RANGE mode with at least two days picked.
     */
    private RangeState rangeState = RangeState.NONE;
    private TextView dayOfMonthTextView;
    /**
     * These stay null unless the renderer sets them; the picker fills only the day-of-month view.
     */
    private TextView checkInTextView;
    private TextView holidayOfMonthTextView;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public void setDayOfMonthTextView(TextView dayOfMonthTextView) {
        this.dayOfMonthTextView = dayOfMonthTextView;
    }

    public TextView getCheckInTextView() {
        return checkInTextView;
    }

    public void setCheckInTextView(TextView checkInTextView) {
        this.checkInTextView = checkInTextView;
    }

    public TextView getHolidayOfMonthTextView() {
        return holidayOfMonthTextView;
    }

    public void setHolidayOfMonthTextView(TextView holidayOfMonthTextView) {
        this.holidayOfMonthTextView = holidayOfMonthTextView;
    }
}
