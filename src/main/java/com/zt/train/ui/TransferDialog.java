/*
 * A dialog shows a two-leg train transfer: a header with the first query's date and weekday plus
 * overall origin and destination, each leg's times, stations, duration and code, then total
 * journey time, wait at the transfer city and a warning line. setData must come before the first
 * show, because onCreate fixes the frame size and calls updateContent once. Tapping a leg writes
 * that leg's code and stations, looked up by name, into its query, opens the booking page and
 * dismisses. Tapping the first leg also stores the second leg's query and train data in
 * ZTConstant.TRAIN_TRANSFER_MAP under a key built from the first train.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConstant;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.utils.JsonUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDialog extends Dialog implements View.OnClickListener
{

    /**
     * Cast to Activity in onClick, so it must be an Activity for booking to open.
     */
    private Context context;

    /**
     * Starts as two null slots, so without setData updateContent fills no legs and returns before
     * the summary.
     */
    private Train[] trains = new Train[2];

    /**
     * Assigned in updateContent; onClick returns early while they are null.
     */
    private Train firstTrain;
    private Train secondTrain;

    /**
     * Set in setData; updateContent skips the header when either is null.
     */
    private TrainQuery firstQuery;
    private TrainQuery secondQuery;

    public TransferDialog(Context context)
    {
        super(context, R.style.Common_Dialog);
        this.context = context;
    }

    /**
     * Unlike the other constructor, this one uses the platform default theme rather than
     * R.style.Common_Dialog.
     */
    public TransferDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_train_transfer);

        RestrictSizeLinearLayout frameLayout = (RestrictSizeLinearLayout) findViewById(R.id.dialog_frame);
        // Minimum and maximum width get the same value, fixing the frame width at 0.8 of the
        // display; height is capped at 0.9.
        int maxWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 0.8f);
        int maxHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.9f);
        frameLayout.setMinimumWidth(maxWidth);
        frameLayout.setMaxWidth(maxWidth);
        frameLayout.setMaxHeight(maxHeight);

        updateContent();
    }

    /**
     * 设置中转数据
     *
     * @param trains
     */
    public void setData(Train[] trains, TrainQuery tq1, TrainQuery tq2)
    {
        // A null array keeps the previous trains, but tq1 and tq2 must be non-null because clone
        // is called on them.
        if (trains != null)
        {
            this.trains = trains;
        }
        this.firstQuery = tq1.clone();
        this.secondQuery = tq2.clone();
    }

    protected void updateContent()
    {
        // Header text is the first query's date as MM-dd, its weekday, then first origin to second
        // destination.
        if (firstQuery != null && secondQuery != null)
        {
            Calendar calendar = DateUtil.strToCalendar(firstQuery.getDate());
            String MMDD = DateUtil.DateToStr(calendar.getTime(), "MM-dd");

            String week = DateUtil.getShowWeekByCalendar2(calendar);

            setHtmlText(R.id.transfer_leave_info, MMDD + " " + week + "  "
                    + firstQuery.getFrom().getName() + " - "
                    + secondQuery.getTo().getName());
        }

        // Only the first two entries are used; a shorter array leaves every leg field untouched.
        if (trains != null && trains.length > 1)
        {
            firstTrain = trains[0];
            secondTrain = trains[1];

            if (null != firstTrain)
            {
                setHtmlText(R.id.transfer_1_from_time, firstTrain.getDeparture_time());
                setHtmlText(R.id.transfer_1_to_time, firstTrain.getArrival_time());
                setHtmlText(R.id.transfer_1_from_name, firstTrain.getFrom_name());
                setHtmlText(R.id.transfer_1_to_name, firstTrain.getTo_name());
                setHtmlText(R.id.transfer_1_cost_time, firstTrain.getLishi_desc());
                setHtmlText(R.id.transfer_1_train_name, firstTrain.getCode());

                // The click target is armed only when that leg exists, so a missing leg cannot be
                // tapped.
                RelativeLayout rlay = (RelativeLayout) findViewById(R.id.rlay_transfer_one);
                rlay.setOnClickListener(this);
            }

            if (null != secondTrain)
            {
                setHtmlText(R.id.transfer_2_from_time, secondTrain.getDeparture_time());
                setHtmlText(R.id.transfer_2_to_time, secondTrain.getArrival_time());
                setHtmlText(R.id.transfer_2_from_name, secondTrain.getFrom_name());
                setHtmlText(R.id.transfer_2_to_name, secondTrain.getTo_name());
                setHtmlText(R.id.transfer_2_cost_time, secondTrain.getLishi_desc());
                setHtmlText(R.id.transfer_2_train_name, secondTrain.getCode());

                RelativeLayout rlay = (RelativeLayout) findViewById(R.id.rlay_transfer_two);
                rlay.setOnClickListener(this);
            }

            // The summary needs both legs; with one missing, only that leg's own fields stay
            // unfilled.
            if (null == secondTrain || null == firstTrain)
            {
                return;
            }

            String totalTime = "", stopDesc = "", warning = "";

            // 计算总的耗时
            if (!TextUtils.isEmpty(firstTrain.getDeparture_at()) && !TextUtils.isEmpty(secondTrain.getArrival_date()) && !TextUtils.isEmpty(secondTrain.getArrival_time()))
            {
                Date firstLeaveTime = DateUtil.StrToDate(firstTrain.getDeparture_at(), "yyyy-MM-dd HH:mm");
                Date lastReachTime = DateUtil.StrToDate(secondTrain.getArrival_date() + " " + secondTrain.getArrival_time(), "yyyy-MM-dd HH:mm");

                if (firstLeaveTime != null && lastReachTime != null)
                {
                    // Integer division splits the span: 5h30m is 19,800,000 ms, so hour = 5 and
                    // minute = 1,800,000 / 60000 = 30, giving 5小时30分钟. A negative span such as -90
                    // minutes gives hour -1 and minute -30.
                    long hour = (lastReachTime.getTime() - firstLeaveTime.getTime()) / (60 * 60 * 1000);
                    long minute = (lastReachTime.getTime() - firstLeaveTime.getTime() - (hour * 60 * 60 * 1000)) / (60 * 1000);

                    // Division truncates toward zero, so -30 minutes gives hour 0 and minute -30;
                    // checking minute too catches spans under an hour.
                    if (hour < 0 || minute < 0)
                    {
                        totalTime = "<font color='#FC6E51'>中转方案无效</font>";
                    }
                    else
                    {
                        if (hour == 0)
                        {
                            totalTime = minute + "分钟";
                        }
                        else
                        {
                            totalTime = hour + "小时" + minute + "分钟";
                        }
                    }
                }
            }

            // 计算中转的地点等待耗时
            if (!TextUtils.isEmpty(secondTrain.getDeparture_at()) && !TextUtils.isEmpty(firstTrain.getArrival_date()) && !TextUtils.isEmpty(firstTrain.getArrival_time()))
            {
                // The wait runs from the first leg's arrival date and time to the second leg's
                // departure_at, split into hours and minutes as above.
                Date firstReaveTime = DateUtil.StrToDate(firstTrain.getArrival_date() + " " + firstTrain.getArrival_time(), "yyyy-MM-dd HH:mm");
                Date secondLeaveTime = DateUtil.StrToDate(secondTrain.getDeparture_at(), "yyyy-MM-dd HH:mm");
                if (firstReaveTime != null && secondLeaveTime != null)
                {
                    long hour = (secondLeaveTime.getTime() - firstReaveTime.getTime()) / (60 * 60 * 1000);
                    long minute = (secondLeaveTime.getTime() - firstReaveTime.getTime() - hour * 60 * 60 * 1000) / (60 * 1000);

                    // A negative wait leaves stopDesc empty; the check below marks the plan
                    // invalid.
                    if (hour < 0 || minute < 0)
                    {

                    }
                    else
                    {
                        if (hour == 0)
                        {
                            stopDesc = "停留" + minute + "分钟";
                        }
                        else
                        {
                            stopDesc = "停留" + hour + "小时" + minute + "分钟";
                        }
                    }

                    // 中转时间少于30分钟时 提示 乘客换乘时间过短

                    if ((hour * 60 + minute < 30) && hour * 60 + minute >= 0)
                    {
                        warning = "(换乘时间过短)";
                    }
                    else if (hour * 60 + minute < 0)
                    {
                        totalTime = "<font color='#FC6E51'>中转方案无效</font>";
                        warning = "(中转方案无效)";
                    }
                }
            }

            setHtmlText(R.id.transfer_cost_time, totalTime);
            setHtmlText(R.id.transfer_item_stop_city_name, firstQuery.getTo().getName());
            setHtmlText(R.id.transfer_item_stop_time, stopDesc);

            TextView sameStationView = (TextView) findViewById(R.id.transfer_same_station);

            // A warning takes priority; only without one does a differing arrival and departure
            // station show the different-station label.
            if (!TextUtils.isEmpty(warning))
                sameStationView.setText(warning);
            else if (!firstTrain.getTo().equals(secondTrain.getFrom()))
            {
                sameStationView.setText("(异站换乘)");
            }
            else
                sameStationView.setText("");
        }
    }

    /**
     * Every value goes through Html.fromHtml, so the font tags in the invalid label render
     * colored.
     */
    private TextView setHtmlText(int id, CharSequence html)
    {
        TextView tv = (TextView) findViewById(id);
        tv.setText(Html.fromHtml(html.toString()));
        return tv;
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        if (vId == R.id.rlay_transfer_one)
        {
            if (firstTrain == null || this.firstQuery == null)
            {
                return;
            }

            // Stations are resolved from the train's station names through the local station
            // database.
            Station station1 = TrainDBUtil.getInstance().getTrainStation(firstTrain.getFrom_name());
            Station station2 = TrainDBUtil.getInstance().getTrainStation(firstTrain.getTo_name());

            firstQuery.setTrainNo(firstTrain.getCode());
            firstQuery.setFrom(station1);
            firstQuery.setTo(station2);

            JSONObject jsonObject2 = new JSONObject();

            // Done only when a second leg exists, so the booking flow for the first leg can find
            // its continuation.
            if (secondTrain != null && secondQuery != null)
            {
            try
            {
                Station station3 = TrainDBUtil.getInstance().getTrainStation(secondTrain.getFrom_name());
                Station station4 = TrainDBUtil.getInstance().getTrainStation(secondTrain.getTo_name());

                secondQuery.setTrainNo(secondTrain.getCode());
                secondQuery.setFrom(station3);
                secondQuery.setTo(station4);

                jsonObject2.put("tq", JsonUtil.toJsonObject(secondQuery));
                jsonObject2.put("train", secondTrain.getData());

                // Key format is code_departureAt_fromName_toName of the first train; the value
                // holds the second query under tq and its train data under train.
                ZTConstant.TRAIN_TRANSFER_MAP.put(firstTrain.getCode() + "_" + firstTrain.getDeparture_at() + "_" + firstTrain.getFrom_name() + "_" + firstTrain.getTo_name(), jsonObject2);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            }

            // Opens booking for the first leg with its updated query, then dismisses the dialog.
            TrainNavigator.openTrainBook((Activity) context, firstTrain, firstQuery);
            this.dismiss();
        }
        else if (vId == R.id.rlay_transfer_two)
        {
            // The second leg opens booking alone; nothing is stored in the transfer map for it.
            if (secondTrain == null || this.secondQuery == null)
            {
                return;
            }

            Station station3 = TrainDBUtil.getInstance().getTrainStation(secondTrain.getFrom_name());
            Station station4 = TrainDBUtil.getInstance().getTrainStation(secondTrain.getTo_name());

            secondQuery.setTrainNo(secondTrain.getCode());
            secondQuery.setFrom(station3);
            secondQuery.setTo(station4);

            TrainNavigator.openTrainBook((Activity) context, secondTrain, secondQuery);
            this.dismiss();
        }
    }
}
