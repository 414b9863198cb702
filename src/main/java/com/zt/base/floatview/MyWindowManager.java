/*
 * Each window is kept in one static field, so at most one of each exists, and each create call
 * returns early if its window is already up. Creation builds overlay layout parameters anchored at
 * the top left, places the view by screen size and adds it through the application's
 * WindowManager. Removal detaches the view and clears the field, and the is-showing checks read
 * only those fields.
 */
package com.zt.base.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.zt.base.utils.AppUtil;

/**
 * Adds and removes the debug float windows: the small draggable window (FloatWindowSmallView) and, while it is
 * dragged, the delete target at the bottom of the screen (FloatWindowDeleteView).
 */
public class MyWindowManager {

    private static FloatWindowSmallView smallWindow;
    private static FloatWindowDeleteView deleteWindow;

    public static void createSmallWindow(Context context) {
        if (smallWindow != null) return;
        WindowManager windowManager = getWindowManager(context);
        smallWindow = new FloatWindowSmallView(context);
        WindowManager.LayoutParams params = overlayParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = FloatWindowSmallView.viewWidth;
        params.height = FloatWindowSmallView.viewHeight;
        // Starts at the right edge, half-way down. On a 1080x1920 screen with a 150-pixel-wide
        // view, x = 930 and y = 960.
        params.x = AppUtil.getWindowWidth(context) - FloatWindowSmallView.viewWidth;
        params.y = AppUtil.getWindowHeigh(context) / 2;
        smallWindow.setParams(params);
        windowManager.addView(smallWindow, params);
    }

    public static void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            getWindowManager(context).removeView(smallWindow);
            smallWindow = null;
        }
    }

    public static void createDeleteWindow(Context context) {
        if (deleteWindow != null) return;
        deleteWindow = new FloatWindowDeleteView(context);
        WindowManager.LayoutParams params = overlayParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The FloatWindowDeleteView constructor has just set these static sizes from 160x64 dp, so
        // they must be read after it runs.
        params.width = FloatWindowDeleteView.viewWidth;
        params.height = FloatWindowDeleteView.viewHeight;
        // Centred across the width and flush with the bottom. On a 1080x1920 screen with a 440x176
        // view, x = 320 and y = 1744.
        params.x = (AppUtil.getWindowWidth(context) - FloatWindowDeleteView.viewWidth) / 2;
        params.y = AppUtil.getWindowHeigh(context) - FloatWindowDeleteView.viewHeight;
        getWindowManager(context).addView(deleteWindow, params);
    }

    public static void removeDeleteWindow(Context context) {
        if (deleteWindow != null) {
            getWindowManager(context).removeView(deleteWindow);
            deleteWindow = null;
        }
    }

    public static boolean isDeleteWindowShowing() {
        return deleteWindow != null;
    }

    public static boolean isSmallWindowShowing() {
        return smallWindow != null;
    }

    /**
     * Does nothing while the delete target is not shown.
     */
    public static void setDeleteTextColor(int color) {
        if (deleteWindow != null) deleteWindow.setTextColor(color);
    }

    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Touches outside the window pass to the windows beneath, and the overlay never takes key
        // focus, so the screen below keeps its input.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return params;
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
