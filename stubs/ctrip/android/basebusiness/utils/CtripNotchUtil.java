// Stand-in for Ctrip's notch-screen helper: reads the window's display cutout (API 28+) once the decor view is
// attached and reports its safe top inset; below API 28 or without a cutout it reports that there is no notch.
package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class CtripNotchUtil {

    public interface NotchScreenCheckListener {
        void onNotchScreenCheckResult(NotchScreenCheckResult result);

        void onNotchScreenNotExist();

        void onNotchScreenCheckException(NotchScreenCheckException exception);
    }

    public static class NotchScreenCheckResult {
        private final int safeInsetTop;

        public NotchScreenCheckResult(int safeInsetTop) {
            this.safeInsetTop = safeInsetTop;
        }

        public int getSafeInsetTop() {
            return safeInsetTop;
        }
    }

    public static class NotchScreenCheckException extends Exception {
        public NotchScreenCheckException(String message) {
            super(message);
        }
    }

    public static void checkNotchScreen(final Activity activity, final NotchScreenCheckListener listener) {
        if (listener == null) {
            return;
        }
        if (activity == null || Build.VERSION.SDK_INT < 28) {
            listener.onNotchScreenNotExist();
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    WindowInsets insets = decor.getRootWindowInsets();
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout == null) {
                        listener.onNotchScreenNotExist();
                    } else {
                        listener.onNotchScreenCheckResult(new NotchScreenCheckResult(cutout.getSafeInsetTop()));
                    }
                } catch (Exception e) {
                    listener.onNotchScreenCheckException(new NotchScreenCheckException(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
