// Stand-in for the home-page bubble framework's bubble (lib.home.bubble.core): a bubble of one kind with its
// view (made on first use and added to the center's container) and its data repository.
package lib.home.bubble.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class BaseBubble<V : View, R>(val bubbleCenter: BubbleCenter) {

    abstract val bubbleType: Any

    abstract val createLayoutParams: ViewGroup.LayoutParams

    abstract fun createView(context: Context): V?

    abstract val createRepository: R?

    /** Loads the bubble's data and tells the center whether it shows ([BubbleCenter.onBubbleReady]) or not. */
    abstract fun emit(center: BubbleCenter)

    val popView: V? by lazy {
        createView(bubbleCenter.container.context)?.also { bubbleCenter.container.addView(it, createLayoutParams) }
    }

    val repository: R? by lazy { createRepository }
}
