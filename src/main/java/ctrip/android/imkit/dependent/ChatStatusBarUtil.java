/*
 * Sets up transparent or coloured status bars and pushes top views below the status bar. Each
 * resume variant returns false early for a null activity or required view, for an activity whose
 * class name fails the contains check, or when isTransparentStatusBarSupported is false. Otherwise
 * it makes the window transparent and sets the icon mode with CtripStatusBarUtil. Variants that
 * take views also grow them by statusBarHeight. statusBarHeight is read once, in a static
 * initializer, and shared by every call.
 */
package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IM5497BugUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import hotfix.runtime.patch.PatchDispatcher;

public class ChatStatusBarUtil {

    /**
     * Pixel height filled once when the class loads, so an application context must exist by then.
     * It is public and writable, so any later write changes the padding every method applies.
     */
    public static int statusBarHeight;

    static {
        statusBarHeight = DensityUtils.getStatusBarHeight(BaseContextUtil.getApplicationContext());
    }

    public static boolean setStatusBarLightMode(Activity activity, boolean darkFont) {
        // an installed patch, if any, takes over the call
        if (PatchDispatcher.lookup("", 4) != null) {
            // darkFont is sent to the patch handler as a Byte, 1 for true and 0 for false.
            return ((Boolean) PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{activity, new Byte(darkFont ? (byte) 1 : (byte) 0)}, null)).booleanValue();
        }
        if (activity == null) return false;
        String cls = activity.getClass().getName();
        if (!cls.contains("")) {
            return false;
        }
        if (!isTransparentStatusBarSupported()) {
            return false;
        }
        // Only the icon mode changes here; unlike resumeStatusBar, the window is not made
        // transparent.
        CtripStatusBarUtil.setStatusBarLightMode(activity, darkFont);
        return true;
    }

    /**
     * 透明状态栏
     */
    public static boolean resumeStatusBar(Activity activity, boolean darkFont) {
        if (PatchDispatcher.lookup("", 6) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{activity, new Byte(darkFont ? (byte) 1 : (byte) 0)}, null)).booleanValue();
        }
        if (activity == null) return false;
        String cls = activity.getClass().getName();
        if (!cls.contains("")) {
            return false;
        }
        if (!isTransparentStatusBarSupported()) {
            return false;
        }
        CtripStatusBarUtil.setTransparentForWindow(activity);
        CtripStatusBarUtil.setStatusBarLightMode(activity, darkFont);
        return true;
    }

    /**
     * 透明状态栏
     */
    public static boolean resumeStatusBar(Activity activity, boolean darkFont, View topView) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{activity, new Byte(darkFont ? (byte) 1 : (byte) 0), topView}, null)).booleanValue();
        }
        if (activity == null || topView == null) return false;
        String cls = activity.getClass().getName();
        if (!cls.contains("")) {
            return false;
        }
        if (!isTransparentStatusBarSupported()) {
            return false;
        }
        CtripStatusBarUtil.setTransparentForWindow(activity);
        // This variant also calls IM5497BugUtil.assistActivity, which the four-argument variant
        // does not.
        IM5497BugUtil.assistActivity(activity);
        CtripStatusBarUtil.setStatusBarLightMode(activity, darkFont);
        // A positive top padding is taken to mean the view was already adjusted, so padding and
        // height are not added twice. The window changes above have still been made, yet the
        // method returns false.
        if (topView.getPaddingTop() > 0) return false;
        // With statusBarHeight 72 and a 144 px toolbar with zero top padding, the padding becomes
        // 72 and the height 216, so the content keeps its 144 px below the status bar.
        topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // The layout height must be a fixed pixel value, because the status bar height is added to
        // it.
        layoutParams.height += statusBarHeight;
        topView.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean resumeStatusBarWithExtraView(Activity activity, boolean darkFont, View extraBarView) {
        if (PatchDispatcher.lookup("", 5) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{activity, new Byte(darkFont ? (byte) 1 : (byte) 0), extraBarView}, null)).booleanValue();
        }
        if (activity == null || extraBarView == null) return false;
        String cls = activity.getClass().getName();
        if (!cls.contains("")) {
            return false;
        }
        if (!isTransparentStatusBarSupported()) {
            return false;
        }
        CtripStatusBarUtil.setTransparentForWindow(activity);
        IM5497BugUtil.assistActivity(activity);
        CtripStatusBarUtil.setStatusBarLightMode(activity, darkFont);
        ViewGroup.LayoutParams params = extraBarView.getLayoutParams();
        // Unlike topView, the extra view is set to exactly the status bar height rather than
        // grown, and is made visible as a spacer.
        params.height = statusBarHeight;
        extraBarView.setLayoutParams(params);
        extraBarView.setVisibility(View.VISIBLE);
        return true;
    }

    public static boolean resumeStatusBar(Activity activity, boolean darkFont, View topView, View extraBarView) {
        if (PatchDispatcher.lookup("", 3) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{activity, new Byte(darkFont ? (byte) 1 : (byte) 0), topView, extraBarView}, null)).booleanValue();
        }
        if (activity == null || topView == null) return false;
        String cls = activity.getClass().getName();
        if (!cls.contains("")) {
            return false;
        }
        if (!isTransparentStatusBarSupported()) {
            return false;
        }
        CtripStatusBarUtil.setTransparentForWindow(activity);
        CtripStatusBarUtil.setStatusBarLightMode(activity, darkFont);
        if (topView.getPaddingTop() > 0) return false;
        topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height += statusBarHeight;
        topView.setLayoutParams(layoutParams);
        // extraBarView is optional here, whereas topView is required by the null check above.
        if (extraBarView != null) {
            ViewGroup.LayoutParams params = extraBarView.getLayoutParams();
            params.height = statusBarHeight;
            extraBarView.setLayoutParams(params);
            extraBarView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public static boolean resumeStatusBarColor(Activity activity, int color, boolean darkFont) {
        if (PatchDispatcher.lookup("", 7) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 7).dispatch(7, new Object[]{activity, new Integer(color), new Byte(darkFont ? (byte) 1 : (byte) 0)}, null)).booleanValue();
        }
        // This method has no null or class-name check, unlike the resume methods. On Lollipop and
        // later, a null activity throws inside the try and yields false.
        if (!isTransparentStatusBarSupported()) {
            return false;
        }
        try {
            // setStatusBarColor exists from Lollipop on; on older releases nothing changes and
            // false is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the colour
                // given to setStatusBarColor.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                CtripStatusBarUtil.setStatusBarLightMode(activity, darkFont);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Every method above calls this check, so a handler for slot 1 changes the outcome of all of
     * them unless they are handled themselves.
     */
    public static boolean isTransparentStatusBarSupported() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], null)).booleanValue();
        }
        return CtripStatusBarUtil.isTransparentStatusBarSupported();
    }
}
