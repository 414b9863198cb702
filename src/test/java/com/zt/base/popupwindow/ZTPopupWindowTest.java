/*
 * Places a fixed-size anchor in a fresh activity, shows a ZTPopupWindow against it with a given
 * gravity, and compares the popup's window x and y with the anchor's window location. Every test
 * calls show and checks offsets derived from the two sizes.
 */
package com.zt.base.popupwindow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A popup shown at an anchor with a centering gravity sits centered on that anchor. */
@RunWith(RobolectricTestRunner.class)
public class ZTPopupWindowTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Shows a 60 x 20 popup at a 100 x 40 anchor and answers the popup's window position and the anchor's. */
    private int[][] show(int gravity) {
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(100, 40);
        at.leftMargin = 100;
        at.topMargin = 200;
        root.addView(anchor, at);
        activity.setContentView(root);
        // Runs the pending layout so the anchor has its final size and location before the popup
        // is placed against it.
        ShadowLooper.idleMainLooper();
        View content = new View(activity);
        content.setMinimumWidth(60);
        content.setMinimumHeight(20);
        ZTPopupWindow popup = new ZTPopupWindow.Builder().setView(content).anchor(anchor).gravity(gravity).create();
        // The size is also set on the popup itself, so the expectations can rely on exactly 60 x
        // 20 rather than the content's measured size.
        popup.setWidth(60);
        popup.setHeight(20);
        popup.show();
        ShadowLooper.idleMainLooper();
        // The root view of the popup's content carries the WindowManager params, whose x and y are
        // where the popup was placed.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) content.getRootView().getLayoutParams();
        int[] anchorAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        // Index 0 holds the popup's x and y; index 1 holds the anchor's location in its window.
        return new int[][]{{params.x, params.y}, anchorAt};
    }

    @Test
    public void centerGravityCentersThePopupOnTheAnchor() {
        int[][] shown = show(Gravity.CENTER);
        assertEquals(shown[1][0] + 20, shown[0][0]); // (100 - 60) / 2
        assertEquals(shown[1][1] + 10, shown[0][1]); // (40 - 20) / 2
    }

    @Test
    public void centerVerticalBesideTheAnchorCentersThePopupOnItsHeight() {
        for (int side : new int[]{Gravity.END, Gravity.START}) {
            int[][] shown = show(side | Gravity.CENTER_VERTICAL);
            // Only the vertical offset is checked, because END and START put the popup on opposite
            // sides of the anchor.
            assertEquals(shown[1][1] + 10, shown[0][1]); // (40 - 20) / 2
        }
    }

    @Test
    public void centerHorizontalBottomCentersThePopupUnderTheAnchor() {
        int[][] shown = show(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        assertEquals(shown[1][0] + 20, shown[0][0]);
        // BOTTOM puts the popup's top at the anchor's bottom, which is the anchor's y plus its
        // height of 40.
        assertEquals(shown[1][1] + 40, shown[0][1]);
    }
}
