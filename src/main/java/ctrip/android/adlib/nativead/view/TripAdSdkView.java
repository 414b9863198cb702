/*
 * Hosts an ad inside a FrameLayout and offers a refresh and lifecycle API for it. Every short
 * onRefresh overload forwards to the six-argument form, using -1 for width and height and null for
 * ids and callback when they are not given; onLinkCurRefresh differs only in passing true for
 * filterSpreadOnce. The six-argument onRefresh, the lifecycle hooks and setVisibleRect do nothing
 * in this class, and adWidth and adHeight are plain values written only through their setters.
 */
package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.adlib.nativead.listener.AdResultCallBack;

public class TripAdSdkView extends FrameLayout {
    /**
     * Position constants reuse RelativeLayout rule verbs, so a value can be handed straight to
     * RelativeLayout.LayoutParams.addRule.
     */
    public static final int LEFT = RelativeLayout.ALIGN_PARENT_LEFT;
    public static final int RIGHT = RelativeLayout.ALIGN_PARENT_RIGHT;
    public static final int CENTER = RelativeLayout.CENTER_IN_PARENT;

    /**
     * Stored ad size; onRefresh never writes these fields, only setAdWidth and setAdHeight do.
     */
    private int adWidth;

    private int adHeight;

    public TripAdSdkView(@NonNull Context context) {
        super(context);
    }

    public TripAdSdkView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TripAdSdkView(@NonNull Context context,
                         @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TripAdSdkView(@NonNull Context context,
                         @Nullable AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void onRefresh(int adWidth, int adHeight, String adId, String placeId,
                             AdResultCallBack adResultCallBack, boolean filterSpreadOnce) {
    }

    public void onRefresh() {
        // Width and height of -1, with no ids and no callback, are what the six-argument onRefresh
        // receives from the short overloads.
        onRefresh(-1, -1, null, null, null, false);
    }

    public void onRefresh(AdResultCallBack adResultCallBack) {
        onRefresh(-1, -1, null, null, adResultCallBack, false);
    }

    public void onRefresh(int width, int height) {
        onRefresh(width, height, null, null, null, false);
    }

    public void onLinkCurRefresh() {
        // Same defaults as onRefresh(), except that filterSpreadOnce is true.
        onRefresh(-1, -1, null, null, null, true);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void setVisibleRect(int left, int top, int right, int bottom) {
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }
}
