// Stand-in for Ctrip's base UI toast helper (not shipped here): shows a short text as an Android toast on the main
// thread; an empty text shows nothing.
package ctrip.android.basecupui.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

public class ToastUtil {

    public static void show(final String text) {
        if (TextUtils.isEmpty(text) || FoundationContextHolder.getContext() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FoundationContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
