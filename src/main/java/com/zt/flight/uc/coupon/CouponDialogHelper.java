package com.zt.flight.uc.coupon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zt.base.AppManager;
import com.zt.base.model.flight.FlightCouponDialogInfo;

/**
 * Shows the coupon popup that a flight list reply asks for, over the screen on top: its title and text, a button to
 * receive the coupon and one to close. The listener and CouponManager (whose state the lists read) hear each step.
 */
public class CouponDialogHelper {

    public static void showCouponDialog(FlightCouponDialogInfo info, final CouponManager.CouponActionListener listener) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (info == null || activity == null || activity.isFinishing()) {
            return;
        }
        final int action = info.getButtonAction();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getContent())
                .setPositiveButton(info.getButtonText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CouponManager.getInstance().notifyGetCoupon(action);
                        if (listener != null) listener.onReceiveClick(action);
                    }
                })
                .setNegativeButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCloseClick(action);
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CouponManager.getInstance().notifyClose(action);
                if (listener != null) listener.onDialogDismissed(action);
            }
        });
        dialog.show();
        CouponManager.getInstance().notifyShow(action);
        if (listener != null) listener.onDialogShown(action);
    }
}
