package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel picker of the date dialogs: the platform NumberPicker with a value listener that gets this
 * picker, and setAdapter to replace the shown values and their range in one step.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    /**
     * Shows displayedValues for the values minValue..maxValue. The old values are dropped first,
     * since the platform picker rejects a range longer than the values it shows.
     */
    public void setAdapter(int minValue, int maxValue, String[] displayedValues) {
        setDisplayedValues(null);
        setMinValue(minValue);
        setMaxValue(maxValue);
        setDisplayedValues(displayedValues);
    }

    /**
     * Whether the wheel wraps around from the last value to the first.
     */
    public void setWrapSelector(boolean wrap) {
        setWrapSelectorWheel(wrap);
    }
}
