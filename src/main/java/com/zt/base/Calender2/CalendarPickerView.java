package com.zt.base.Calender2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zt.base.uc.ToastView;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The hotel's month list calendar with the settings of the bridge pages: a selection mode given with the first day,
 * a longest range (a range longer than it is not taken: the tapped day starts a new one), and a toast shown when a
 * range is picked.
 */
public class CalendarPickerView extends com.zt.hotel.calendar.CalendarPickerView {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private com.zt.base.Calender2.SelectionMode mode = com.zt.base.Calender2.SelectionMode.SINGLE;
    private int limitInterval;
    private String rangeSelectedToast;
    private OnDateSelectedListener outerListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                if (!checkRange(date)) {
                    return;
                }
                if (outerListener != null) {
                    outerListener.onDateSelected(date);
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                if (outerListener != null) {
                    outerListener.onDateUnselected(date);
                }
            }
        });
    }

    public Initializer init(Date minDate, com.zt.base.Calender2.SelectionMode mode) {
        this.mode = mode == null ? com.zt.base.Calender2.SelectionMode.SINGLE : mode;
        init(minDate).inMode(this.mode.toPickerMode());
        return new Initializer();
    }

    public com.zt.base.Calender2.SelectionMode getSelectionMode() {
        return mode;
    }

    @Override
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.outerListener = listener;
    }

    /** False when the pick made a range longer than the limit; the tapped day then starts the selection anew. */
    private boolean checkRange(Date date) {
        List<Date> selected = getSelectedDates();
        if (mode == com.zt.base.Calender2.SelectionMode.SINGLE || selected.size() < 2) {
            return true;
        }
        Date first = Collections.min(selected);
        Date last = Collections.max(selected);
        long days = Math.round((last.getTime() - first.getTime()) / (double) DAY_MS);
        if (limitInterval > 0 && days > limitInterval) {
            ToastView.showToast("最多可选择" + limitInterval + "天", getContext());
            new Initializer().withSelectedDates(Collections.singletonList(date));
            return false;
        }
        if (mode == com.zt.base.Calender2.SelectionMode.RANGE && !TextUtils.isEmpty(rangeSelectedToast)) {
            ToastView.showToast(rangeSelectedToast, getContext());
        }
        return true;
    }

    public class Initializer {
        public Initializer setLimitIntervalInRange(int days) {
            limitInterval = days;
            return this;
        }

        public Initializer withSelectedDates(Collection<Date> dates) {
            init(firstDay != null ? firstDay : new Date()).inMode(mode.toPickerMode()).withSelectedDates(dates);
            return this;
        }

        public Initializer setRangeSelectedToast(String toast) {
            rangeSelectedToast = toast;
            return this;
        }
    }

    /** The first selectable day, kept for setting the selection again. */
    private Date firstDay;

    @Override
    public FluentInitializer init(Date minDate) {
        firstDay = minDate;
        return super.init(minDate);
    }
}
