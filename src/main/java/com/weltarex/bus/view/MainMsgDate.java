/*
 * A ConstraintLayout that shows a departure date and, in round-trip mode, either an "add return"
 * prompt or a return date with the day count between the two dates, plus a notice that slides in
 * and out once. Callers drive it through setMode, setDepDate, setReturnDate and resetReturnView,
 * and receive taps through a Callback; the view only swaps visibility between the prompt group and
 * the return-date group. Raw date strings are kept in fields, rendered through DateFormatHelper
 * and parsed with SimpleDateFormat to compute the day gap. Each method body except the
 * constructors first asks PatchRegistry.lookup for an object under its own index; if one is
 * returned it gets the arguments and the body is skipped. setPopText starts the slide-in, whose
 * end schedules the slide-out.
 */
package com.weltarex.bus.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltarex.bus.R;
import com.weltarex.bus.helper.DateFormatHelper;
import com.weltarex.bus.track.BusTrackingHelper;
import com.zt.base.utils.AppUtil;

import hotfix.patch.dispatch.PatchRegistry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 单程/往返 日期组件
 */
public class MainMsgDate extends ConstraintLayout {
    
    /**
     * Duration in milliseconds shared by the slide-in and the slide-out, so with the 2000 ms pause
     * the notice is on screen for about 700 + 2000 + 700 = 3400 ms.
     */
    public static final int POP_ANIMATE_DURATION = 700;
    /**
     * Mode values accepted by setMode and compared by resetReturnView; any other int is stored but
     * treated like one-way, since only TYPE_GO_AND_RETURN is tested.
     */
    public static final int TYPE_ONE_WAY = 0;   // 单程
    public static final int TYPE_GO_AND_RETURN = 1; // 往返
    
    private View rootView;
    /**
     * Kept for inflating the layout in initViews and for the dp-to-pixel conversion in
     * setTopMargin.
     */
    private Context context;
    private DateFormatHelper dateFormatter;
    
    /**
     * Raw strings as callers passed them, not the formatted text; both start empty,
     * resetReturnView clears returnDate, and updateTotalDays reads both.
     */
    private String departDate = "";
    private String returnDate = "";
    /**
     * Starts as one-way, so calling setMode(TYPE_ONE_WAY) on a fresh view returns early and leaves
     * the inflated visibility untouched.
     */
    private int mode = TYPE_ONE_WAY;
    /**
     * Set once by setPopText and never cleared, so the notice animates at most once per instance.
     */
    private boolean popShown = false;
    
    // View组件
    private TextView departDateView;
    private TextView departWeekView;
    private TextView returnDateView;
    private TextView returnWeekView;
    private TextView totalDaysView;
    private TextView addReturnText;
    private TextView popNoticeView;
    private ImageView closeButton;
    private ImageView addReturnImage;

    /**
     * May stay null; every click listener checks it before calling.
     */
    private Callback callback;
    
    /**
     * Each constructor stores context before initViews because inflation and later dp conversion
     * use it.
     */
    public MainMsgDate(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    public MainMsgDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    public MainMsgDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
    
    private void initViews() {
        if (PatchRegistry.lookup("", 1) != null) {
            PatchRegistry.lookup("", 1).dispatch(1, new Object[0], this);
            return;
        }
        // Inflating with this as the parent attaches the layout's children directly to this view,
        // so the returned root is this and findViewById searches those children.
        rootView = LayoutInflater.from(context).inflate(R.layout.bus_search_msg_date, this);
        
        // 初始化视图
        departDateView = rootView.findViewById(R.id.atom_tv_date);
        departWeekView = rootView.findViewById(R.id.go_date_week);
        totalDaysView = rootView.findViewById(R.id.date_total_days_tv);
        returnDateView = rootView.findViewById(R.id.atom_tv_date_to);
        returnWeekView = rootView.findViewById(R.id.go_date_week_to);
        closeButton = rootView.findViewById(R.id.date_close);
        addReturnImage = rootView.findViewById(R.id.add_return_trip_img);
        addReturnText = rootView.findViewById(R.id.add_return_trip_text);
        popNoticeView = rootView.findViewById(R.id.pop_notice);
        
        // 设置文字加粗
        setTextBold(departDateView, true);
        setTextBold(returnDateView, true);
        setTextBold(addReturnText, true);
        
        // 设置点击监听
        bindClickListeners();
        
        // 初始化日期格式化器
        dateFormatter = new DateFormatHelper();
    }
    
    /**
     * 设置单程/往返模式
     */
    public void setMode(int type) {
        if (PatchRegistry.lookup("", 10) != null) {
            PatchRegistry.lookup("", 10).dispatch(10, new Object[]{new Integer(type)}, this);
            return;
        }
        // Returning on an unchanged mode also keeps the round-trip tracking event from firing
        // twice for the same switch.
        if (mode == type) {
            return;
        }
        this.mode = type;
        if (mode == TYPE_GO_AND_RETURN) {
            // A visible return date means a date is already chosen, so the prompt stays hidden;
            // otherwise the prompt appears. The tracking event fires on every change into
            // round-trip mode.
            if (returnDateView.getVisibility() != VISIBLE) {
                setAddReturnVisible(true);
            }
            BusTrackingHelper.INSTANCE.trackRoundTripMode();
        } else {
            // Switching to one-way hides both the return group and the prompt but keeps
            // returnDate, so switching back shows the prompt while the old date is still stored.
            setReturnViewsVisible(false);
            setAddReturnVisible(false);
        }
    }
    
    /**
     * 设置出发日期
     */
    public void setDepDate(String date) {
        if (PatchRegistry.lookup("", 4) != null) {
            PatchRegistry.lookup("", 4).dispatch(4, new Object[]{date}, this);
            return;
        }
        String dateText = dateFormatter.formatDate(date);
        String weekText = dateFormatter.formatWeek(date);
        
        departDateView.setText(dateText);
        departWeekView.setText(weekText);
        // Stored before updateTotalDays, which reads this field rather than the argument.
        this.departDate = date;
        
        updateTotalDays();
    }
    
    /**
     * 设置返程日期
     */
    public void setReturnDate(String date) {
        if (PatchRegistry.lookup("", 5) != null) {
            PatchRegistry.lookup("", 5).dispatch(5, new Object[]{date}, this);
            return;
        }
        String dateText = dateFormatter.formatDate(date);
        String weekText = dateFormatter.formatWeek(date);
        
        returnDateView.setText(dateText);
        returnWeekView.setText(weekText);
        this.returnDate = date;
        
        // A visible prompt is the sign that the return group is hidden, so it is swapped for the
        // date; if the prompt is hidden, only the texts change and group visibility is left as it
        // is.
        if (addReturnImage.getVisibility() == VISIBLE) {
            setAddReturnVisible(false);
            setReturnViewsVisible(true);
        }
        
        updateTotalDays();
    }
    
    /**
     * 恢复返程视图状态
     */
    public void resetReturnView() {
        if (PatchRegistry.lookup("", 11) != null) {
            PatchRegistry.lookup("", 11).dispatch(11, new Object[0], this);
            return;
        }
        // The day count is hidden with GONE in either mode; only round-trip mode brings back the
        // prompt in place of the return group.
        returnDate = "";
        totalDaysView.setVisibility(GONE);
        if (mode != TYPE_GO_AND_RETURN) {
            return;
        }
        setAddReturnVisible(true);
        setReturnViewsVisible(false);
    }
    
    /**
     * 更新总天数显示
     */
    private void updateTotalDays() {
        if (PatchRegistry.lookup("", 9) != null) {
            PatchRegistry.lookup("", 9).dispatch(9, new Object[0], this);
            return;
        }
        // Any result of zero or less hides the count with INVISIBLE, which keeps its space; this
        // covers equal dates, a return before departure and parse failures, which calcDiffDays
        // reports as 0. Dates two days apart show "2".
        int days = calcDiffDays(departDate, returnDate);
        if (days <= 0) {
            totalDaysView.setVisibility(INVISIBLE);
        } else {
            totalDaysView.setVisibility(VISIBLE);
            totalDaysView.setText(days + "");
        }
    }
    
    /**
     * 计算日期差
     */
    public static int calcDiffDays(String startDate, String endDate) {
        if (PatchRegistry.lookup("", 15) != null) {
            return (Integer) PatchRegistry.lookup("", 15).dispatch(15, new Object[]{startDate, endDate}, null);
        }
        // Both strings are parsed with the same formatter, so they must share one format; a
        // ParseException from either returns 0 instead of propagating.
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        try {
            Date start = dateFormat.parse(startDate);
            Date end = dateFormat.parse(endDate);
            return daysBetween(start, end);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    /**
     * 从今天开始计算日期差
     */
    public static int calcDiffDaysFromToday(String targetDate) {
        if (PatchRegistry.lookup("", 14) != null) {
            // Static, so the dispatch passes null in place of this.
            return (Integer) PatchRegistry.lookup("", 14).dispatch(14, new Object[]{targetDate}, null);
        }
        Date today = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        // Formatting now and parsing it back through the same pattern makes "today" follow
        // whatever precision that pattern keeps; past target dates give negative results.
        String todayStr = dateFormat.format(today);
        return calcDiffDays(todayStr, targetDate);
    }
    
    /**
     * 计算两个日期之间的天数
     */
    private static int daysBetween(Date start, Date end) {
        if (PatchRegistry.lookup("", 16) != null) {
            return (Integer) PatchRegistry.lookup("", 16).dispatch(16, new Object[]{start, end}, null);
        }
        // 86400000 is the number of milliseconds in a day; integer division truncates toward zero,
        // so a 47-hour gap gives 1 and a 12-hour gap in either direction gives 0.
        return (int) ((end.getTime() - start.getTime()) / 86400000L);
    }
    
    /**
     * 显示/隐藏返程视图
     */
    private void setReturnViewsVisible(boolean visible) {
        if (PatchRegistry.lookup("", 12) != null) {
            // The boolean is passed as a Byte of 1 or 0.
            PatchRegistry.lookup("", 12).dispatch(12, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // GONE rather than INVISIBLE, so the hidden return group takes no layout space; the day
        // count is switched together with it.
        int visibility = visible ? VISIBLE : GONE;
        totalDaysView.setVisibility(visibility);
        returnDateView.setVisibility(visibility);
        returnWeekView.setVisibility(visibility);
        closeButton.setVisibility(visibility);
        
        if (!visible) {
            totalDaysView.setVisibility(visibility);
        }
    }
    
    /**
     * 显示/隐藏"增加往返"视图
     */
    private void setAddReturnVisible(boolean visible) {
        if (PatchRegistry.lookup("", 13) != null) {
            PatchRegistry.lookup("", 13).dispatch(13, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The image and text always change together; setReturnDate tests only the image to learn
        // whether the prompt is showing.
        int visibility = visible ? VISIBLE : GONE;
        addReturnImage.setVisibility(visibility);
        addReturnText.setVisibility(visibility);
    }
    
    /**
     * 设置文字加粗
     */
    private void setTextBold(TextView textView, boolean isBold) {
        if (PatchRegistry.lookup("", 17) != null) {
            PatchRegistry.lookup("", 17).dispatch(17, new Object[]{textView, new Byte(isBold ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Bold is imitated by stroking each glyph outline with a 1-pixel line on the TextView's
        // own paint; passing false sets the width to 0 but leaves the FILL_AND_STROKE style in
        // place.
        TextPaint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(isBold ? 1 : 0);
    }
    
    /**
     * 设置视图的上边距（dp）
     */
    private void setTopMargin(int dp, View view) {
        if (PatchRegistry.lookup("", 18) != null) {
            PatchRegistry.lookup("", 18).dispatch(18, new Object[]{new Integer(dp), view}, this);
            return;
        }
        // The cast requires the view's parent to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown; dip2px turns the dp value into pixels, and setLayoutParams
        // re-applies the params so the new margin is laid out.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = AppUtil.dip2px(context, dp);
        view.setLayoutParams(layoutParams);
    }
    
    /**
     * 设置回调
     */
    public void setCallback(Callback callback) {
        if (PatchRegistry.lookup("", 3) != null) {
            PatchRegistry.lookup("", 3).dispatch(3, new Object[]{callback}, this);
            return;
        }
        // Replaces any earlier callback; null is allowed because the listeners check for it.
        this.callback = callback;
    }

    /**
     * 设置点击事件监听器
     */
    private void bindClickListeners() {
        if (PatchRegistry.lookup("", 2) != null) {
            PatchRegistry.lookup("", 2).dispatch(2, new Object[0], this);
            return;
        }
        // 出发日期点击
        departDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Inside the listener, this refers to the listener, so the dispatch receives it
                // rather than the layout; every listener here uses index 1.
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                } else if (MainMsgDate.this.callback != null) {
                    MainMsgDate.this.callback.onDepartDateClick();
                }
            }
        });
        
        departWeekView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                } else if (MainMsgDate.this.callback != null) {
                    MainMsgDate.this.callback.onDepartDateClick();
                }
            }
        });
        
        // 返程日期点击
        returnDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                } else {
                    if (MainMsgDate.this.callback != null) {
                        MainMsgDate.this.callback.onReturnDateClick();
                    }
                    // Logs 1 when no return date is stored and 2 when one is, and logs even when
                    // no callback is set.
                    BusTrackingHelper.INSTANCE.trackReturnClick(TextUtils.isEmpty(MainMsgDate.this.returnDate) ? 1 : 2);
                }
            }
        });
        
        // 增加往返图标点击
        addReturnImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                } else if (MainMsgDate.this.callback != null) {
                    MainMsgDate.this.callback.onAddReturnTripClick();
                }
            }
        });
        
        // 增加往返文字点击
        addReturnText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                } else if (MainMsgDate.this.callback != null) {
                    MainMsgDate.this.callback.onAddReturnTripClick();
                }
            }
        });
        
        // 关闭按钮点击
        closeButton.setOnClickListener(new View.OnClickListener() {
            // The view changes none of its own state on close; resetting the return group is left
            // to the callback's owner, for example through resetReturnView.
            public void onClick(View v) {
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                } else {
                    if (MainMsgDate.this.callback != null) {
                        MainMsgDate.this.callback.onCloseClick();
                    }
                    BusTrackingHelper.INSTANCE.trackCloseClick();
                }
            }
        });
    }
    

    
    /**
     * 设置弹窗提示文本
     * 
     * @param text 提示文本
     */
    public void setPopText(String text) {
        if (PatchRegistry.lookup("", 6) != null) {
            PatchRegistry.lookup("", 6).dispatch(6, new Object[]{text}, this);
            return;
        }
        
        // 非空检查和状态标记：避免重复显示，确保动画仅执行一次
        if (!TextUtils.isEmpty(text) && !this.popShown) {
            popNoticeView.setText(text);
            if (!this.popShown) {
                // The flag is set before the animation starts, so a call made during the animation
                // is ignored.
                this.popShown = true;
                startPopAnimateIn();
            }
        }
    }
    
    /**
     * 启动弹窗进入动画
     * 结束后再延迟2000ms自动退出
     */
    private void startPopAnimateIn() {
        if (PatchRegistry.lookup("", 8) != null) {
            PatchRegistry.lookup("", 8).dispatch(8, new Object[0], this);
            return;
        }
        
        // 从上方滑入：从-36px移动到原位
        Animation animation = new TranslateAnimation(0.0f, 0.0f, -36.0f, 0.0f);
        animation.setDuration(POP_ANIMATE_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // 动画开始时显示弹窗悬浮框
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[]{animation}, this);
                } else {
                    popNoticeView.setVisibility(VISIBLE);
                }
            }
            
            // No work on repeat apart from the registry check.
            public void onAnimationRepeat(Animation animation) {
                if (PatchRegistry.lookup("", 3) != null) {
                    PatchRegistry.lookup("", 3).dispatch(3, new Object[]{animation}, this);
                }
            }
            
            public void onAnimationEnd(Animation animation) {
                if (PatchRegistry.lookup("", 2) != null) {
                    PatchRegistry.lookup("", 2).dispatch(2, new Object[]{animation}, this);
                } else {
                    // 进入动画完成后，启动退出定时
                    startPopAnimateOut();
                }
            }
        });
        
        // The animation is attached to the notice view itself, so it moves only that view.
        popNoticeView.startAnimation(animation);
    }
    
    /**
     * 启动弹窗退出动画
     * 在延迟2000ms后执行
     */
    public void startPopAnimateOut() {
        // Public and not guarded by popShown, so each direct call schedules another delayed
        // slide-out and leaves the view GONE at its end.
        if (PatchRegistry.lookup("", 7) != null) {
            PatchRegistry.lookup("", 7).dispatch(7, new Object[0], this);
            return;
        }
        
        // 延迟2000ms后执行退出动画
        popNoticeView.postDelayed(new Runnable() {
            public void run() {
                if (PatchRegistry.lookup("", 1) != null) {
                    PatchRegistry.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                
                // 上方到下方滑出动画：从0px开始向下滑出+36px
                Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 36.0f);
                animation.setDuration(POP_ANIMATE_DURATION);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        if (PatchRegistry.lookup("", 1) != null) {
                            PatchRegistry.lookup("", 1).dispatch(1, new Object[]{animation}, this);
                        }
                    }
                    
                    public void onAnimationRepeat(Animation animation) {
                        if (PatchRegistry.lookup("", 3) != null) {
                            PatchRegistry.lookup("", 3).dispatch(3, new Object[]{animation}, this);
                        }
                    }
                    
                    public void onAnimationEnd(Animation animation) {
                        if (PatchRegistry.lookup("", 2) != null) {
                            PatchRegistry.lookup("", 2).dispatch(2, new Object[]{animation}, this);
                        } else {
                            // 动画完成后隐藏弹窗
                            popNoticeView.setVisibility(GONE);
                        }
                    }
                });
                popNoticeView.startAnimation(animation);
            }
        }, 2000L);
    }
    
    /**
     * 日期选择回调接口
     */
    public interface Callback {
        void onDepartDateClick();
        void onAddReturnTripClick();
        void onReturnDateClick();
        void onCloseClick();
    }
}
