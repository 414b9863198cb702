/*
 * Builds the minute-aligned slots once, in the constructor, grouped by calendar day, so the two
 * wheels set up in onCreate only index into ready lists. The day wheel's position picks the inner
 * list that showTimes loads into the time wheel. onClick reads both wheel positions back as the
 * same two indexes into slotsOfDay. days and slotsOfDay grow in step, one entry each per day, so
 * an index valid for one is valid for the other.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zt.base.R;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The use-time picker of the car pages: a day wheel and a time wheel over the slots from startTime to endTime
 * ("yyyy-MM-dd HH:mm"; no start means server time, no end means the start's day), one slot every `density` minutes
 * (60 when not given), preset to defaultTime when it is one of them. OK hands the slot as "yyyy-MM-dd HH:mm",
 * or, with no slot (start after end), cancels the dialog as the cancel button does. pickerStyle is the pages' display option, which this single form does not
 * vary.
 */
public class WXTimePickerDialog extends Dialog implements View.OnClickListener {

    public interface OnWXClickListener {
        void wxPickerDialogClick(String time);
    }

    /**
     * May be null; OK then only dismisses the dialog.
     */
    private final OnWXClickListener listener;
    /**
     * The first slot of each day, in time order; it feeds the day labels and the day matching
     * against preset.
     */
    private final List<Calendar> days = new ArrayList<>();
    /**
     * Parallel to days: entry i holds every slot of day i, in time order.
     */
    private final List<List<Calendar>> slotsOfDay = new ArrayList<>();
    /**
     * The parsed defaultTime or null; it only picks the wheels' starting positions.
     */
    private Calendar preset;
    private NumberPicker wvDate;
    private NumberPicker wvTime;

    public WXTimePickerDialog(Context context, String startTime, String endTime, String defaultTime, int pickerStyle,
                              int density, OnWXClickListener listener) {
        super(context, R.style.numberPickerTheme);
        this.listener = listener;
        // A tap outside the dialog cancels it, as the cancel button does.
        setCanceledOnTouchOutside(true);
        Calendar start = parse(startTime);
        if (start == null) {
            start = DateUtil.DateToCal(PubFun.getServerTime());
        }
        Calendar end = parse(endTime);
        if (end == null) {
            // Cloned so that moving end's hour and minute leaves start untouched; end keeps the
            // start's date.
            end = (Calendar) start.clone();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
        }
        // A density of zero or less becomes 60, which keeps the modulo in buildSlots defined and
        // the slot loop advancing.
        buildSlots(start, end, density > 0 ? density : 60);
        preset = parse(defaultTime);
    }

    private static Calendar parse(String time) {
        // Null or empty yields null, and the caller falls back to its default.
        if (time == null || time.length() == 0) {
            return null;
        }
        return DateUtil.strToCalendar(time, "yyyy-MM-dd HH:mm");
    }

    private void buildSlots(Calendar start, Calendar end, int density) {
        Calendar slot = (Calendar) start.clone();
        // Seconds are cleared before the alignment check, so a start of 10:30:45 counts as aligned
        // and yields a 10:30 slot.
        slot.set(Calendar.SECOND, 0);
        slot.set(Calendar.MILLISECOND, 0);
        int minute = slot.get(Calendar.MINUTE);
        if (minute % density != 0) {
            // Rounds up to the next multiple of density: 10:07 with density 30 has remainder 7, so
            // 23 minutes are added, giving 10:30.
            slot.add(Calendar.MINUTE, density - minute % density);
        }
        // The end is inclusive. With no end given, a start of 23:50 at density 60 rounds to 00:00
        // on the next day, which is after 23:59, so no slot is built and days stays empty.
        while (!slot.after(end)) {
            Calendar lastDay = days.isEmpty() ? null : days.get(days.size() - 1);
            // Slots arrive in time order, so comparing with the last day alone is enough to tell
            // when a new day group starts.
            if (lastDay == null || !sameDay(lastDay, slot)) {
                days.add((Calendar) slot.clone());
                slotsOfDay.add(new ArrayList<Calendar>());
            }
            // Cloned because slot itself keeps being advanced by add.
            slotsOfDay.get(slotsOfDay.size() - 1).add((Calendar) slot.clone());
            slot.add(Calendar.MINUTE, density);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day-of-year, so times on the same date match whatever their hour.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jl_time_picker_wheel);
        wvDate = (NumberPicker) findViewById(R.id.wv_month);
        wvTime = (NumberPicker) findViewById(R.id.wv_day);
        findViewById(R.id.txt_set).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        // With no slots the wheels get no adapter; OK then cancels instead of reading a slot.
        if (days.isEmpty()) {
            return;
        }
        String[] labels = new String[days.size()];
        int dayIndex = 0;
        for (int i = 0; i < days.size(); i++) {
            labels[i] = DateUtil.formatDate(days.get(i), "MM月dd日");
            // Each date appears once in days, so at most one day matches; without a match the
            // first day is shown.
            if (preset != null && sameDay(days.get(i), preset)) {
                dayIndex = i;
            }
        }
        wvDate.setAdapter(0, labels.length - 1, labels);
        wvDate.setWrapSelector(false);
        wvDate.setValue(dayIndex);
        // Loads the first time list directly. The change listener is only attached afterwards.
        showTimes(dayIndex);
        wvDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showTimes(newVal);
            }
        });
    }

    private void showTimes(int dayIndex) {
        List<Calendar> slots = slotsOfDay.get(dayIndex);
        String[] labels = new String[slots.size()];
        int timeIndex = 0;
        for (int i = 0; i < slots.size(); i++) {
            labels[i] = DateUtil.formatDate(slots.get(i), "HH:mm");
            // Compares whole minutes since the epoch, so a preset of 10:30:20 still matches the
            // 10:30 slot; a preset that is no slot leaves the first time selected.
            if (preset != null && slots.get(i).getTimeInMillis() / 60000 == preset.getTimeInMillis() / 60000) {
                timeIndex = i;
            }
        }
        // The range 0..n-1 makes the wheel value equal to the list index that onClick reads back.
        wvTime.setAdapter(0, labels.length - 1, labels);
        wvTime.setWrapSelector(false);
        wvTime.setValue(timeIndex);
    }

    @Override
    public void onClick(View v) {
        // Checked first, because with empty lists the lookup below would fail.
        if (v.getId() == R.id.txt_set && days.isEmpty()) {
            cancel();
        } else if (v.getId() == R.id.txt_set) {
            if (listener != null) {
                Calendar slot = slotsOfDay.get(wvDate.getValue()).get(wvTime.getValue());
                listener.wxPickerDialogClick(DateUtil.formatDate(slot, "yyyy-MM-dd HH:mm"));
            }
            // dismiss, not cancel, so a cancel listener does not fire after a slot is chosen.
            dismiss();
        } else if (v.getId() == R.id.txt_cancel) {
            cancel();
        }
    }
}
