/*
 * Both constructors inflate the layout and find the two city areas, their texts and the swap
 * image. The setters only store the two click listeners, and init applies them, so
 * setDepartListener and setArriverListener must be called before init. The animation listener is
 * read on every tap, so it can change later. A tap on the swap image turns it half a turn and
 * leaves the city swap to that listener; this view never exchanges the two texts itself.
 */
package com.weltarex.bus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;

/**
 * 出发、到达两个城市和一个交换按钮的控件（汽车票首页）
 */
public class BusCitySelectTitleViewNew extends LinearLayout {

    private ImageView button;
    private TextView txtFrom;
    private TextView txtTo;
    private View viewFromArea;
    private View viewToArea;
    /**
     * Running total of degrees, kept so each turn starts where the last one stopped: 0 to 180,
     * then 180 to 360, and so on.
     */
    private float rota = 0;//交换按钮当前的旋转角度

    private OnClickListener departListener;
    private OnClickListener arriverListener;
    private Animation.AnimationListener onAnimationEndListener;

    public BusCitySelectTitleViewNew(Context context) {
        super(context);
        initView();
    }

    public BusCitySelectTitleViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.layout_bus_city_select, this);
        txtFrom = (TextView) view.findViewById(R.id.txt_from_station);
        txtTo = (TextView) view.findViewById(R.id.txt_to_station);
        viewFromArea = view.findViewById(R.id.view_from_area);
        viewToArea = view.findViewById(R.id.view_to_area);
        button = (ImageView) view.findViewById(R.id.imgbtn_exchang);
    }

    // 设置好监听后调用：城市区域点击、交换按钮
    public void init() {
        viewFromArea.setOnClickListener(departListener);
        viewToArea.setOnClickListener(arriverListener);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doAnimation();
            }
        });
    }

    // 交换按钮转半圈，结束时通知监听者交换城市
    private void doAnimation() {
        // The turn is about the image's own centre, at half its width and height.
        RotateAnimation animation = new RotateAnimation(rota, rota + 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rota = rota + 180;
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after keeps the image at its end angle; without it the icon would jump back to its
        // start angle between taps.
        animation.setFillAfter(true);
        animation.setDuration(300);
        animation.setAnimationListener(onAnimationEndListener);
        button.startAnimation(animation);
    }

    public void setCityText(String fromCity, String toCity) {
        txtFrom.setText(fromCity);
        txtTo.setText(toCity);
    }

    // 交换按钮图标（各业务线不同）
    public void setExchangeIcon(int resId) {
        button.setImageResource(resId);
    }

    public void setDepartListener(OnClickListener departListener) {
        this.departListener = departListener;
    }

    public void setArriverListener(OnClickListener arriverListener) {
        this.arriverListener = arriverListener;
    }

    public void setOnAnimationEndListener(Animation.AnimationListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }
}
