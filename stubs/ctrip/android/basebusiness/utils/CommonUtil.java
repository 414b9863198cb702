// Stand-in for Ctrip's base business helpers: toasts shown with the application context.
package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

public class CommonUtil {

    /**
     * Shows a short toast; the custom layout id of the real SDK is not used.
     */
    public static void showToast(String msg, int layoutId) {
        Context context = FoundationContextHolder.getContext();
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String msg) {
        showToast(msg, 0);
    }

    public static void showToastOnUiThread(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(msg, 0);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, 0);
                }
            });
        }
    }
}
