/*
 * Shows toasts for the chat module and wraps a Handler so that errors during message handling are
 * dropped. Each method first asks PatchDispatcher for a handler under its own slot number; if one
 * exists, it hands over the arguments and skips its own body. The public showToast overloads
 * delegate to CommonUtil for the UI-thread work. The private show path keeps one shared Toast in
 * sToast and reuses it.
 */
package ctrip.android.imkit.dependent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.kit.utils.IMTextUtil;

import hotfix.runtime.patch.PatchDispatcher;

import java.lang.reflect.Field;

public class ChatCommonUtil {
    /**
     * Created on the first call to show, then reused with its text and duration replaced each
     * time.
     */
    private static Toast sToast;

    private static void show(String str) {
        // an installed patch, if any, takes over the call
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{str}, null);
            return;
        }
        Context context = BaseContextUtil.getApplicationContext();
        // Without an application context no toast can be built, so the call does nothing.
        if (context == null) {
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        } else {
            sToast.setText(str);
            sToast.setDuration(Toast.LENGTH_LONG);
        }
        hook(sToast);
        sToast.show();
    }

    public static void showCommonErrorToast() {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], null);
        } else {
            // Resolves the network-error string resource through the int overload of showToast.
            showToast(R.string.key_common_network_error_try_later);
        }
    }

    public static void showToast(String str) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{str}, null);
        } else {
            CommonUtil.showToastOnUiThread(str);
        }
    }

    public static void showToast(@StringRes int resid) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{new Integer(resid)}, null);
        } else {
            // The resource id is turned into text with IMTextUtil before the UI-thread helper is
            // called.
            CommonUtil.showToastOnUiThread(IMTextUtil.getString(resid));
        }
    }

    public static void showToast(final String msg, @LayoutRes final int id) {
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{msg, new Integer(id)}, null);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            CommonUtil.showToast(msg, id);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        // Passes the Runnable itself as the receiver, whereas the static methods
                        // pass null.
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    } else {
                        CommonUtil.showToast(msg, id);
                    }
                }
            });
        }
    }

    private static Field sField_TN_Handler;
    private static Field sField_TN;

    private static void hook(Toast toast) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{toast}, null);
        }
    }

    /**
     * Forwards messages to another Handler while guarding dispatch. dispatchMessage runs Handler's
     * normal dispatch, which reaches handleMessage here, which then calls impl. Any Exception on
     * that path is caught and dropped.
     */
    public static class SafelyHandlerWrapper extends Handler {

        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (PatchDispatcher.lookup("", 1) != null) {
                PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{msg}, this);
                return;
            }
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // errors raised while handling the message are swallowed
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchDispatcher.lookup("", 2) != null) {
                PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{msg}, this);
            } else {
                // impl.handleMessage is called directly, so impl's own dispatchMessage is
                // bypassed.
                impl.handleMessage(msg);
            }
        }
    }
}
