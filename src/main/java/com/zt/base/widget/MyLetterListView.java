/*
 * Splits its height into equal slots, one per entry of letters. onDraw centres each entry in its
 * slot, and dispatchTouchEvent maps the touch's y to the same slot index. choose holds the slot
 * under the finger, which is drawn highlighted and cleared when the touch ends. The listener hears
 * only changes of slot, not every move.
 */
package com.zt.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of letters beside a list: touching or sliding over a letter reports it to the
 * listener, which scrolls the list to that group.
 */
public class MyLetterListView extends View {
    /**
     * Default entries are one leading entry followed by A to Z, 27 in all.
     */
    public static final String[] STR_AZ_HOT = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private String[] letters = STR_AZ_HOT;
    /**
     * Holds -1 while no slot is touched, and otherwise an index into letters.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws at once, and the slot height follows the new array's length.
     */
    public void setLetterList(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setLetterData(String[] letters) {
        setLetterList(letters);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Example: a view 540px high with 27 entries gives 20px slots.
        float itemHeight = (float) getHeight() / letters.length;
        // Text is 80% of the slot but at most 12sp, so long lists shrink the letters and short
        // lists keep them at 12sp.
        paint.setTextSize(Math.min(itemHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            // Each baseline sits 80% of the way down its slot.
            canvas.drawText(letters[i], x, itemHeight * i + itemHeight * 0.8f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: y = 100 on a 540px view with 27 entries gives index 5. Touches well outside the
        // view give indexes outside 0..length-1, which the range check below ignores.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight without telling the listener.
                choose = -1;
                invalidate();
                break;
            default:
                // Only a change of slot notifies, so sliding within one letter reports it once.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the whole gesture with this view.
        return true;
    }
}
