/*
 * Adapts a Monitor to MonitorRobAdapter.MonitorRobItem, the same row interface CloudRobViewModel
 * implements, so monitors and cloud grab orders can share one list. Station names are read
 * defensively from the monitor's query, and the departure line joins every depart date. The button
 * background, button text color, log color and count color are all chosen by switching on
 * getStatus(), with statuses grouped as 2/3/5, 4/6/9 and everything else.
 */
package com.zt.train.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.adapter.MonitorRobAdapter;
import com.zt.train6.model.Monitor;

import java.util.List;

public class MonitorViewModel implements MonitorRobAdapter.MonitorRobItem {

    private Context mContext;
    private Monitor mMonitor;

    public MonitorViewModel(Context context, Monitor monitor) {
        this.mContext = context;
        this.mMonitor = monitor;
    }

    @Override
    public String getFrom() {
        // An empty string is returned when either the query or the station is missing, so the row
        // never dereferences null at this level.
        return (mMonitor.getTq() != null && mMonitor.getTq().getFrom() != null) ? mMonitor.getTq().getFrom().getName() : "";
    }

    @Override
    public String getTo() {
        return (mMonitor.getTq() != null && mMonitor.getTq().getTo() != null) ? mMonitor.getTq().getTo().getName() : "";
    }

    @Override
    public String getDeparture() {
        return getQueryDate() + "出发";
    }

    private String getQueryDate() {
        // Each formatted date is prefixed with "、", and the first character is then deleted. For
        // two dates A and B the builder holds "、A、B" and becomes "A、B". A null or empty list gives
        // "", so getDeparture shows only "出发".
        List<String> departDates = mMonitor.getDepartDates();
        StringBuilder sb = new StringBuilder();
        if (departDates != null) {
            for (String date : departDates) {
                sb.append("、").append(DateUtil.formatDate(date, "yyyy-MM-dd", "MM月dd日"));
            }
        }
        if (sb.length() > 1) {
            sb.delete(0, 1);
        }
        return sb.toString();
    }

    @Override
    public String getLog() {
        return mMonitor.getMonitorLog();
    }

    @Override
    public String getSubmitStr() {
        // The sec-kill label takes precedence over the status text whenever canSecKill is true.
        return mMonitor.canSecKill() ? "去秒杀" : mMonitor.getStatusString();
    }

    @Override
    public String getQueryTimes() {
        // A monitor second of -1 or below marks a task not yet on sale; otherwise the count is
        // shown, so 12 gives "12次".
        return mMonitor.getMonitorSecond() <= -1 ? "待开售" : mMonitor.getQueryTimes() + "次";
    }


    @Override
    public String getSpeedUpDesc() {
        return mMonitor.getMonitorDesc();
    }

    @Override
    public String getSpeedUpStr() {
        return "立即加速";
    }

    @Override
    public boolean showSpeedUp() {
        // Only the exact string "Y" turns this on; null, "y" and "N" all leave it off.
        return "Y".equals(mMonitor.getSpeedMonitor());
    }

    @Override
    public String getSecKillDesc() {
        return mMonitor.getSeckillDesc();
    }

    @Override
    public String getSecKillStr() {
        return "";
    }

    @Override
    public String getSecKillTime() {
        return "";
    }


    @Override
    public int getSubmitBgResId() {
        int res;
        // The default label is listed first but still applies only when no case matches. Statuses
        // 2, 3 and 5 get btn_monitoring, 4, 6 and 9 get btn_monitro_add, and any other status,
        // such as 0 or 7, gets btn_monitro_start.
        switch (mMonitor.getStatus()) {
            default:
                res = R.drawable.btn_monitro_start;
                break;
            case 2:
            case 3:
            case 5:
                res = R.drawable.btn_monitoring;
                break;
            case 4:
            case 6:
            case 9:
                res = R.drawable.btn_monitro_add;
                break;
        }
        return res;
    }

    @Override
    public int getSubmitTextColor() {
        int res;
        // Orange text is used only for the statuses that fall to the default background, and white
        // is used on the two coloured backgrounds.
        switch (mMonitor.getStatus()) {
            default:
                res = mContext.getResources().getColor(R.color.orange);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
                res = Color.WHITE;
                break;
        }
        return res;
    }

    @Override
    public int getLogTextColor() {
        int res;
        // The log turns green for 4, 6 and 9, the same group that gets btn_monitro_add; all other
        // statuses get gray.
        switch (mMonitor.getStatus()) {
            default:
                res = mContext.getResources().getColor(R.color.gray_9);
                break;
            case 4:
            case 6:
            case 9:
                res = mContext.getResources().getColor(R.color.green);
                break;
        }
        return res;
    }

    @Override
    public int getQueryTimeColor() {
        int res;
        // The count is orange for 2, 3 and 5, green for 4, 6 and 9, and gray otherwise, matching
        // the three background groups.
        switch (mMonitor.getStatus()) {
            default:
                res = mContext.getResources().getColor(R.color.gray_9);
                break;
            case 2:
            case 3:
            case 5:
                res = mContext.getResources().getColor(R.color.orange);
                break;
            case 4:
            case 6:
            case 9:
                res = mContext.getResources().getColor(R.color.green);
                break;
        }
        return res;
    }

    @Override
    public boolean getSubmitProgressVisible() {
        return mMonitor.isRuning();
    }

    @Override
    public Monitor getPrimitiveObj() {
        return mMonitor;
    }

    @Override
    public boolean showParade() {
        // The parade shows only when the monitor enables it and the text is non-empty.
        // getParadeDesc below returns the text unfiltered and relies on this check.
        return mMonitor.isShowoffMonitor() && !TextUtils.isEmpty(mMonitor.getShowoffDesc());
    }

    @Override
    public String getParadeDesc() {
        return mMonitor.getShowoffDesc();
    }

    @Override
    public String getCreateTime() {
        return mMonitor.getCreateTime();
    }
}
