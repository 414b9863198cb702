// Stand-in for the home-page bubble framework's center (lib.home.bubble.core): it holds the container the
// bubbles' views are added to and hears from each bubble whether it is ready to show or has cancelled.
package lib.home.bubble.core

import android.view.ViewGroup

open class BubbleCenter(val container: ViewGroup) {

    /** The bubble that reported ready last; null until one does. */
    var readyBubble: BaseBubble<*, *>? = null
        private set

    /** The kinds of bubble that cancelled, in order. */
    val cancelled: MutableList<Any> = ArrayList()

    open fun onBubbleReady(bubble: BaseBubble<*, *>) {
        readyBubble = bubble
        cancelled.remove(bubble.bubbleType)
    }

    open fun onBubbleCancel(type: Any) {
        if (readyBubble?.bubbleType == type) readyBubble = null
        cancelled.add(type)
    }
}
