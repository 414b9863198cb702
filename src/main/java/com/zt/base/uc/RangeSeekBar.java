/*
 * Draws a track with two round thumbs and keeps the selection as two positions in 0..1, with the
 * min never above the max. toScreen and toNormalized convert between those positions and pixels on
 * a track inset by one thumb radius at each end. A touch moves the nearer thumb, and on release
 * valueOf scales both positions into the absolute range for the listener.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that select a range between an absolute minimum and maximum. The
 * thumbs are placed by normalized values (0 to 1); the listener gets the selected values, rounded
 * to the type of the bounds, when a thumb is let go.
 */
public class RangeSeekBar<T extends Number> extends View {
    private final T absoluteMinValue;
    private final T absoluteMaxValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture; the chosen thumb stops at the other one
     * rather than swapping with it.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Clamps to 0..1 and not above the current max: with max 0.4, a request of 0.7 stores 0.4. To
     * raise both past the current max, set max first.
     */
    public void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    public void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    private T getSelectedMinValue() {
        return valueOf(normalizedMinValue);
    }

    private T getSelectedMaxValue() {
        return valueOf(normalizedMaxValue);
    }

    /**
     * Linear scale into the absolute bounds, boxed by the class of the min bound. With Integer
     * bounds 0 and 100, 0.255 gives 25.5, which Math.round makes 26. Float only narrows, and any
     * other Number type comes back as a Double.
     */
    @SuppressWarnings("unchecked")
    private T valueOf(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    /**
     * Takes the offered width; the wanted height is one thumb diameter plus vertical padding,
     * passed through resolveSize against the height spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * With width 448 and radius 24, 0.5 maps to 24 + 0.5 * 400 = 224.
     */
    private float toScreen(double normalized) {
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalized(float x) {
        double width = getWidth() - 2 * thumbRadius;
        // Clamped, so a finger left of the track (x=10, radius 24) gives 0; a view no wider than
        // two thumbs yields 0 instead of dividing by a zero or negative width.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(thumbRadius, centerY, getWidth() - thumbRadius, centerY, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawLine(toScreen(normalizedMinValue), centerY, toScreen(normalizedMaxValue), centerY, paint);
        canvas.drawCircle(toScreen(normalizedMinValue), centerY, thumbRadius, paint);
        canvas.drawCircle(toScreen(normalizedMaxValue), centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float minDistance = Math.abs(x - toScreen(normalizedMinValue));
                float maxDistance = Math.abs(x - toScreen(normalizedMaxValue));
                // On a tie, as when both thumbs sit at one spot, a finger left of that spot takes
                // the min thumb and one at or right of it the max, so overlapping thumbs can be
                // pulled apart either way.
                draggingMin = minDistance < maxDistance || (minDistance == maxDistance && x < toScreen(normalizedMinValue));
                // Keeps scrolling parents from taking the gesture mid-drag; released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    setNormalizedMinValue(toNormalized(x));
                } else {
                    setNormalizedMaxValue(toNormalized(x));
                }
                break;
            // The listener is told once per gesture, here, not on each move.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
        }
        return true;
    }
}
