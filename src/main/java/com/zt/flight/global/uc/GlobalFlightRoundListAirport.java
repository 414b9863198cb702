/*
 * Compact airport label with an optional icon and a name that can be shrunk for tighter layouts.
 * initView inflates the layout and finds both child views, which setIcon, setName and
 * reduceTextLevel then use. Each method checks PatchDispatcher first and delegates there when an
 * interface is returned.
 */
package com.zt.flight.global.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.flight.R;

import patch.runtime.core.PatchDispatcher;

/**
 * Description : 起降机场组件
 */
public class GlobalFlightRoundListAirport extends LinearLayout {

    /**
     * Indexed by level: level 0 gives a 14 dp icon with 10 sp text, and level 2 gives a 10 dp icon
     * with 8 sp text.
     */
    public static final int[] IMAGE_SIZE = new int[]{14, 12, 10};
    public static final int[] TEXT_SIZE = new int[]{10, 9, 8};

    private ImageView iconView;
    private TextView nameView;

    public GlobalFlightRoundListAirport(Context context) {
        this(context, null);
    }

    public GlobalFlightRoundListAirport(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalFlightRoundListAirport(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_flight_round_list_airport, this);
        iconView = (ImageView) findViewById(R.id.iv_air_pic);
        nameView = (TextView) findViewById(R.id.tv_airport_name);
    }

    public void setIcon(String iconUrl) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{iconUrl}, this);
            return;
        }
        // A null or empty URL sets the icon to GONE, so it takes no space; otherwise the image is
        // loaded and the icon shown.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance(getContext())
                    .display(iconView, iconUrl);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setName(String name) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{name}, this);
            return;
        }
        nameView.setText(name);
    }

    public void reduceTextLevel(int level) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{new Integer(level)}, this);
            return;
        }
        // Level must be 0, 1 or 2, or the array lookup throws ArrayIndexOutOfBoundsException.
        // Example: level 1 gives a 12 dp square icon, converted to pixels, and 9 sp text.
        int size = AppUtil.dip2px(getContext(), IMAGE_SIZE[level]);
        // The icon's existing layout params are edited in place, giving it equal width and height.
        iconView.getLayoutParams().width = size;
        iconView.getLayoutParams().height = size;
        nameView.setTextSize(TEXT_SIZE[level]);
    }
}
