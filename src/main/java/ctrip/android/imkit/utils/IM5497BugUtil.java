/*
 * Keeps an activity's content sized to the part of the window left visible, so the soft keyboard
 * does not cover it. assistActivity attaches a global layout listener to the first child of the
 * content frame. On each layout pass the listener compares the visible bottom with the last one
 * seen and, only when it changed, sets the child's height and requests a new layout.
 */
package ctrip.android.imkit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Works around Android issue 5497: a window drawn under a transparent status bar is not resized when the
 * soft keyboard shows. The content view's height follows the visible part of the window instead.
 */
public class IM5497BugUtil {
    private final View childOfContent;
    /**
     * Visible bottom at the last resize; it starts at 0, so the first layout pass always resizes.
     */
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    /**
     * No reference needs keeping, since the registered listener holds the instance while it stays
     * attached.
     */
    public static void assistActivity(Activity activity) {
        new IM5497BugUtil(activity);
    }

    private IM5497BugUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = childOfContent == null ? null : (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        // An activity whose content frame has no child gets no listener.
        if (childOfContent != null) {
            childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height is taken as the keyboard: root 2000
            // with visible bottom 1200 gives 800 > 500, so the height becomes 1200; a bottom of
            // 1900 (difference 100) restores the full 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
