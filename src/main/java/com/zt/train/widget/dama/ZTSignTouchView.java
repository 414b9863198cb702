/*
 * Collects tap points on a picture into a comma string: onTouchEvent appends the coordinates of
 * each finger lift, getSign reads them, and refresh or refreshSign empties the buffer.
 */
package com.zt.train.widget.dama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.json.JSONObject;

/**
 * Touch check code: each tap on the picture adds its point to the sign ("x,y,x,y..."); refresh
 * starts over.
 */
public class ZTSignTouchView extends ImageView {
    private final StringBuilder sign = new StringBuilder();
    private JSONObject scriptData;
    private String method;

    public ZTSignTouchView(Context context) {
        this(context, null);
    }

    public ZTSignTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScriptData(JSONObject scriptData) {
        this.scriptData = scriptData;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void refresh() {
        sign.setLength(0);
    }

    public void refreshSign() {
        refresh();
    }

    public String getSign() {
        return sign.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The comma goes only between points, so taps at (12.7, 40.2) and (80, 9) give
            // "12,40,80,9"; the casts drop the fractions.
            if (sign.length() > 0) {
                sign.append(',');
            }
            sign.append((int) event.getX()).append(',').append((int) event.getY());
            performClick();
        }
        // Returning true for every action keeps the gesture coming to this view, so its up event
        // arrives.
        return true;
    }
}
