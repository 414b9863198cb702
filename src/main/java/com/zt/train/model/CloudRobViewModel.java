/*
 * Adapts a CloudRobModel to MonitorRobAdapter.MonitorRobItem, so cloud grab orders can be shown in
 * the same list rows as monitors. Most getters read straight from the model. The button text and
 * background, and the speed-up and parade visibility, come from payFlag, orderStatus and
 * buttonStyle. The sec-kill texts and the query count are always empty strings, and the Context is
 * used only to resolve the log color.
 */
package com.zt.train.model;

import android.content.Context;
import android.graphics.Color;

import com.zt.base.model.CloudRobModel;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.adapter.MonitorRobAdapter;

public class CloudRobViewModel implements MonitorRobAdapter.MonitorRobItem {

    private Context mContext;
    private CloudRobModel mCloudRobModel;

    public CloudRobViewModel(Context context, CloudRobModel cloudRobModel) {
        this.mContext = context;
        this.mCloudRobModel = cloudRobModel;
    }

    @Override
    public String getFrom() {
        return mCloudRobModel.getFromStationName();
    }

    @Override
    public String getTo() {
        return mCloudRobModel.getToStationName();
    }

    @Override
    public String getDeparture() {
        // The raw depart date is passed through DateUtil.getChangeCalendarEx before display.
        return DateUtil.getChangeCalendarEx(mCloudRobModel.getDepartDate());
    }

    /**
     * 订单描述
     */
    @Override
    public String getLog() {
        return mCloudRobModel.getOrderDesc();
    }

    /**
     * 按钮文字：需支付时显示支付，否则显示查看
     */
    @Override
    public String getSubmitStr() {
        // A payFlag of exactly 1 gives the pay label; every other value gives the view label.
        if (mCloudRobModel.getPayFlag() == 1) {
            return "支付";
        }
        return "查看";
    }

    @Override
    public String getQueryTimes() {
        return "";
    }


    @Override
    public String getSpeedUpDesc() {
        // Because the description is blanked unless showSpeedUp is true, buttonStyle decides
        // whether speedUpDesc appears here or in getParadeDesc.
        return showSpeedUp() ? mCloudRobModel.getSpeedUpDesc() : "";
    }

    @Override
    public String getSpeedUpStr() {
        return showSpeedUp() ? "立即加速" : "";
    }

    /**
     * 按钮样式为 1 时显示加速按钮
     */
    @Override
    public boolean showSpeedUp() {
        // buttonStyle 1 selects speed-up and 0 selects parade (see showParade); any other value
        // shows neither.
        return mCloudRobModel.getButtonStyle() == 1;
    }


    @Override
    public String getSecKillDesc() {
        return "";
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
        String orderStatus = mCloudRobModel.getOrderStatus();
        // A status of "P", or any order with payFlag 1, gets btn_monitoring. "S" and every other
        // status, including null, get btn_monitro_add.
        if ("P".equals(orderStatus) || mCloudRobModel.getPayFlag() == 1) {
            res = R.drawable.btn_monitoring;
        } else if ("S".equals(orderStatus)) {
            res = R.drawable.btn_monitro_add;
        } else {
            res = R.drawable.btn_monitro_add;
        }
        return res;
    }

    /**
     * 所有按钮显示白色字体
     */
    @Override
    public int getSubmitTextColor() {
        return Color.WHITE;
    }

    /**
     * 订单描述灰色字体
     */
    @Override
    public int getLogTextColor() {
        return mContext.getResources().getColor(R.color.gray_9);
    }


    @Override
    public int getQueryTimeColor() {
        return Color.WHITE;
    }

    @Override
    public boolean getSubmitProgressVisible() {
        // The progress indicator on the button follows the model's running state.
        return mCloudRobModel.isRunning();
    }

    @Override
    public CloudRobModel getPrimitiveObj() {
        return mCloudRobModel;
    }

    @Override
    public boolean showParade() {
        return mCloudRobModel.getButtonStyle() == 0;
    }

    @Override
    public String getParadeDesc() {
        // This reuses speedUpDesc, so with buttonStyle 0 the same text appears in the parade slot
        // instead of the speed-up slot.
        return showParade() ? mCloudRobModel.getSpeedUpDesc() : "";
    }

    @Override
    public String getCreateTime() {
        return mCloudRobModel.getCreateTime();
    }

}
