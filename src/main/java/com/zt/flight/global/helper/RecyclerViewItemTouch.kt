/*
 * Detects horizontal swipes over a RecyclerView and reports them as left or right to a
 * SwipeListener. Every intercepted touch event is fed to a GestureDetector, whose scroll and fling
 * callbacks choose the direction. A swipe counts only when horizontal travel passes a distance bar
 * and is more than twice the vertical travel. A callback returning true makes the RecyclerView
 * intercept the rest of the gesture.
 */
package com.zt.flight.global.helper

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemTouch(var context: Context, var swipeListener: SwipeListener) : RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {

    /**
     * Minimum horizontal travel in pixels for a fling; onScroll multiplies it by 20, so a slow
     * drag needs more than 600 px.
     */
    val flingThreshold = 30
    /**
     * Minimum absolute horizontal fling velocity, in the pixels per second that GestureDetector
     * reports.
     */
    val velocityThreshold = 10
    private val gestureDetector: GestureDetector = GestureDetector(context, this)

    interface SwipeListener{
        fun onSwipeLeft()

        fun onSwipeRight()
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    /**
     * e1 is the down event and e2 the latest move, so e1.x minus e2.x is positive for a leftward
     * drag. For example, a drag from x=900 to x=250 covers 650 px, which passes the 600 px bar.
     * onScroll repeats on every move, so the listener fires again on each further move once the
     * drag is past the bar.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // A swipe counts only when the horizontal distance is more than twice the vertical one
        if (e1.x - e2.x > flingThreshold * 20) {
            if (Math.abs(e1.x - e2.x) > Math.abs(e1.y - e2.y) * 2) {
                swipeListener.onSwipeLeft()
                return true
            }
        } else if (e2.x - e1.x > flingThreshold * 20) {
            if (Math.abs(e2.x - e1.x) > Math.abs(e2.y - e1.y) * 2) {
                swipeListener.onSwipeRight()
                return true
            }
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    /**
     * Uses the same direction rule as onScroll, but with a 30 px bar plus a velocity check. For
     * example, a 40 px leftward fling at 500 px/s with 10 px of vertical travel reports a left
     * swipe.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1.x - e2.x > flingThreshold) {
            if (Math.abs(velocityX) > velocityThreshold &&
                    Math.abs(e1.x - e2.x) > Math.abs(e1.y - e2.y) * 2) {
                swipeListener.onSwipeLeft()
                return true
            }
        } else if (e2.x - e1.x > flingThreshold) {
            if (Math.abs(velocityX) > velocityThreshold &&
                    Math.abs(e2.x - e1.x) > Math.abs(e2.y - e1.y) * 2) {
                swipeListener.onSwipeRight()
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    /**
     * Once the detector reports a swipe, this returns true, and the RecyclerView then sends the
     * rest of the gesture to the empty onTouchEvent instead of scrolling.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

}
