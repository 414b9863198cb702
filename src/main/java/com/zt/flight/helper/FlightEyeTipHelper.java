/*
 * Builds a toast view in code: a horizontal row with a 16dp icon and white 13sp text on a rounded,
 * translucent black background, shown briefly in the centre of the screen. A null context or empty
 * text shows nothing.
 */
package com.zt.flight.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zt.base.utils.PubFun;

/**
 * The short tip the flight lists show on opening, e.g. how many people look at this route now:
 * the icon followed by the text, as a toast in the middle of the screen.
 */
public class FlightEyeTipHelper {

    public static void show(Context context, int iconRes, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = PubFun.dip2px(context, 10);
        // Top and bottom padding are half the side padding. This uses integer division, so an odd
        // pixel value rounds down, e.g. 25 gives 12.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(PubFun.dip2px(context, 16));
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        int size = PubFun.dip2px(context, 16);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.rightMargin = PubFun.dip2px(context, 5);
        layout.addView(icon, iconParams);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setText(text);
        layout.addView(textView);

        // The toast is created with the application context, while its views were built with the
        // caller's context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
