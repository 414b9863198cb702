/*
 * Handles the back key for one activity: a press less than two seconds after the last recorded one
 * exits through AppManager, otherwise its time is recorded and a hint shown.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zt.base.AppManager;

/**
 * Back twice within two seconds leaves the app; the first press only shows a hint.
 */
public class DoubleClickExitHelper {
    private static final long EXIT_INTERVAL = 2000;
    private final Activity activity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always shows the hint; presses 1500 ms
        // apart exit.
        if (now - lastBackTime < EXIT_INTERVAL) {
            AppManager.getAppManager().AppExit(activity);
        } else {
            lastBackTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
