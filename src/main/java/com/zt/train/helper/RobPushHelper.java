package com.zt.train.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.zt.base.push.RobPushReceiveModel;
import com.zt.train.R;
import com.zt.base.model.CloudRobModel;

/**
 * Tells the user that a cloud rob order got its ticket. A hint that arrives while the activity has
 * no window focus is kept and shown by showPendingHint.
 */
public class RobPushHelper {
    private final Activity activity;
    private RobPushReceiveModel pendingModel;

    public RobPushHelper(Activity activity) {
        this.activity = activity;
    }

    public void showRobSuccess(RobPushReceiveModel pushModel, CloudRobModel rob) {
        pendingModel = pushModel;
        if (activity.hasWindowFocus()) {
            showPendingHint();
        }
    }

    public void showPendingHint() {
        if (pendingModel == null || activity.isFinishing()) {
            return;
        }
        RobPushReceiveModel model = pendingModel;
        pendingModel = null;
        String message = model.getFromStation() + " - " + model.getToStation() + "  " + model.getTrainNum()
                + "\n" + model.getFrameDateTime() + "\n" + model.getPassengers();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rob_success_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
