/*
 * Date bar with previous-day and next-day buttons around a middle label that shows the chosen day
 * and its weekday, plus a tap area that asks the host to open a date picker. The host calls
 * setData with a start bound, an end bound and the current day. The arrow handlers then move that
 * same Calendar object by one day and animate the ViewAnimator up or down. They also refresh which
 * arrows are enabled and report the new day through OnSideBtnClickListener.
 * onCurrentCalendarChanged swaps the day without animation, while setShowStyle and
 * changeCalendarImgSource only restyle colours and icons.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zt.base.R;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

import java.util.Calendar;

/**
 * 描述: 日期左右切换View
 */
public class DateSwitchView extends FrameLayout {

    /**
     * Lower and upper bounds for the selected day. Both can be reached, since an arrow stops only
     * once the day is no longer strictly inside them.
     */
    private Calendar mStartDate = null;
    private Calendar mEndDate = null;
    /**
     * Selected day. It is the Calendar passed in by the caller, not a copy. The arrows change it
     * in place with add, so the caller's object and any reference given to a listener move with
     * it.
     */
    private Calendar mDepartDate;
    private RelativeLayout btnDatePrevious;
    private RelativeLayout btnDateNext;
    private ViewAnimator vaDates;
    private TextView tvMiddle;
    private OnSideBtnClickListener mOnDateClickListener;
    private OnMidBtnClickListener mOnPopUpDateClickListener;

    /**
     * The push-down pair animates a step to the previous day and the push-up pair a step to the
     * next day.
     */
    private Animation mPushDownInAnimation;
    private Animation mPushDownOutAnimation;
    private Animation mPushUpInAnimation;
    private Animation mPushUpOutAnimation;

    /**
     * Index of the ViewAnimator child that receives the next date text, as chosen in
     * setDisplayedChild.
     */
    private int mWhichChild = 0;

    private LinearLayout mainView;
    private LinearLayout layCalendar;
    private ImageView ivCalendar;
    private ImageView ic_calendar_open;
    private ImageView ic_calendar_open_for_bus;
    private TextView tvLeft;
    private TextView txtDate1;
    private TextView txtDate2;
    private TextView tvRight;
    /**
     * Shared by both arrows and the calendar area. It routes by view id and drops clicks that
     * PubFun.isFastDoubleClick reports.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!PubFun.isFastDoubleClick()) {
                int resId = v.getId();
                if (resId == R.id.btnDatePrevious) {
                    showPrevious();
                } else if (resId == R.id.btnDateNext) {
                    showNext();
                } else if (resId == R.id.layCalendar) {
                    // The calendar area does nothing itself except notify the host, and without a
                    // listener the tap is ignored.
                    if (mOnPopUpDateClickListener != null) {
                        mOnPopUpDateClickListener.onPopUpChooseDateClick();
                    }
                }
            }
        }
    };

    public DateSwitchView(Context context) {
        super(context);
        // Order matters: animations are loaded first, then the layout is inflated so the views
        // exist before registerListeners attaches the click handler.
        initVariables();
        initView();
        registerListeners();
    }

    public DateSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables();
        initView();
        registerListeners();
    }

    /**
     * Style codes accepted by setShowStyle; any other value leaves the current look unchanged.
     */
    public static int TRAIN_SELECTE_STYLE = 1;
    public static int TRAIN_BOOK_STYLE = 2;
    public static int TRAIN_QUERY_RESULT_STYLE = 3;

    /**
     * Call this before the arrows are used, because showPrevious, showNext and refreshBtnState all
     * compare mDepartDate with the bounds. The middle label is written directly, without
     * animation.
     */
    public void setData(Calendar startDate, Calendar endDate, Calendar departDate) {

        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mDepartDate = departDate;
        setCurrentDisplayDate(departDate);
        refreshBtnState();
    }

    private void initVariables() {
        //动画
        mPushDownInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_down_in);
        mPushDownOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_down_out);
        mPushUpInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_up_in);
        mPushUpOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_up_out);
    }

    private void initView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to the frame, so every lookup below
        // searches the inflated tree.
        View DateSwitchView = mLayoutInflater.inflate(R.layout.common_date_switch_layout, this);
        mainView = (LinearLayout) DateSwitchView.findViewById(R.id.mainView);
        btnDatePrevious = (RelativeLayout) DateSwitchView.findViewById(R.id.btnDatePrevious);
        btnDateNext = (RelativeLayout) DateSwitchView.findViewById(R.id.btnDateNext);
        vaDates = (ViewAnimator) DateSwitchView.findViewById(R.id.vaDates);
        // Until a step is animated, the middle label is whichever ViewAnimator child is shown
        // first; setDisplayedChild later repoints it.
        tvMiddle = (TextView) vaDates.getCurrentView();
        tvLeft = (TextView) DateSwitchView.findViewById(R.id.tvLeft);
        txtDate1 = (TextView) DateSwitchView.findViewById(R.id.txtDate1);
        txtDate2 = (TextView) DateSwitchView.findViewById(R.id.txtDate2);
        tvRight = (TextView) DateSwitchView.findViewById(R.id.tvRight);
        ivCalendar = (ImageView) DateSwitchView.findViewById(R.id.ivCalendar);
        ic_calendar_open = (ImageView) DateSwitchView.findViewById(R.id.ic_calendar_open);
        ic_calendar_open_for_bus = (ImageView) DateSwitchView.findViewById(R.id.ic_calendar_open_for_bus);
        layCalendar = (LinearLayout) DateSwitchView.findViewById(R.id.layCalendar);
        setCurrentDisplayDate(mDepartDate);
    }

    /**
     * 设置View的样式
     *
     * @param style
     */
    public void setShowStyle(int style) {
        // The selection style sets the middle calendar icon but not the open arrow, which keeps
        // whatever the layout or an earlier call gave it.
        if (style == TRAIN_SELECTE_STYLE) {// 车票选择
            mainView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvLeft.setTextColor(ThemeUtil.getAttrsColorResurce(getContext(), R.attr.date_switch_view_maincolor_selector));
            tvRight.setTextColor(ThemeUtil.getAttrsColorResurce(getContext(), R.attr.date_switch_view_maincolor_selector));
            txtDate1.setTextColor(Color.parseColor("#222222"));
            txtDate2.setTextColor(Color.parseColor("#222222"));
            ivCalendar.setImageResource(R.drawable.icon_calendar_white);
        } else if (TRAIN_BOOK_STYLE == style) {
            mainView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvLeft.setTextColor(ThemeUtil.getAttrsColorResurce(getContext(), R.attr.date_switch_view_maincolor_selector));
            tvRight.setTextColor(ThemeUtil.getAttrsColorResurce(getContext(), R.attr.date_switch_view_maincolor_selector));
            txtDate1.setTextColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
            txtDate2.setTextColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
            ivCalendar.setImageResource(ThemeUtil.getAttrsId(getContext(), R.attr.date_switch_img_icon));
            ic_calendar_open.setImageResource(ThemeUtil.getAttrsId(getContext(), R.attr.date_switch_arrow_icon));
        } else if (style == TRAIN_QUERY_RESULT_STYLE) {// 车票查询结果界面
            // The query-result style inverts the palette: a themed background with white arrow
            // text, date text and icons.
            mainView.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.ty_night_blue_zx_blue));

            tvLeft.setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.drawable.date_switch_view_white_selector, null));
            tvRight.setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.drawable.date_switch_view_white_selector, null));
            txtDate1.setTextColor(Color.parseColor("#FFFFFF"));
            txtDate2.setTextColor(Color.parseColor("#FFFFFF"));
            ivCalendar.setImageResource(R.drawable.icon_calendar_white);
            ic_calendar_open.setImageResource(R.drawable.icon_calendar_switch_img_white);
        }
    }

    private void registerListeners() {
        btnDatePrevious.setOnClickListener(mOnClickListener);
        btnDateNext.setOnClickListener(mOnClickListener);
        layCalendar.setOnClickListener(mOnClickListener);
    }

    public void showPrevious() {
        // Nothing happens without a side listener, so a host that never calls
        // setOnDateClickListener gets inert arrows. Otherwise the step is refused once the day is
        // not strictly after the start.
        if ((null == mOnDateClickListener || !mDepartDate.after(mStartDate)))
            return;
        // The shared Calendar moves back one day before the text is formatted, so the label and
        // the callback both see the new day. Example: with the start on day 5 and the day on 6,
        // one tap gives 5, after which refreshBtnState disables this arrow.
        mDepartDate.add(Calendar.DATE, -1);
        setDisplayedChild(getFormatDate(mDepartDate));
        vaDates.setInAnimation(mPushDownInAnimation);
        vaDates.setOutAnimation(mPushDownOutAnimation);
        // The new text was already written into the child setDisplayedChild picked, and the down
        // animations make the old label leave downward.
        vaDates.showPrevious();
        refreshBtnState();
        if (null != mOnDateClickListener) {
            mOnDateClickListener.onPreviousDateClickListener(mDepartDate);
        }
    }

    public void refreshBtnState() {
        // Comparisons use Calendar before and after on the full instant, including time of day,
        // not just the date. The children are toggled too, so their own enabled-state drawables
        // and text colours follow the button.
        if (mDepartDate.before(mEndDate)) {
            btnDateNext.setEnabled(true);
            for (int i = 0; i < btnDateNext.getChildCount(); i++) {
                View child = btnDateNext.getChildAt(i);
                if (child != null) {
                    child.setEnabled(true);
                }
            }
        } else {
            btnDateNext.setEnabled(false);
            for (int i = 0; i < btnDateNext.getChildCount(); i++) {
                View child = btnDateNext.getChildAt(i);
                if (child != null) {
                    child.setEnabled(false);
                }
            }
        }

        // Previous is enabled only while the day is strictly after the start; a day equal to the
        // start disables it.
        if (mDepartDate.after(mStartDate)) {
            btnDatePrevious.setEnabled(true);
            for (int i = 0; i < btnDatePrevious.getChildCount(); i++) {
                View child = btnDatePrevious.getChildAt(i);
                if (child != null) {
                    child.setEnabled(true);
                }
            }
        } else {
            btnDatePrevious.setEnabled(false);
            for (int i = 0; i < btnDatePrevious.getChildCount(); i++) {
                View child = btnDatePrevious.getChildAt(i);
                if (child != null) {
                    child.setEnabled(false);
                }
            }
        }
    }

    public void showNext() {
        // Mirror of showPrevious: refused when no side listener is set or when the day is not
        // strictly before the end.
        if ((null == mOnDateClickListener || !mDepartDate.before(mEndDate)))
            return;
        mDepartDate.add(Calendar.DATE, 1);
        // Buttons are refreshed here before the label changes, unlike in showPrevious. Both orders
        // end in the same state, since refreshBtnState reads only the dates and setDisplayedChild
        // reads only the animator.
        refreshBtnState();
        setDisplayedChild(getFormatDate(mDepartDate));
        vaDates.setInAnimation(mPushUpInAnimation);
        vaDates.setOutAnimation(mPushUpOutAnimation);
        vaDates.showNext();
        if (null != mOnDateClickListener) {
            mOnDateClickListener.onNextDateClickListener(mDepartDate);
        }
    }


    /**
     * Writes formatted text into the ViewAnimator child after the one now shown, wrapping to the
     * first, and makes it the middle label; callers then switch the animator. Example: with two
     * children and child 1 shown, 1 + 1 = 2 reaches the count and wraps to 0.
     */
    public void setDisplayedChild(String time) {
        // 循环切换中间个时间
        mWhichChild = vaDates.getDisplayedChild() + 1;
        if (mWhichChild >= vaDates.getChildCount()) {
            mWhichChild = 0;
        } else if (mWhichChild < 0) {
            mWhichChild = vaDates.getChildCount() - 1;
        }
        // 设置中间时间显示值
        tvMiddle = (TextView) vaDates.getChildAt(mWhichChild);
        // An empty string skips the text update, but the middle label still moves to the chosen
        // child.
        if (!StringUtil.emptyOrNull(time)) {
            tvMiddle.setText(DateUtil.getChangeCalendarEx(time) + " " + DateUtil.getWeek(time));
        }
    }

    /**
     * 设置日期点击监听
     *
     * @param l
     */
    public void setOnDateClickListener(OnSideBtnClickListener l) {
        mOnDateClickListener = l;
    }

    public void setOnPopUpDateClickListener(OnMidBtnClickListener l) {
        mOnPopUpDateClickListener = l;
    }

    /**
     * Updates the label shown now, with no animation and no change of animator child, so it suits
     * direct jumps.
     */
    private void setCurrentDisplayDate(Calendar selectDate) {
        String date = getFormatDate(selectDate);
        if (!StringUtil.emptyOrNull(date)) {
            tvMiddle.setText(DateUtil.getChangeCalendarEx(date) + " " + DateUtil.getWeek(date));
        }
    }

    /**
     * The yyyy-MM-dd text is what DateUtil.getChangeCalendarEx and DateUtil.getWeek receive to
     * build the label.
     */
    private String getFormatDate(Calendar selectDate) {
        return DateUtil.formatDate(selectDate, "yyyy-MM-dd");
    }

    /**
     * 切换当前选中的日期并刷新显示
     *
     * @param selectedCalendar
     */
    public void onCurrentCalendarChanged(Calendar selectedCalendar) {
        // Replaces the held reference, so later arrow taps change selectedCalendar itself. No
        // side-listener callback is made for this change.
        mDepartDate = selectedCalendar;
        setCurrentDisplayDate(mDepartDate);
        refreshBtnState();
    }

    /**
     * 获取当前选中的日期
     *
     * @return
     */
    public Calendar getCurrentCalendar() {
        // Returns the live object, not a copy; changing it shifts the view's state without
        // refreshing the label or the buttons.
        return mDepartDate;
    }

    /**
     * 更改中间日历的图标样式
     *
     * @param resId
     * @param id_background_bus
     */
    public void changeCalendarImgSource(int resId, int id_background_bus) {
        // Zero or negative ids are skipped, so either icon can be changed alone.
        if (resId > 0) {
            ivCalendar.setImageResource(resId);
        }
        if (id_background_bus > 0) {
            ic_calendar_open_for_bus.setImageResource(id_background_bus);
            // A bus icon replaces the normal open arrow rather than sitting beside it.
            ic_calendar_open.setVisibility(GONE);
            ic_calendar_open_for_bus.setVisibility(VISIBLE);
        }
        // A space is prepended on every call, so calling twice leaves two leading spaces. The
        // bottom padding of 10 dp, converted to pixels by PubFun.dip2px, is reapplied each time.
        txtDate2.setText(" " + txtDate2.getText().toString());
        mainView.setPadding(0, 0, 0, PubFun.dip2px(getContext(), 10.0F));
    }

    /**
     * 中间按钮点击接口
     */
    public interface OnMidBtnClickListener {
        void onPopUpChooseDateClick();
    }

    /**
     * 前一天、下一天点击接口
     */
    public interface OnSideBtnClickListener {
        /**
         * Both callbacks receive mDepartDate itself after the one-day step, so a listener that
         * keeps the reference will also see later steps.
         */
        void onPreviousDateClickListener(Calendar selectCalendar);

        void onNextDateClickListener(Calendar selectCalendar);
    }

}
