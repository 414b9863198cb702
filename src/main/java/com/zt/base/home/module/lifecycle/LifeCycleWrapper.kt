package com.zt.base.home.module.lifecycle

import androidx.lifecycle.LifecycleObserver

/**
 * The home page's own lifecycle on top of the activity's: page first shown, shown, hidden and destroyed. Observers
 * mark their handlers with [OnLifecycleExtraEvent].
 */
abstract class LifeCycleWrapper {

    enum class Event {
        ON_PAGE_FIRSTSHOW,
        ON_PAGE_SHOW,
        ON_PAGE_HIDE,
        ON_PAGE_DESTROY
    }

    abstract fun addObserver(observer: LifecycleObserver)

    abstract fun removeObserver(observer: LifecycleObserver)
}
