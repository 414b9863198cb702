/*
 * Sets an activity window's status bar to a solid colour darkened by an alpha, to a translucent or
 * transparent bar with the content laid out underneath, and switches its icons between light and
 * dark. The colouring and transparency methods first call isTransparentStatusBarSupported, which
 * combines the static unSupportOs flag with the API level. The icon methods check API 23 instead.
 * Pages that draw under the bar use getStatusBarHeight to push a view down or size a spacer so the
 * bar does not cover it.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring, transparency and light/dark icons for API 21 and up. On systems listed as
 * unsupported (initUnSupportStatusBarOs) the bar is left as the theme draws it.
 */
public class StatusBarUtil {
    /**
     * Darkening amount out of 255, used by the shorter setColor and setTranslucentForImageView
     * overloads. With 112 each colour channel is scaled by 143/255.
     */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;
    /**
     * Stays false until initUnSupportStatusBarOs runs. Until then, support depends only on the API
     * check in isTransparentStatusBarSupported.
     */
    private static boolean unSupportOs = false;

    /** Marks systems whose status bar cannot be made transparent (before Android 5.0). */
    public static void initUnSupportStatusBarOs() {
        unSupportOs = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTransparentStatusBarSupported() {
        return !unSupportOs && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getStatusBarHeight(Context context) {
        // The framework dimen is looked up by name at run time. An id of 0 means it was not found,
        // so the height is 0 and callers offset by nothing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Each RGB channel is scaled by (1 - alpha/255) and rounded; the input's own alpha is dropped.
     * Example: white with alpha 112 gives 255*143/255 + 0.5 = 143.5, truncated to 143, so the
     * result is 0xFF8F8F8F.
     */
    private static int calculateStatusColor(int color, int alpha) {
        // Alpha 0 returns the colour untouched, so here the caller's own alpha survives instead of
        // being forced opaque.
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (activity == null || !isTransparentStatusBarSupported()) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // translucent status is off, hence these two flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /** Colours the bar and sets dark (darkFont) or light icons; false when not supported. */
    public static boolean resumeStatusBarColor(Activity activity, int color, boolean darkFont) {
        if (activity == null || !isTransparentStatusBarSupported()) {
            return false;
        }
        // Alpha 0 means the given colour is used exactly, not darkened.
        setColor(activity, color, 0);
        setStatusBarLightMode(activity, darkFont);
        return true;
    }

    /** A white bar with dark icons, for white title bars. */
    public static void setStatusBarForWhiteTitleBar(Activity activity) {
        resumeStatusBarColor(activity, Color.WHITE, true);
    }

    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        if (activity == null || !isTransparentStatusBarSupported()) {
            return;
        }
        setTransparentForWindow(activity);
        // The colour is black at the given alpha over the content; alpha 0 leaves the bar fully
        // transparent. This replaces the TRANSPARENT colour set just before.
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    public static void setTransparent(Activity activity) {
        setTranslucent(activity, 0);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTransparentForWindow(Activity activity) {
        if (activity == null || !isTransparentStatusBarSupported()) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags are ORed into the current visibility, so bits already set, such as the
        // light-status-bar bit, are kept. LAYOUT_FULLSCREEN lets content lay out under the bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Fully transparent bar with the page drawn under it. */
    public static void transparentStatus2(Activity activity) {
        setTransparentForWindow(activity);
    }

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView);
    }

    /** Transparent bar over an image; needOffsetView is moved down by the bar's height once. */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (activity == null || !isTransparentStatusBarSupported()) {
            return;
        }
        setTranslucent(activity, statusBarAlpha);
        // Tag key -123 marks a view already handled, so repeated calls do not add the bar height
        // again. The tag is set even when the params have no margins, so such a view is never
        // offset later.
        if (needOffsetView != null && !Boolean.TRUE.equals(needOffsetView.getTag(-123))) {
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(params);
            }
            needOffsetView.setTag(-123, Boolean.TRUE);
        }
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    /** Dark icons when darkFont, else light icons. */
    public static void setStatusBarLightMode(Activity activity, boolean darkFont) {
        // The light-status-bar flag exists from API 23 (M). This check ignores unSupportOs.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light-status-bar bit is cleared; every other visibility flag is kept.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Dark icons on a light bar. */
    public static void setLightMode(Activity activity) {
        setStatusBarLightMode(activity, true);
    }

    /** Light icons on a dark bar. */
    public static void setDarkMode(Activity activity) {
        setStatusBarLightMode(activity, false);
    }

    public static void setLightModeForImageView(Activity activity) {
        // Both calls only set or clear their own bits of the current visibility, so the icon mode
        // set afterwards stays in effect.
        setTransparentForWindow(activity);
        setLightMode(activity);
    }

    public static void setDarkModeForImageView(Activity activity) {
        setTransparentForWindow(activity);
        setDarkMode(activity);
    }

    /** Gives barView the status bar's height so a custom title bar clears the bar. */
    public static void compatHWCustomStatusBar(Activity activity, View barView) {
        if (activity == null || barView == null || !isTransparentStatusBarSupported()) {
            return;
        }
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        if (params != null) {
            // The height itself is set, not a margin, so barView acts as a spacer. When the view
            // has no layout params yet, nothing changes.
            params.height = getStatusBarHeight(activity);
            barView.setLayoutParams(params);
        }
    }

    /** Clears a translucent navigation bar. */
    public static void unTransparentNavigation(Activity activity) {
        if (activity != null) {
            // Unlike the other methods, this clears the flag with no API or support check.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
