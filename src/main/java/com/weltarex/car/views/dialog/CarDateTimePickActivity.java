/*
 * Shows a date-and-time picker for a booking start and reports the outcome as an event-center
 * message rather than an activity result. onCreate finds the views. initViews reads the intent
 * extras and wires the cancel and confirm taps, and bindEvents sets the picker's range and start
 * value. Each tap or back press that closes the screen calls sendResult: cancel paths send date 0,
 * and confirm sends the chosen millis after an optional overtime check.
 */
package com.weltarex.car.views.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.crn.view.picker.DateTimePicker;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.ztcar.R;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import common.text.style.util.StyledTextUtil;
import hotfix.patch.dispatch.ASMUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDateTimePickActivity extends BaseActivity {

    private TextView sureButton;
    private DateTimePicker datePicker;
    private View bgMainView;
    private String eventKey = "";

    /**
     * Picker value in epoch millis, written by the change listener; 0 means the user never moved
     * the picker.
     */
    private long selectDate = 0;

    /**
     * In each method of this class, a non-null ASMUtils interface for that method's index receives
     * the arguments and this instance, and its result replaces the body below it.
     */
    @Override
    protected String zxGeneratePageId() {
        if (ASMUtils.getInterface("", 11) != null) {
            return (String) ASMUtils.getInterface("", 11).dispatch(11, new Object[0], this);
        }
        return "";
    }

    @Override
    protected String tyGeneratePageId() {
        if (ASMUtils.getInterface("", 12) != null) {
            return (String) ASMUtils.getInterface("", 12).dispatch(12, new Object[0], this);
        }
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.car_dialog_date_time_pick);

        datePicker = findViewById(R.id.date_time_picker);
        sureButton = findViewById(R.id.btn_car_date_picker_sure);

        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setTransparent(this);

        // Both init methods use datePicker and sureButton, so the two lookups above must come
        // first.
        initViews();
        bindEvents();
    }

    private void bindEvents() {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).dispatch(8, new Object[0], this);
            return;
        }

        //日期时间选择
        datePicker.setType(DateTimePicker.Type.DATE_TIME);

        datePicker.setOnDateChangeListener(new DateTimePicker.OnDateChangeListener() {
            @Override
            public void onDateChange(long timeInMillis) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).dispatch(1, new Object[]{new Long(timeInMillis)}, this);
                    return;
                }
                selectDate = timeInMillis;
            }
        });

        // A missing or empty extra parses to -1, which always loses the comparison below, so the
        // default start is used.
        long oldDate = parseDate(getIntent().getStringExtra(""));

        long now = System.currentTimeMillis();
        long tenMins = 10 * 60 * 1000; //10分钟的毫秒数
        long thirtyMins = 30 * 60 * 1000; //30分钟的毫秒数
        // 600,000 + 1,800,000 ms puts the default 40 minutes out, 30 minutes after the earliest
        // selectable time.
        long selectedDate = now + tenMins + thirtyMins; //当前时间 + 10min  + 30mins

        // 89L forces long arithmetic: 89 × 86,400,000 = 7,689,600,000 ms, which is past the int
        // range.
        long maxDate = now + 89L * 24 * 60 * 60 * 1000;//超过89天不能选择

        //设置可选择的时间
        datePicker.setMinDate(now + tenMins); //最小时间, 当前时间+10分钟
        datePicker.setMaxDate(maxDate);//最大时间, 89天以内可以预约

        // Example: now 09:00 gives a default of 09:40. A passed-in 11:00 is kept, while 09:30, or
        // an equal 09:40, falls back to the default because the test is strict.
        if (oldDate - selectedDate > 0) { //传入的时间 > (now + 10mins + 30mins)
            datePicker.setCurrentDate(oldDate);
        } else {
            datePicker.setCurrentDate(selectedDate); // 选择当前时间+10min+30min
        }

        datePicker.show();

    }

    private void initViews() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).dispatch(2, new Object[0], this);
            return;
        }

        // The extras are read once into locals that the confirm listener captures; estimatePeriod
        // defaults to -1 and both flags to false when absent.
        String title = getIntent().getStringExtra("");
        long estimatePeriod = getIntent().getLongExtra("", -1);
        boolean airPortInTerminal = getIntent().getBooleanExtra("", false);
        boolean isNeedOverTime = getIntent().getBooleanExtra("", false);
        String lastFlightTimeLimit = getIntent().getStringExtra("");

        eventKey = getIntent().getStringExtra("");

        TextView tvTitle = findViewById(R.id.notice);
        tvTitle.setText(StyledTextUtil.format(this, title));

        bgMainView = findViewById(R.id.bg_main);
        // The backdrop and the close icon both cancel: they post a canceled message with date 0,
        // then finish.
        bgMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                sendResult(Activity.RESULT_CANCELED, 0);
                finish();
            }
        });

        findViewById(R.id.date_select_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                sendResult(Activity.RESULT_CANCELED, 0);
                finish();
            }
        });


        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                // If the picker was never moved, take the value it shows now, which is the start
                // set in bindEvents.
                if (selectDate == 0) {
                    selectDate = datePicker.getSelectDate();
                }

                // The check runs only when isNeedOverTime is set and no warning has been
                // acknowledged; after acknowledgement the next tap sends OK even if the selection
                // is still out of range.
                if (isNeedOverTime && !warningAcknowledged) {
                    if (!isValidSelection(estimatePeriod, airPortInTerminal, lastFlightTimeLimit)) {
                        String text2 = airPortInTerminal ? "" : "";
                        BaseBusinessUtil.showWaringDialog(CarDateTimePickActivity.this, "", text2,
                                "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ASMUtils.getInterface("", 1) != null) {
                                            ASMUtils.getInterface("", 1).dispatch(1, new Object[]{v}, this);
                                            return;
                                        }
                                        // Set by the dialog's button, so sending needs a second
                                        // tap on confirm; the activity stays open meanwhile.
                                        warningAcknowledged = true;
                                    }
                                }, true
                        );
                        return;
                    }
                }

                sendResult(Activity.RESULT_OK, selectDate);
                finish();
            }
        });

    }

    /**
     * Per-instance and never reset, so one acknowledgement covers all later confirm taps.
     */
    private boolean warningAcknowledged = false;

    /**
     * Checks that the booking end plus a buffer fits before the latest stop time. Picker value +
     * estimatePeriod + one hour, or two hours when airPortInTerminal is true, must be at or before
     * lastFlightTimeLimit in millis. It reads the picker directly rather than selectDate. Example:
     * start 10:00, period 2 h and terminal buffer 2 h give 14:00, so a limit of 14:00 passes and
     * 13:59 fails.
     */
    private boolean isValidSelection(long estimatePeriod, boolean airPortInTerminal, String lastFlightTimeLimit) {
        if (ASMUtils.getInterface("", 3) != null)
            return (Boolean) ASMUtils.getInterface("", 3).dispatch(3, new Object[]{new Long(estimatePeriod), new Byte(airPortInTerminal ? (byte) 1 : (byte) 0), lastFlightTimeLimit}, this);
        long oneHourMills = 1000 * 60 * 60;
        long twoHourMills = 1000 * 60 * 60 * 2;
        long exceedTimeMills = airPortInTerminal ? twoHourMills : oneHourMills;

        //预约结束时间
        long selectMills = datePicker.getSelectDate() + estimatePeriod;

        //最晚停车时间
        long stopTime = parseDate(lastFlightTimeLimit);

        // A null or empty limit parses to -1, meaning no limit, so any selection passes.
        if (stopTime < 0) return true;

        //预约结束时间 + 超时 <= 最晚停车时间
        return (selectMills + exceedTimeMills <= stopTime);
    }

    /**
     * Null or empty input gives -1, which callers read as absent; other strings go through
     * DateUtil.StrToDate and getTime.
     */
    private long parseDate(String formatDate) {
        if (ASMUtils.getInterface("", 4) != null)
            return (Long) ASMUtils.getInterface("", 4).dispatch(4, new Object[]{formatDate}, this);
        if (TextUtils.isEmpty(formatDate)) {
            return -1;
        }
        return DateUtil.StrToDate(formatDate, "").getTime();
    }

    /**
     * The measured height is known only after layout, so the slide waits for the first global
     * layout, then moves the container up by that height, e.g. 600 px up for a 600 px container.
     */
    private void animateContainerIn() {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).dispatch(9, new Object[0], this);
            return;
        }

        final LinearLayout container = findViewById(R.id.select_container);

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                // Removing the listener first keeps the slide to a single run.
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int h = container.getMeasuredHeight();

                container.animate().translationYBy(0 - h).start();
            }
        });
    }

    /**
     * Consumes both halves of a back press and calls onBackPressed only on ACTION_UP, so one press
     * cancels once; other keys pass to the default handling.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (ASMUtils.getInterface("", 5) != null)
            return (Boolean) ASMUtils.getInterface("", 5).dispatch(5, new Object[]{event}, this);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        if (ASMUtils.getInterface("", 10) != null) {
            ASMUtils.getInterface("", 10).dispatch(10, new Object[0], this);
            return;
        }
        super.onAttachedToWindow();
        animateContainerIn();
    }

    @Override
    public void onBackPressed() {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).dispatch(6, new Object[0], this);
            return;
        }
        // Default back handling runs first, then the same canceled message with date 0 as the
        // close taps is posted.
        super.onBackPressed();

        sendResult(Activity.RESULT_CANCELED, 0);
    }

    /**
     * Packs an int extra from the launching intent (default -1), the result code, the date and
     * eventKey into one JSONObject and posts it on CtripEventCenter; callers finish the activity
     * themselves.
     */
    private void sendResult(int resultCode, long dateSelected) {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).dispatch(7, new Object[]{new Integer(resultCode), new Long(dateSelected)}, this);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("", getIntent().getIntExtra("", -1));
            data.put("", resultCode);
            data.put("", dateSelected);
            data.put("", eventKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventCenter.getInstance().sendMessage("", data);
    }


}
