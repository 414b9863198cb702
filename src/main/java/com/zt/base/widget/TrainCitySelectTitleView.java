/*
 * A departure/arrival station header with a swap button between the two names. Each name exists
 * twice: the "fake" views show the names at rest, and the plain views are made visible to slide
 * toward each other while the button turns 180 degrees. resetView writes both names and switches
 * back to the fake views. The tap areas of both stations use listeners kept in fields, which are
 * installed by buildListener or setClickable(true).
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SkinChangeUtil;

/**
 * 包括出发、到达两个站名和一个交换按钮的控件
 */
public class TrainCitySelectTitleView extends LinearLayout {
    private ImageView button;
    private TextView view1;
    private TextView view2;
    private TextView view1_fake;
    private TextView view2_fake;

    private TextView txt_depart_city_tv;
    private TextView txt_arrival_city_tv;

    private View view_from_area;
    private View view_to_area;


    private boolean isMoved = false;
    private float rota = 0;//交换按钮当前的旋转角度
    int view1Left, view2Left;
    int depart_city_tv_left, arrival_city_tv_right;

    public TrainCitySelectTitleView(Context context) {
        super(context);
        initView();
    }

    public TrainCitySelectTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        View view = inflate(getContext(), R.layout.layout_train_city_select, this);
        view1 = (TextView) view.findViewById(R.id.txt_from_station);
        view2 = (TextView) view.findViewById(R.id.txt_to_station);

        txt_depart_city_tv = (TextView) view.findViewById(R.id.depart_city_tv);
        txt_arrival_city_tv = (TextView) view.findViewById(R.id.arrival_city_tv);

        view1_fake = (TextView) view.findViewById(R.id.txt_from_station_fake);
        view2_fake = (TextView) view.findViewById(R.id.txt_to_station_fake);

        view_from_area = view.findViewById(R.id.view_from_area);
        view_to_area = view.findViewById(R.id.view_to_area);

        button = (ImageView) view.findViewById(R.id.imgbtn_exchang);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Taps that PubFun.isFastDoubleClick reports as too quick do not start a swap.
                if (!PubFun.isFastDoubleClick()) {
                    doAnimation();
                }
            }
        });
    }

    public void changeExchangeBtnSkin() {
        SkinChangeUtil.changeCityExchangeBtn(button);
    }

    public void changeExchangeBtn(int resId) {
        button.setImageResource(resId);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Clickability is passed to the button and both station areas, so the whole header is
        // enabled or disabled together.
        button.setClickable(clickable);
        view_from_area.setClickable(clickable);
        view_to_area.setClickable(clickable);
        if (clickable) {
            // Enabling installs the listeners held at this moment. Listeners set later take effect
            // only after buildListener runs again.
            buildListener();
        } else {
            view_from_area.setOnClickListener(null);
            view_to_area.setOnClickListener(null);
        }

    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    // 交换动画
    protected void doAnimation() {
        // The plain views take over from the fakes for the slide; the fakes stay hidden until
        // resetView.
        if (view1_fake.getVisibility() == View.VISIBLE) {
            view1_fake.setVisibility(View.GONE);
        }
        if (view2_fake.getVisibility() == View.VISIBLE) {
            view2_fake.setVisibility(View.GONE);
        }
        if (view1.getVisibility() != View.VISIBLE) {
            view1.setVisibility(View.VISIBLE);
        }
        if (view2.getVisibility() != View.VISIBLE) {
            view2.setVisibility(View.VISIBLE);
        }
        // Clearing stops any slide still running from an earlier swap before the new ones start.
        view1.clearAnimation();
        view2.clearAnimation();
        isMoved = !isMoved;

        // The departure name moves by the gap between the fakes' right edges and the arrival name
        // by the gap between their left edges. For example, fakes spanning 20–120 and 250–330 give
        // +210 and −230 px.
        TranslateAnimation animation_1 = new TranslateAnimation(0, view2_fake.getRight() - view1_fake.getRight(), 0, 0);
        TranslateAnimation animation_2 = new TranslateAnimation(0, view1_fake.getLeft() - view2_fake.getLeft(), 0, 0);
        // These translations have no fill-after, so both names go back to their own places when
        // they end.
        animation_1.setDuration(500);
        animation_2.setDuration(500);

        // Only the arrival name's animation reports its end, through the listener set beforehand;
        // a null listener means no callback.
        animation_2.setAnimationListener(onAnimationEndListener);

        // Each swap turns the button a further 180 degrees from its current angle (0→180, then
        // 180→360, and so on). Fill-after holds the final angle.
        RotateAnimation animation_3 = new RotateAnimation(rota, rota + 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rota = rota + 180;
        animation_3.setInterpolator(new AccelerateDecelerateInterpolator());
        animation_3.setFillAfter(true);
        animation_3.setDuration(500);

        button.startAnimation(animation_3);
        view1.startAnimation(animation_1);
        view2.startAnimation(animation_2);
    }

    // 重置为原位置
    public void resetView(String startCity, String endCity) {
        // Both the plain and the fake views get the texts, so either set shows the new names.
        setArriveText(endCity);
        setDepartText(startCity);

        // Returns to the rest state: fakes visible, sliding views hidden.
        if (view1.getVisibility() == View.VISIBLE) {
            view1.setVisibility(View.GONE);
        }
        if (view2.getVisibility() == View.VISIBLE) {
            view2.setVisibility(View.GONE);
        }
        if (view1_fake.getVisibility() != View.VISIBLE) {
            view1_fake.setVisibility(View.VISIBLE);
        }
        if (view2_fake.getVisibility() != View.VISIBLE) {
            view2_fake.setVisibility(View.VISIBLE);
        }

    }

    public void buildListener() {
        // A null listener leaves that area with no click action.
        view_from_area.setOnClickListener(departListener);
        view_to_area.setOnClickListener(arriverListener);
    }

    private OnClickListener departListener;
    private OnClickListener arriverListener;

    public OnClickListener getDepartListener() {
        return departListener;
    }

    public void setDepartListener(OnClickListener departListener) {
        this.departListener = departListener;
    }

    public OnClickListener getArriverListener() {
        return arriverListener;
    }

    public void setArriverListener(OnClickListener arriverListener) {
        this.arriverListener = arriverListener;
    }

    private void setDepartText(String text) {
        view1_fake.setText(text);
        view1.setText(text);
    }

    private void setArriveText(String text) {
        view2_fake.setText(text);
        view2.setText(text);
    }

    private Animation.AnimationListener onAnimationEndListener;

    public Animation.AnimationListener getOnAnimationEndListener() {
        return onAnimationEndListener;
    }

    public void setOnAnimationEndListener(Animation.AnimationListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    /**
     * Enables or disables only the swap button; the station areas are not affected.
     */
    public void SetSwitchButonEnable(boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Station names in bold (the fake views run the swap animation, so they match). */
    public void setBold() {
        view1.getPaint().setFakeBoldText(true);
        view2.getPaint().setFakeBoldText(true);
        view1_fake.getPaint().setFakeBoldText(true);
        view2_fake.getPaint().setFakeBoldText(true);
    }

    /**
     * Shows or hides the city description labels of both stations together.
     */
    public void setCityDescVisiable(int visibility) {
        txt_depart_city_tv.setVisibility(visibility);
        txt_arrival_city_tv.setVisibility(visibility);
    }
}
