package com.zt.base.mvp.base

/**
 * Contract of the MVP bases: a screen (View) and the presenter that serves it and lets it go (unsubscribe).
 */
interface IBaseContract {

    interface View

    interface Presenter {
        fun unsubscribe()
    }
}
