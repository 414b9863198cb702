/*
 * Splits the view's height into one equal band per label, draws each label centred in its band,
 * and maps a touch's y to the band under it. onDraw and onTouchEvent both divide the current
 * height by the label count, so what is drawn and what is hit agree. selectedIndex keeps the last
 * band reported, so a drag reports each band only once.
 */
package com.weltarex.bus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: draws the given labels top to bottom and reports the label under the finger.
 */
public class LetterSelectorView extends View {

    private String[] letters = new String[0];
    private OnLetterSelectedListener listener;
    private int selectedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterSelectorView(Context context) {
        super(context);
        init();
    }

    public LetterSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setLetters(String[] letters, OnLetterSelectedListener listener) {
        // Null becomes an empty array, so the length checks in onDraw and onTouchEvent never meet
        // null.
        this.letters = letters == null ? new String[0] : letters;
        this.listener = listener;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The centre of band i minus half of descent plus ascent (ascent is negative) puts the
            // text's vertical middle on the band's centre.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cleared when the finger lifts, so touching the same label again reports it again.
            selectedIndex = -1;
            return true;
        }
        // E.g. height 260 and 26 labels: y 35 gives 35 / 260 * 26 = 3.5, truncated to band 3, the
        // fourth label.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length && index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onLetterSelected(letters[index]);
            }
        }
        return true;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
