/*
 * Shows a bottom-sheet filter for transfers with has-ticket, train and flight toggles and three
 * range sliders: departure time, arrival time and waiting time. Each slider has 48 integer steps
 * of half an hour, and while it moves it writes its range as text into a TextView. The committed
 * filter lives in plain fields that change only when OK is pressed; at that point they are parsed
 * back out of the TextViews' text. show() repaints the sliders and labels from those fields, and
 * hasFilter compares them against their defaults.
 */
package com.zt.main.transferdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.dialog.IDialogCloseListener;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.RangeSeekBar;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;

import java.util.Date;

public class FilterDialog extends Dialog implements View.OnClickListener {
    private LinearLayout startTimeLayout;
    private LinearLayout arrivalTimeLayout;
    private LinearLayout waitingTimeLayout;
    private LinearLayout hasTicketLayout;
    private LinearLayout trainLayout;
    private LinearLayout flightLayout;
    private IcoView hasTicketIcon, trainIcon, flightIcon;
    private RangeSeekBar startSeekBar;
    private RangeSeekBar arrivalSeekBar;
    private RangeSeekBar waitingSeekBar;
    private TextView startTimeView;
    private TextView arrivalTimeView;
    private TextView waitingStartView, waitingEndView;
    private TextView cancelView;
    private TextView okView;
    private IDialogCloseListener listener;

    public boolean isHasTicket() {
        return hasTicket;
    }

    /**
     * This is the committed value; toggling the icon does not change it until OK is pressed.
     */
    private boolean hasTicket = false;

    /**
     * Examples: train only gives "Train", both gives "Train,Plane", flight only gives "Plane", and
     * neither gives "All".
     */
    public String getTransportType() {
        String type = "All";
        if (train) {
            type = "Train";
            if (flight) type += ",Plane";
        } else if (flight) {
            type = "Plane";
        }
        return type;
    }

    /**
     * Committed transport flags, written only in the OK branch of onClick.
     */
    private boolean train = false;
    private boolean flight = false;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getArrivalStart() {
        return arrivalStart;
    }

    public String getArrivalEnd() {
        return arrivalEnd;
    }

    public int getWaitingStart() {
        return waitingStartMinutes;
    }

    public int getWaitingEnd() {
        return waitingEndMinutes;
    }

    /**
     * These are the defaults for a full day. hasFilter compares against these exact strings, and
     * the OK branch rewrites them from "start--end" label text.
     */
    private String startTime = "00:00";
    private String endTime = "24:00";
    private String arrivalStart = "00:00";
    private String arrivalEnd = "24:00";
    private int waitingStartMinutes = 0;
    /**
     * Integer.MAX_VALUE marks a wait with no upper bound; it is shown as "24+h" and parsed back
     * from that text.
     */
    private int waitingEndMinutes = Integer.MAX_VALUE;
    private Context context;

    public FilterDialog(Context context) {
        super(context, R.style.Base_Dialog);
        init(context);
    }

    /**
     * The layout must be set before bindViews calls findViewById, and the views must be bound
     * before bindClicks attaches listeners to them.
     */
    private void init(Context context) {
        this.context = context;
        setContentView(com.zt.main.R.layout.dialog_transfer_filter);
        initWindow();
        bindViews();
        bindClicks();
    }

    private void bindViews() {
        arrivalTimeView = (TextView) findViewById(com.zt.main.R.id.txtArrivalTime);
        startTimeView = (TextView) findViewById(com.zt.main.R.id.txtStartTime);
        waitingStartView = (TextView) findViewById(com.zt.main.R.id.txtWaitingTimeStart);
        waitingEndView = (TextView) findViewById(com.zt.main.R.id.txtWaitingTimeEnd);
        arrivalTimeLayout = (LinearLayout) findViewById(com.zt.main.R.id.layArrivalTime);
        waitingTimeLayout = (LinearLayout) findViewById(com.zt.main.R.id.layWaitingTime);
        startTimeLayout = (LinearLayout) findViewById(com.zt.main.R.id.layStartTime);
        // Each time slider gets the label it writes to; the waiting slider gets null and writes to
        // the two waiting labels instead.
        startSeekBar = createSeekBar(startTimeView);
        arrivalSeekBar = createSeekBar(arrivalTimeView);
        waitingSeekBar = createSeekBar(null);
        arrivalTimeLayout.addView(arrivalSeekBar);
        waitingTimeLayout.addView(waitingSeekBar);
        startTimeLayout.addView(startSeekBar);

        hasTicketIcon = (IcoView) findViewById(com.zt.main.R.id.icHasTicket);
        trainIcon = (IcoView) findViewById(com.zt.main.R.id.icTrain);
        flightIcon = (IcoView) findViewById(com.zt.main.R.id.icFlight);
        flightLayout = (LinearLayout) findViewById(com.zt.main.R.id.llFlight);
        trainLayout = (LinearLayout) findViewById(com.zt.main.R.id.llTrain);
        hasTicketLayout = (LinearLayout) findViewById(com.zt.main.R.id.llHasTicket);
        okView = (TextView) findViewById(com.zt.main.R.id.txtOk);
        cancelView = (TextView) findViewById(com.zt.main.R.id.txtCancel);
    }

    private void bindClicks() {
        flightLayout.setOnClickListener(this);
        trainLayout.setOnClickListener(this);
        hasTicketLayout.setOnClickListener(this);

        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * refreshViews runs before the dialog appears, so slider moves made since the last OK are
     * reset to the committed values.
     */
    public void show() {
        refreshViews();
        super.show();
    }

    private void refreshViews() {
        trainIcon.setSelected(train);
        flightIcon.setSelected(flight);
        hasTicketIcon.setSelected(hasTicket);
        // Times become fractions of a 1440-minute day for the slider.
        arrivalSeekBar.setNormalizedMinValue(DateUtil.getMinsByStr(arrivalStart) / 1440f);
        arrivalSeekBar.setNormalizedMaxValue(DateUtil.getMinsByStr(arrivalEnd) / 1440f);
        arrivalTimeView.setText(arrivalStart + "--" + arrivalEnd);
        startSeekBar.setNormalizedMinValue(DateUtil.getMinsByStr(startTime) / 1440f);
        startSeekBar.setNormalizedMaxValue(DateUtil.getMinsByStr(endTime) / 1440f);
        startTimeView.setText(startTime + "--" + endTime);
        // Minutes are turned into 30-minute steps out of 48. For example, 90 minutes is 3 steps,
        // which is 3/48 = 0.0625.
        waitingSeekBar.setNormalizedMinValue(waitingStartMinutes / 30f / 48);
        waitingSeekBar.setNormalizedMaxValue(waitingEndMinutes / 30f / 48);
        // Only whole and half hours come out as text: 90 minutes gives "1.5h" and 120 gives "2h".
        String waitingStart = waitingStartMinutes / 60 + ((waitingStartMinutes % 60 == 30) ? ".5" : "") + "h";
        String waitingEnd = waitingEndMinutes / 60 + ((waitingEndMinutes % 60 == 30) ? ".5" : "") + "h";
        // The unbounded sentinel is shown as "24+h" so that OK can map it back to
        // Integer.MAX_VALUE.
        waitingEnd = Integer.MAX_VALUE == waitingEndMinutes ? "24+h" : waitingEnd;
        waitingStartView.setText(waitingStart);
        waitingEndView.setText(waitingEnd);
    }

    private void initWindow() {
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = AppUtil.getWindowWidth(context);
        getWindow().setAttributes(lp);
        //控制弹出框从下边弹出,顶部为透明区域
        getWindow().setGravity(Gravity.BOTTOM);
        //设置弹出动画
        getWindow().setWindowAnimations(R.style.upOrDownAn);

    }

    /**
     * The slider runs over the integers 0 to 48, where each step is 30 minutes. It starts at the
     * full range until refreshViews sets the committed values.
     */
    private RangeSeekBar createSeekBar(final TextView textView) {
        RangeSeekBar seekBar = new RangeSeekBar<>(0, 48, context);
        double startRange = DateUtil.getMinsByStr("00:00") / 1440.0;
        double endRange = DateUtil.getMinsByStr("24:00") / 1440.0;
        seekBar.setNormalizedMinValue(startRange);
        seekBar.setNormalizedMaxValue(endRange);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // The values can be cast to Integer because the slider was built with Integer
                // bounds.
                onRangeChanged(bar, (Integer) minValue, (Integer) maxValue);
            }

            public void onRangeChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // 无文本框时为等待时长，步长半小时
                if (textView == null) {
                    // An odd step adds ".5": step 3 gives "1.5h" and step 4 gives "2h".
                    String waitingStart = minValue / 2 + (minValue % 2 == 1 ? ".5" : "") + "h";
                    String waitingEnd = maxValue / 2 + (maxValue % 2 == 1 ? ".5" : "") + "h";
                    // The top step, 48, gives "24h"; it is replaced with "24+h", which OK reads as
                    // no upper bound.
                    waitingEnd = "24h".equals(waitingEnd) ? "24+h" : waitingEnd;
                    waitingStartView.setText(waitingStart);
                    waitingEndView.setText(waitingEnd);
                } else {
                    String startTime = DateUtil.DateToStr(DateUtil.roundDate(new Date(), minValue * 30), "HH:mm");
                    // Step 48 is the end of the day and is written as "24:00" directly; other
                    // steps go through the HH:mm formatter at step × 30 minutes.
                    String endTime = maxValue == 48 ? "24:00" : DateUtil.DateToStr(DateUtil.roundDate(new Date(), maxValue * 30), "HH:mm");
                    textView.setText(startTime + "--" + endTime);
                }
            }
        });
        return seekBar;
    }

    public void setListener(IDialogCloseListener listener) {
        this.listener = listener;
    }


    /**
     * This returns true as soon as any committed value differs from its default, including a
     * transport type other than "All".
     */
    public boolean hasFilter() {
        return isHasTicket() || !"All".equals(getTransportType()) || !"00:00".equals(getStartTime())
                || !"24:00".equals(getEndTime()) || !"00:00".equals(getArrivalStart())
                || !"24:00".equals(getArrivalEnd()) || getWaitingStart() > 0 || getWaitingEnd() < Integer.MAX_VALUE;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the icon is toggled here; the committed flag changes later, in the OK branch.
        if (id == com.zt.main.R.id.llTrain) {
            trainIcon.setSelect(trainIcon.isSelect() ? false : true);
        } else if (id == com.zt.main.R.id.llFlight) {
            flightIcon.setSelect(flightIcon.isSelect() ? false : true);
        } else if (id == com.zt.main.R.id.llHasTicket) {
            hasTicketIcon.setSelect(hasTicketIcon.isSelect() ? false : true);
        } else if (id == com.zt.main.R.id.txtOk) {
            hasTicket = hasTicketIcon.isSelect();
            train = trainIcon.isSelect();
            flight = flightIcon.isSelect();
            // This relies on the "start--end" text that refreshViews and the slider listener
            // write. Index 0 is the start and index 1 is the end.
            startTime = startTimeView.getText().toString().split("--")[0];
            endTime = startTimeView.getText().toString().split("--")[1];
            arrivalStart = arrivalTimeView.getText().toString().split("--")[0];
            arrivalEnd = arrivalTimeView.getText().toString().split("--")[1];
            // Splitting on "h" removes the unit. For example, "1.5h" gives "1.5", which is stored
            // as 90 minutes, and "24+h" gives "24+".
            String ws = waitingStartView.getText().toString().split("h")[0];
            String we = waitingEndView.getText().toString().split("h")[0];
            waitingStartMinutes = (int) (Float.parseFloat(ws) * 60);
            if ("24+".equals(we)) {
                waitingEndMinutes = Integer.MAX_VALUE;
            } else {
                waitingEndMinutes = (int) (Float.parseFloat(we) * 60);
            }
            // The dialog closes before the listener runs, so the listener sees the committed
            // values through the getters.
            dismiss();
            if (listener != null)
                listener.onDialogConfirm(this);
        } else if (id == com.zt.main.R.id.txtCancel) {
            // Cancel leaves every committed field unchanged; the next show() repaints from those
            // fields.
            if (listener != null)
                listener.onDialogCancel(this);
            dismiss();
        }
    }
}
