package com.zt.flight.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The floating hint of the one-way list that offers a grab (low price watch) of the route: a text
 * and a button. It shows at most once per app run and hides itself after a while; the button
 * hands over to the listener given by the list.
 */
public class FlightMonitorRecommendToastView extends LinearLayout {

    /** How long the hint stays, in ms. */
    static final long SHOW_DURATION = 5000;

    private static boolean shownOnAppRunning = false;

    private final TextView grabButton;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public FlightMonitorRecommendToastView(Context context) {
        this(context, null);
    }

    public FlightMonitorRecommendToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#CC333333"));
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText("价格变化快，开启低价提醒不错过");
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        grabButton = new TextView(context);
        grabButton.setTextColor(Color.parseColor("#FFB84D"));
        grabButton.setText("开启提醒");
        addView(grabButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void addOnGrabClickListener(final OnClickListener listener) {
        grabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** Shows the hint unless it was shown before in this app run. */
    public void showOnceOnAppRunning() {
        if (shownOnAppRunning) {
            return;
        }
        shownOnAppRunning = true;
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_DURATION);
    }
}
