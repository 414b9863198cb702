package com.zt.base.floatview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the debug float window on screen while it runs: starting it shows the small window, stopping it (from
 * the window's settings dialog or by dropping the window on the delete target) removes it.
 */
public class FloatWindowService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!MyWindowManager.isSmallWindowShowing()) {
            MyWindowManager.createSmallWindow(getApplicationContext());
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        MyWindowManager.removeSmallWindow(getApplicationContext());
        MyWindowManager.removeDeleteWindow(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
