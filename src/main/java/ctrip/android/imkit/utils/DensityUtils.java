/*
 * Converts between dp and pixels using the display density of a given context, or of the
 * application context when none is given. It also reads the default display's full width and
 * height, its content height and the status bar height. Each method first hands its call to a
 * handler registered with PatchDispatcher under its index, if there is one.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import hotfix.patch.dispatch.PatchDispatcher;

public class DensityUtils {
    /**
     * Rounds to the nearest pixel by adding 0.5 before the truncating cast. For example, 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, int dpVal) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return ((Integer) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{context, new Integer(dpVal)}, null)).intValue();
        } else if (dpVal == 0) {
            return 0;
        } else {
            if (context == null) {
                context = BaseContextUtil.getApplicationContext();
            }
            return (int) ((((float) dpVal) * context.getResources().getDisplayMetrics().density) + 0.5f);
        }
    }

    /**
     * Same rounding as the int overload, done in double precision, so fractional dp values such as
     * 0.5 are accepted.
     */
    public static int dp2px(Context context, double dpVal) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return ((Integer) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{context, new Double(dpVal)}, null)).intValue();
        } else if (dpVal == 0.0d) {
            return 0;
        } else {
            if (context == null) {
                context = BaseContextUtil.getApplicationContext();
            }
            return (int) ((((double) context.getResources().getDisplayMetrics().density) * dpVal) + 0.5d);
        }
    }

    /**
     * Divides by the density and rounds the same way. For example, 28 px at density 2.75 gives
     * 10.18 + 0.5, which becomes 10.
     */
    public static int px2dp(Context context, int pxVal) {
        if (PatchDispatcher.lookup("", 3) != null) {
            return ((Integer) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{context, new Integer(pxVal)}, null)).intValue();
        } else if (pxVal == 0) {
            return 0;
        } else {
            if (context == null) {
                context = BaseContextUtil.getApplicationContext();
            }
            return (int) ((((float) pxVal) / context.getResources().getDisplayMetrics().density) + 0.5f);
        }
    }

    public static int getScreenWidth() {
        if (PatchDispatcher.lookup("", 4) != null) {
            return ((Integer) PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], null)).intValue();
        }
        Display display = ((WindowManager) BaseContextUtil.getApplicationContext().getSystemService("")).getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize reports the whole display, including system decoration areas. The older
        // getWidth is used only when no positive width comes back.
        display.getRealSize(outPoint);
        if (outPoint.x > 0) {
            return outPoint.x;
        }
        return display.getWidth();
    }

    public static int getScreenHeight() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return ((Integer) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], null)).intValue();
        }
        Display display = ((WindowManager) BaseContextUtil.getApplicationContext().getSystemService("")).getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        if (outPoint.y > 0) {
            return outPoint.y;
        }
        return display.getHeight();
    }

    public static int getScreenContentHeight() {
        if (PatchDispatcher.lookup("", 6) != null) {
            return ((Integer) PatchDispatcher.lookup("", 6).dispatch(6, new Object[0], null)).intValue();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) BaseContextUtil.getApplicationContext().getSystemService("")).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Reads a resource id from a field by reflection and resolves it to a pixel size. Any failure
     * along the way, including a null context, is caught and logged, and the result is 0.
     */
    public static int getStatusBarHeight(Context context) {
        if (PatchDispatcher.lookup("", 7) != null) {
            return ((Integer) PatchDispatcher.lookup("", 7).dispatch(7, new Object[]{context}, null)).intValue();
        }
        int statusHeight = 0;
        try {
            // resource id read by reflection, then resolved to a pixel size
            Class<?> c = Class.forName("");
            Object instance = c.newInstance();
            int x = Integer.parseInt(c.getField("").get(instance).toString());
            statusHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
