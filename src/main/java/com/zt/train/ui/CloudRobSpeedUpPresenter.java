/*
 * Shows a speed-up popup for a cloud grab order and reports the chosen package count back to the
 * caller. The constructor gives the view the speed-up model read from config. bind() must come
 * before show(), because it stores the order models and builds the CloudMonitor that show()
 * renders. show() fills the shared SpeedUpShareHelper view, which then calls onSubmitSpeedUp; that
 * hides the popup and forwards the picked count to the OnConfirmListener.
 */
package com.zt.train.ui;

import android.view.View;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.train.R;
import com.zt.train.model.CloudRescheduleGrabModel;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.MonitorSpeedUpModel;
import com.zt.train6.model.CloudMonitor;

public class CloudRobSpeedUpPresenter implements SpeedUpShareHelper.SpeedUpListener{

    /**
     * Parsed once per presenter from the "cloudRobSpeedUp" config string; show() hands it to the
     * view again in case the view's copy was changed in between.
     */
    public final MonitorSpeedUpModel speedUpModel = JsonTools.getBean(ZTConfig.getString("cloudRobSpeedUp"), MonitorSpeedUpModel.class);
    private CloudMonitor monitor;
    private CloudRobModel robModel;
    private CloudRescheduleGrabModel grabModel;
    private SpeedUpShareHelper view;
    private OnConfirmListener listener;

    public CloudRobSpeedUpPresenter(SpeedUpShareHelper view) {
        this.view = view;
        this.view.setSpeedUpModel(speedUpModel);
    }

    public void bind(CloudRobModel robModel, CloudRescheduleGrabModel grabModel){
        this.robModel = robModel;
        this.grabModel = grabModel;
        this.monitor = buildMonitor(grabModel);
    }

    /**
     * Maps the grab model's append fields onto a fresh CloudMonitor, so the package widget can
     * render this order like a monitor package. The same appendTag fills both the checked and
     * unchecked text. The default, lower and upper numbers become the starting, minimum and
     * maximum package counts.
     */
    public static CloudMonitor buildMonitor(CloudRescheduleGrabModel grabModel){
        CloudMonitor monitor = new CloudMonitor();
        monitor.setPackageTitle(grabModel.getAppendTitle());
        monitor.setPackageName(grabModel.getAppendSubTitle());
        monitor.setPackageNum(grabModel.getDefaultNum());
        monitor.setMinPackageNum(grabModel.getLowerLimitNum());
        monitor.setPackagePrice(grabModel.getAppendPrice());
        monitor.setDescUrl(grabModel.getAppendInfoUrl());
        monitor.setCheckedContent(grabModel.getAppendTag());
        monitor.setUncheckedContent(grabModel.getAppendTag());
        monitor.setDescUrlTitle(grabModel.getAppendInfoTitle());
        monitor.setMaxPackageNum(grabModel.getUpperLimitNum());
        monitor.setCheckedImageUrl("local://icon_netflow");
        monitor.setUncheckedImageUrl("local://icon_netflow_gray");

        return monitor;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    /**
     * Order matters here: ensureView must create the popup and speed-up views before any text is
     * set on them, and the popup is shown only after every field is filled.
     */
    public void show() {
        view.ensureView();
        view.setSpeedUpListener(this);
        view.setSpeedUpModel(speedUpModel);
        view.updateShareVisibility();
        view.updateWarnText();
        bindStations();
        bindMonitor();
        view.popupView.show();
    }

    private void bindMonitor() {
        if (monitor != null) {
            // The price label joins the formatted package price, "元/", and the grab model's
            // booking-type text, so grabModel must be non-null whenever monitor is.
            String priceFormat = PubFun.subZeroAndDot(monitor.getPackagePrice()) + "元/" + grabModel.getBookingTypeFormat();
            view.speedUpView.setCloudMonitor(monitor);
            view.speedUpView.setCurrPackageNum(monitor.getPackageNum());
            view.speedUpView.setPriceFormat(priceFormat);
            view.speedUpView.setVisibility(View.VISIBLE);
            view.speedUpView.refreshViews();
            // The check toggle is disabled, so the user can change the package count but cannot
            // untick the package; the left-count label is also blanked because this flow has no
            // remaining-pack count.
            view.speedUpView.checkLayout.setEnabled(false);
            AppViewUtil.setText(view.speedUpView, R.id.monitor_up_left_num, "");
        } else {
            view.speedUpView.setVisibility(View.GONE);
        }
    }

    private void bindStations() {
        AppViewUtil.setText(view.popupView, R.id.txtSpeedUpFrom, robModel.getFromStationName());
        AppViewUtil.setText(view.popupView, R.id.txtSpeedUpTo, robModel.getToStationName());
    }

    public interface OnConfirmListener {
        void onConfirm(CloudRobModel robModel, CloudRescheduleGrabModel grabModel, int num);
    }

    @Override
    public void onSubmitSpeedUp() {
        // The popup is hidden before the listener runs, so a listener that opens another screen
        // does not stack on top of it.
        view.popupView.hiden(false);
        if (getListener() != null) {
            getListener().onConfirm(robModel, grabModel, view.speedUpView.getCurrPackageNum());
        }
    }

    @Override
    public void onInviteShare() {

    }

}
