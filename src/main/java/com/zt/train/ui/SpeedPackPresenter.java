/*
 * Shows a speed-pack popup for a ticket monitor, lets the user pick a package count and reports
 * the result or starts an invite share. Config supplies the speed-up model, the CloudMonitor
 * package data and the template for remaining packs. setMonitor must be called before show(),
 * which fills stations, the package widget and share text on the shared SpeedUpShareHelper view.
 * The view calls back onSubmitSpeedUp or onInviteShare, and these report to SpeedPackListener.
 */
package com.zt.train.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.JsonTools;
import com.zt.train.R;
import com.zt.train.model.MonitorSpeedUpModel;
import com.zt.base.utils.UmengShareUtil;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.CloudMonitor;
import com.zt.train6.model.Monitor;

public class SpeedPackPresenter implements SpeedUpShareHelper.SpeedUpListener {

    public final MonitorSpeedUpModel speedUpModel = JsonTools.getBean(ZTConfig.getString("monitorSpeedUp"), MonitorSpeedUpModel.class);
    private SpeedPackListener listener;
    /**
     * A per-presenter package definition parsed from config. It may be null, in which case the
     * package widget is hidden and a unit price of 0 is reported.
     */
    private final CloudMonitor cloudMonitor = JsonTools.getBean(ZTConfig.getString("cloudMonitor"), CloudMonitor.class);
    private Monitor monitor;
    private SpeedUpShareHelper view;
    /**
     * The remaining-pack count shown by bindLeftNum; it stays 0 unless setSpeedPacks is called.
     */
    private int speedPacks = 0;
    private String leftSpeedTemplate = ZTConfig.getString("left_monitor_speed_pack_template");
    private Context context;
    private final String multipleSign;

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public void setSpeedPacks(int speedPacks) {
        this.speedPacks = speedPacks;
    }

    public void setListener(SpeedPackListener listener) {
        this.listener = listener;
    }

    public SpeedPackListener getListener() {
        return listener;
    }

    public SpeedPackPresenter(Context context, SpeedUpShareHelper view) {
        super();
        this.context = context;
        multipleSign = context.getResources().getString(R.string.multiple_sign);
        this.view = view;
    }

    public void show() {
        view.ensureView();
        view.setSpeedUpListener(this);
        view.setSpeedUpModel(speedUpModel);
        view.updateWarnText();
        view.updateShareVisibility();
        bindStations();
        bindPackageNum();
        bindShare();
        view.popupView.show();
    }

    private void bindStations() {
        // A missing trip or station shows an empty name instead of throwing.
        String fromStation = monitor.getTq() == null || monitor.getTq().getFrom() == null ? "" : monitor.getTq().getFrom().getName();
        AppViewUtil.setText(view.popupView, R.id.txtSpeedUpFrom, fromStation);
        String toStation = monitor.getTq() == null || monitor.getTq().getTo() == null ? "" : monitor.getTq().getTo().getName();
        AppViewUtil.setText(view.popupView, R.id.txtSpeedUpTo, toStation);
    }

    private void bindPackageNum() {
        int passengers = monitor.getPassengers() == null ? 0 : monitor.getPassengers().size();
        // The widget is shown only when there is at least one passenger and the view's model,
        // which show() has just set to speedUpModel, allows package numbers.
        boolean monitorEnebled = passengers > 0 && (view.speedUpModel != null && view.speedUpModel.isShowPackageNum());
        if (cloudMonitor == null || !monitorEnebled) {
            view.speedUpView.setVisibility(View.GONE);
            return;
        }
        // For 2 passengers this builds "%s元", the multiple sign and "2人"; the %s is left for the
        // view to fill with the price.
        String priceFormat = "%s元" + multipleSign + passengers + "人";
        view.speedUpView.setVisibility(View.VISIBLE);
        view.speedUpView.setCloudMonitor(cloudMonitor);
        // Both checked and unchecked text are overwritten on the config object before refreshViews
        // reads them.
        cloudMonitor.setCheckedContent("云监控，抢到票再付钱");
        cloudMonitor.setUncheckedContent("云监控，抢到票再付钱");
        view.speedUpView.setCurrPackageNum(monitor.getSpeedPacks());
        view.speedUpView.setPriceFormat(priceFormat);

        bindLeftNum();
        view.speedUpView.refreshViews();
        view.speedUpView.checkLayout.setEnabled(false);
    }

    /**
     * Public so a caller can call setSpeedPacks and then refresh only the remaining-count label.
     * The template is filled by String.format and rendered as HTML.
     */
    public void bindLeftNum() {
        String numStr = String.format(leftSpeedTemplate, speedPacks);
        AppViewUtil.setText(view.speedUpView, R.id.monitor_up_left_num, Html.fromHtml(numStr));
    }

    private void bindShare() {
        // An empty description clears the share text, so text from an earlier monitor does not
        // linger.
        if (TextUtils.isEmpty(monitor.getMonitorDesc())) {
            AppViewUtil.setText(view.popupView, R.id.txtShare, "");
            return;
        }
        AppViewUtil.setText(view.popupView, R.id.txtShare, Html.fromHtml(monitor.getMonitorDesc()));
    }

    private void submitMonitor() {
        view.popupView.hiden(false);
        UmengShareUtil.addUmentEventWatch(context, "QPOW_qqzhantie", "queren");
        if (getListener() != null) {
            // The unit price falls back to 0 when there is no cloud package; the count is whatever
            // the user left in the widget.
            getListener().onMonitorSubmitted(monitor, cloudMonitor == null ? 0 : cloudMonitor.getPackagePrice(), view.speedUpView.getCurrPackageNum());
        }
    }

    public interface SpeedPackListener {
        void onMonitorSubmitted(Monitor monitor, double unitPrice, int speedPackCount);
        void onMonitorSelected(Monitor monitor);
    }

    @Override
    public void onSubmitSpeedUp() {
        submitMonitor();
    }

    @Override
    public void onInviteShare() {
        view.popupView.hiden(false);
        // The code request runs only when a destination station exists; the popup is hidden and
        // the event is logged either way.
        if (monitor.getTq() != null && monitor.getTq().getTo() != null) {
            final String toStationName = monitor.getTq().getTo().getName();
            JsTrainApi.getInstance().verifyCode(ZTConfig.clientType.name(), monitor.getMonitorId(), toStationName, new ZTCallbackBase<String>() {
                @Override
                public void onSuccess(String s) {
                    handleResult(s);
                }

                // Shares the invite with the returned code, then tells the listener which monitor
                // was shared. This runs only from onSuccess.
                public void handleResult(String code){
                    view.shareInvite(code, monitor.getMonitorId(), toStationName);
                    if (getListener() != null){
                        getListener().onMonitorSelected(monitor);
                    }
                }
            });
        }
        com.zt.base.utils.UmengShareUtil.addUmentEventWatch(context, "QPOW_qqzhantie", "");
    }
}
