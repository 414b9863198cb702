package com.zt.base.floatview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;

/**
 * The drop target shown at the bottom of the screen while the small float window is dragged; dropping the
 * window on it closes the window. Its size is static like FloatWindowSmallView's, for the hit test there.
 */
public class FloatWindowDeleteView extends LinearLayout {

    public static int viewWidth;
    public static int viewHeight;

    private final TextView textView;

    public FloatWindowDeleteView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCCEEEEEE);
        textView = new TextView(context);
        textView.setText(R.string.base_float_window_delete);
        textView.setTextColor(Color.GRAY);
        addView(textView);
        viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
