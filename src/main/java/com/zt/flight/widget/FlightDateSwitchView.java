/*
 * A header bar that steps a search date one day back or forward with a slide animation, shows the
 * lowest cached fare for that day and the two days beside it, and forwards taps to listeners.
 * setDateRange or setCurrentDate supplies the Calendar, and the arrows then change that object in
 * place. Prices come from a static route cache that setLowestPriceQuery copies into a map keyed by
 * yyyy-MM-dd. Every date change ends in setCurrentDisplayDate, which rewrites the targeted
 * ViewAnimator child and the two side price labels.
 */
package com.zt.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zt.base.config.ZTConstant;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.model.FlightLowestPriceQuery;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FlightDateSwitchView extends FrameLayout {

    private Animation pushDownInAnim;
    private Animation pushDownOutAnim;
    private Animation pushUpInAnim;
    private Animation pushUpOutAnim;

    private RelativeLayout prevDateLayout;//前一天按钮
    private RelativeLayout nextDateLayout;//后一天按钮
    private RelativeLayout calendarLayout;//中间日历选择
    private TextView leftPriceView;//前一天的价格
    private TextView rightPriceView;//后一天的价格
    /**
     * Points at whichever ViewAnimator child is being written; its child 0 holds the date text and
     * child 1 the price.
     */
    private LinearLayout currentDateLayout;//当前显示的日期布局
    private ViewAnimator dateSwitcher;//日期切换动画容器
    TextView currentPriceView;//当前价格的布局
    /**
     * Held by reference, not copied: the arrows add days to this same object, and it stays null
     * until setDateRange or setCurrentDate runs.
     */
    private Calendar currentDate;//当前查询时间
    /**
     * The bounds are exclusive for stepping: an arrow works only while currentDate is strictly
     * after minDate or strictly before maxDate.
     */
    private Calendar minDate = null;//控制前一天按钮的最小查询时间
    private Calendar maxDate = null;//控制后一天按钮的最大查询时间
    private OnDateClickListener dateClickListener;//切换日期点击（前一天、后一天）
    private int displayedChildIndex = 0;//显示的内置View的编号
    private PopUpDateClickListener popUpDateClickListener;//点击日历弹出日历控件
    private Map<String, String> priceByDate = new HashMap<>();
    private boolean priceHidden = false;//是否隐藏价格（当前、前一天、后一天）

    public FlightDateSwitchView(Context context) {
        super(context);

        initAnimations();
        initViews();
        bindClickListeners();
    }

    public FlightDateSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimations();
        initViews();
        bindClickListeners();
    }

    /**
     * set the lowest price for the day
     *
     * @param price
     */
    public void setCurrentLowPrice(int price) {
        // Writes straight into the current price label; the next setCurrentDisplayDate call
        // replaces it with the cached value or an empty string.
        if (currentPriceView != null)
            currentPriceView.setText("¥" + price);
    }

    /**
     * 初始化数据
     * @param min 最小查询日期
     * @param max 最大查询日期
     * @param currentDate 当前查询日期
     */
    public void setDateRange(Calendar min, Calendar max, Calendar currentDate) {
        minDate = min;
        maxDate = max;
        this.currentDate = currentDate;

        setCurrentDisplayDate(currentDate);
        // A null min or max disables that arrow, because Calendar.before and after return false
        // for an argument that is not a Calendar.
        updateButtonStates();
    }

    /**
     * 设置当前页面最低价格显示
     * @param query
     */
    public void setLowestPriceQuery(FlightLowestPriceQuery query) {
        // The static cache is keyed by departure and arrival city codes joined by a hyphen, so
        // codes X and Y give X-Y; a missing entry or an unparsed list keeps the previous prices.
        JSONArray informations = ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.get(query.getDepartCityCode() + "-" + query.getArriveCityCode());
        if (informations != null) {
            List<LowestPriceInfo> list = JsonTools.getBeanList(informations.toString(), LowestPriceInfo.class);
            if (list != null) {
                priceByDate.clear();
                for (LowestPriceInfo info : list) {
                    // Each flight time is cut from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd so it matches
                    // the keys from formatDateString; a later entry for the same day overwrites an
                    // earlier one.
                    priceByDate.put(DateUtil.formatDate(info.getFlightDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), info.getPrice());
                }
            }
        }
        setCurrentDisplayDate(currentDate);
    }

    /**
     * 加载动画
     */
    private void initAnimations() {
        pushDownInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_down_in);
        pushDownOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_down_out);
        pushUpInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_up_in);
        pushUpOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.common_push_up_out);
    }

    /**
     * 初始化布局对象
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_flight_date_switch_layout, this);
        prevDateLayout = (RelativeLayout) view.findViewById(R.id.btnDatePrevious);
        nextDateLayout = (RelativeLayout) view.findViewById(R.id.btnDateNext);
        calendarLayout = (RelativeLayout) view.findViewById(R.id.rlayCalendar);
        dateSwitcher = (ViewAnimator) view.findViewById(R.id.vaDates);
        currentDateLayout = (LinearLayout) dateSwitcher.getCurrentView();
        leftPriceView = (TextView) view.findViewById(R.id.tvLeftPrice);
        rightPriceView = (TextView) view.findViewById(R.id.tvRightPrice);
        setCurrentDisplayDate(currentDate);
    }

    /**
     * 各个布局点击监听
     */
    private void bindClickListeners() {
        // clickListener is a field initializer, which Java runs before the constructor body, so it
        // is already set when these calls happen.
        prevDateLayout.setOnClickListener(clickListener);
        nextDateLayout.setOnClickListener(clickListener);
        calendarLayout.setOnClickListener(clickListener);
    }

    /**
     * 定义监听接口方法
     */
    public interface OnDateClickListener {
        /**
         * Called after the date has moved and the arrows are updated; the argument is the view's
         * own currentDate instance.
         */
        public void onPreviousDate(Calendar value);

        public void onNextDate(Calendar value);
    }

    /**
     * 前一天的方法
     */
    public void showPreviousDate() {
        //当前时间须晚于设置的最小查询时间
        if (dateClickListener != null && currentDate.after(minDate)) {
            // Nothing happens without a listener, so the arrows stay inert until
            // setOnDateClickListener is called.
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
            // The target child is filled with the new date before the animator switches, so the
            // incoming view already shows it.
            setDisplayedChild(currentDate);
            dateSwitcher.setInAnimation(pushDownInAnim);
            dateSwitcher.setOutAnimation(pushDownOutAnim);//设置具体内置布局“动画”
            dateSwitcher.showPrevious();//显示了指定的子前面的子。
            updateButtonStates();//更新按钮状态，如果在最大最小内，则设置成可操作，否则相反。
            if (dateClickListener != null)
                dateClickListener.onPreviousDate(currentDate);
        }
    }

    /**
     * 通过当前的时间和最大时间、最小时间检测设置前一天后一天的“按钮”是否可以操作
     */
    public void updateButtonStates() {
        // Calendar.before compares exact milliseconds, so a currentDate equal to maxDate disables
        // the next arrow. Child views are toggled too so their appearance follows the arrow.
        if (currentDate.before(maxDate)) {
            nextDateLayout.setEnabled(true);
            for(int i = 0; i < nextDateLayout.getChildCount(); i++){
                View child = nextDateLayout.getChildAt(i);
                if(child != null){
                    child.setEnabled(true);
                }
            }
        } else {
            nextDateLayout.setEnabled(false);
            for(int i = 0; i < nextDateLayout.getChildCount(); i++){
                View child = nextDateLayout.getChildAt(i);
                if(child != null){
                    child.setEnabled(false);
                }
            }
        }
        if (currentDate.after(minDate)) {
            prevDateLayout.setEnabled(true);
            for(int i = 0; i < prevDateLayout.getChildCount(); i++){
                View child = prevDateLayout.getChildAt(i);
                if(child != null){
                    child.setEnabled(true);
                }
            }
        } else {
            prevDateLayout.setEnabled(false);
            for(int i = 0; i < prevDateLayout.getChildCount(); i++){
                View child = prevDateLayout.getChildAt(i);
                if(child != null){
                    child.setEnabled(false);
                }
            }
        }

    }

    /**
     * 后一天的方法
     */
    public void showNextDate() {
        if (dateClickListener != null && currentDate.before(maxDate)) {
            currentDate.add(Calendar.DAY_OF_MONTH, 1);
            // Here the arrows are updated before the animation, while showPreviousDate does it
            // after; both finish before the listener is told.
            updateButtonStates();
            setDisplayedChild(currentDate);
            dateSwitcher.setInAnimation(pushUpInAnim);
            dateSwitcher.setOutAnimation(pushUpOutAnim);
            dateSwitcher.showNext();
            if (dateClickListener != null)
                dateClickListener.onNextDate(currentDate);
        }
    }

    /**
     * 设置当前显示的Child
     * @param calendar
     */
    public void setDisplayedChild(Calendar calendar) {
        // Always targets the child after the displayed one, wrapping past the last child to 0, for
        // both directions.
        displayedChildIndex = dateSwitcher.getDisplayedChild() + 1;
        if (displayedChildIndex >= dateSwitcher.getChildCount())
            displayedChildIndex = 0;
        else if (displayedChildIndex < 0)
            displayedChildIndex = dateSwitcher.getChildCount() - 1;

        currentDateLayout = (LinearLayout) dateSwitcher.getChildAt(displayedChildIndex);
        setCurrentDisplayDate(calendar);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnPopUpDateClickListener(PopUpDateClickListener listener) {
        popUpDateClickListener = listener;
    }

    /**
     * 监听控件点击操作
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if(PubFun.isFastDoubleClick()){//快速点击时不响应
                return;
            }
            int id = v.getId();
            if (id == R.id.btnDatePrevious) {
                showPreviousDate();
            } else if (id == R.id.btnDateNext) {
                showNextDate();
            } else if (id == R.id.rlayCalendar) {
                if (popUpDateClickListener != null) {
                    popUpDateClickListener.onPopUpDateClick();
                }
            }
        }
    };

    public interface PopUpDateClickListener {
        public void onPopUpDateClick();
    }

    /**
     * 设置是否隐藏价格
     * @param hidden
     */
    public void setPriceVisiable(boolean hidden) {
        // Passing true blanks the current and side prices at the next redraw; nothing is redrawn
        // here.
        priceHidden = hidden;
    }

    /**
     * 设置当前点击的日期
     * @param calendar
     */
    private void setCurrentDisplayDate(Calendar calendar) {
        String date = formatDateString(calendar);//格式化字符串<y-M-d>
        if (!StringUtil.emptyOrNull(date)) {
            ((TextView)currentDateLayout.getChildAt(0)).setText(DateUtil.getChangeCalendarEx(date) + " " + DateUtil.getWeek(date));
        }

        // Re-pointed at the price label of the child just filled, which is why setCurrentLowPrice
        // writes into the view being animated in.
        currentPriceView = (TextView)currentDateLayout.getChildAt(1);

        // set the cheapest price
        if (priceByDate == null || calendar == null || priceHidden) {
            currentPriceView.setText("");
            leftPriceView.setText("");
            rightPriceView.setText("");
        } else {
            if (!TextUtils.isEmpty(priceByDate.get(date))) {
                currentPriceView.setText("¥" + priceByDate.get(date));
            } else {
                currentPriceView.setText("");
            }
            // The copy lets the side lookups move a separate Calendar, so the caller's date is
            // left unchanged.
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTimeInMillis(calendar.getTimeInMillis());

            // 设置左侧日期价格
            tempCalendar.add(Calendar.DAY_OF_MONTH, -1);//前一天
            // For a shown day D this looks up the key for D minus one day; the block below resets
            // the copy to D before adding one day for the right label.
            date = formatDateString(tempCalendar);
            if (!TextUtils.isEmpty(priceByDate.get(date))) {
                leftPriceView.setText("¥" + priceByDate.get(date));
            } else {
                leftPriceView.setText("");
            }


            // 设置右侧日期价格
            tempCalendar.setTimeInMillis(calendar.getTimeInMillis());
            tempCalendar.add(Calendar.DAY_OF_MONTH, 1);//后一天
            date = formatDateString(tempCalendar);
            if (!TextUtils.isEmpty(priceByDate.get(date))) {
                rightPriceView.setText("¥" + priceByDate.get(date));
            } else {
                rightPriceView.setText("");
            }

        }

    }

    /**
     * 格式化时间字符串
     */
    private String formatDateString(Calendar calendar) {
        return DateUtil.formatDate(calendar, "yyyy-MM-dd");
    }

    public void setCurrentDate(Calendar calendar) {
        // Replaces the reference without animating; later arrow taps change this new Calendar.
        currentDate = calendar;
        setCurrentDisplayDate(calendar);
        updateButtonStates();
    }
}
