package com.zt.common.home.ui;

import android.view.MotionEvent;

/**
 * Tells ScrollMapScrollView when to take the drag for the map above it (unfold, pack up) and where the map stands.
 * The page implements the map-side questions; the scroll view's questions follow from them.
 */
public interface ScrollInterceptCallback {

    void onDrag(float dragOffset);

    int getMapTop();

    boolean isScrollAtTopAndExpanded();

    void onPackUpRequested();

    void onUnfoldRequested();

    int getPackedHeight();

    int getUnfoldedHeight();

    boolean isScrollBlocked();

    boolean canExpandFromTop();

    boolean isInSearchHistoryArea(MotionEvent event);

    int contentTopMarginValue();

    /** A downward drag unfolds the packed map. */
    default boolean isUnFoldIntercept() {
        return isScrollBlocked();
    }

    /** The map is expanding: every drag moves it. */
    default boolean isExpandingIntercept() {
        return canExpandFromTop();
    }

    /** The map is unfolded and the content at its top: a drag packs it up. */
    default boolean isPackUpIntercept() {
        return isScrollAtTopAndExpanded();
    }

    default int getTopMargin() {
        return contentTopMarginValue();
    }

    default int getCurMarginTop() {
        return getMapTop();
    }

    default int getPackUpMarginTop() {
        return getPackedHeight();
    }

    default int getUnFoldMarginTop() {
        return getUnfoldedHeight();
    }

    /** Touches on the search history keep to the content. */
    default boolean isTouchAllowed(MotionEvent ev) {
        return isInSearchHistoryArea(ev);
    }

    default void onInterceptScroll(float dy) {
        onDrag(dy);
    }

    default void packUp() {
        onPackUpRequested();
    }

    default void unFold() {
        onUnfoldRequested();
    }
}
