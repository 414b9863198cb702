package com.zt.base.fix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Repair of a broken install at launch. No repair is known to this build, so none is needed; the
 * fix page is the system page of the app's details, where its data can be cleared.
 */
public class AppFixManager {
    public static final AppFixManager INSTANCE = new AppFixManager();

    private AppFixManager() {
    }

    public boolean checkNeedFix() {
        return false;
    }

    public void goAppFixPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
