/*
 * The setters only store values, so type, range, date and listener must be set before show(),
 * which derives firstDay and the number of days from the range and fills the three wheels.
 * firstDay is the state the wheels share: day-wheel value n means n calendar days after it, both
 * when showOnWheels puts a moment onto the wheels and when onWheelChanged reads one back. Every
 * wheel change goes through onWheelChanged, which rebuilds the full moment from all three wheels,
 * clamps it to the range, moves the wheels if it was clamped, stores it and tells the listener.
 * clamp also guards getSelectDate, so a range changed after show() applies to the result but not
 * to the wheels until show() runs again.
 */
package com.zt.base.crn.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zt.base.uc.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time wheels between a first and a last moment: a day wheel, an hour wheel and a minute wheel (the type
 * tells which are shown). show() builds the wheels at the current date; every turn of a wheel gives a moment, kept
 * within the first and last moment, and is told to the listener.
 */
public class DateTimePicker extends LinearLayout {

    public enum Type {
        DATE, TIME, DATE_TIME
    }

    public interface OnDateChangeListener {
        void onDateChange(long timeInMillis);
    }

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private Type type = Type.DATE_TIME;
    private OnDateChangeListener listener;
    /**
     * Long.MIN_VALUE and Long.MAX_VALUE mean no bound; clamp then leaves that side open.
     */
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MAX_VALUE;
    private long selectDate = System.currentTimeMillis();
    /**
     * Start of the day that day-wheel value 0 stands for; 0 until show() sets it.
     */
    private long firstDay;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Weights 2:1:1 give the day wheel half the width.
        dayWheel = addWheel(context, 2);
        hourWheel = addWheel(context, 1);
        minuteWheel = addWheel(context, 1);
    }

    private NumberPicker addWheel(Context context, float weight) {
        NumberPicker wheel = new NumberPicker(context);
        // No wrap, so turning past the first or last value stops instead of jumping to the other
        // end.
        wheel.setWrapSelector(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged();
            }
        });
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setCurrentDate(long currentDate) {
        this.selectDate = currentDate;
    }

    /** The moment the wheels show, within the first and last moment. */
    public long getSelectDate() {
        // Clamps without storing, so a range set after the last change still bounds the result.
        return clamp(selectDate);
    }

    /** Builds the wheels for the range and shows the current date on them. */
    public void show() {
        selectDate = clamp(selectDate);
        // A missing bound is replaced by the selected date, so with neither bound set the day
        // wheel holds one day only.
        long first = minDate == Long.MIN_VALUE ? selectDate : minDate;
        long last = maxDate == Long.MAX_VALUE ? selectDate : maxDate;
        firstDay = startOfDay(first);
        // e.g. first moment on the 10th at 15:00 and last on the 12th at 09:00: firstDay is the
        // 10th at 00:00, the 12th has index 2, so there are 3 days.
        int days = dayIndex(startOfDay(last)) + 1;
        // Day labels are month, day and short weekday in Chinese form.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        String[] dayLabels = new String[days];
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(firstDay);
        for (int i = 0; i < days; i++) {
            dayLabels[i] = format.format(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        dayWheel.setAdapter(0, days - 1, dayLabels);
        hourWheel.setAdapter(0, 23, labels(24));
        minuteWheel.setAdapter(0, 59, labels(60));
        // Hidden wheels still hold values, and onWheelChanged adds them in, so a DATE picker keeps
        // the hour and minute of the shown moment.
        dayWheel.setVisibility(type == Type.TIME ? GONE : VISIBLE);
        hourWheel.setVisibility(type == Type.DATE ? GONE : VISIBLE);
        minuteWheel.setVisibility(type == Type.DATE ? GONE : VISIBLE);
        // Runs after the adapters are set, so each wheel already has the range the value must fall
        // in.
        showOnWheels(selectDate);
    }

    private void onWheelChanged() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(firstDay);
        day.add(Calendar.DATE, dayWheel.getValue());
        // Built by calendar days from firstDay, then hours and minutes: day 1, hour 9, minute 30
        // gives the next day's start plus 9 h 30 min.
        long picked = day.getTimeInMillis() + hourWheel.getValue() * HOUR + minuteWheel.getValue() * MINUTE;
        long kept = clamp(picked);
        // A picked moment outside the range is moved to the nearest bound and the wheels follow,
        // e.g. with the first moment at 15:00, picking 14:30 on the first day shows 15:00.
        if (kept != picked) {
            showOnWheels(kept);
        }
        selectDate = kept;
        if (listener != null) {
            listener.onDateChange(kept);
        }
    }

    private void showOnWheels(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        dayWheel.setValue(dayIndex(startOfDay(time)));
        hourWheel.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setValue(calendar.get(Calendar.MINUTE));
    }

    private long clamp(long time) {
        return Math.max(minDate, Math.min(maxDate, time));
    }

    /**
     * Counts whole calendar days with Calendar.add rather than dividing by 24 h, so a 23- or
     * 25-hour day still counts as one; a dayStart on or before firstDay gives 0.
     */
    private int dayIndex(long dayStart) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(firstDay);
        int index = 0;
        while (from.getTimeInMillis() < dayStart) {
            from.add(Calendar.DATE, 1);
            index++;
        }
        return index;
    }

    /**
     * Midnight in the device's default time zone, the same zone the wheels read hours in.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String[] labels(int count) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // Two digits, so 5 shows as "05".
            labels[i] = String.format(Locale.CHINA, "%02d", i);
        }
        return labels;
    }
}
