/*
 * Holds the view only through a weak reference. When a lifecycle owner is given, the presenter
 * registers itself as that owner's observer, so the ON_DESTROY callback runs unsubscribe. After
 * unsubscribe, view() returns null and the owner link is dropped.
 */
package com.zt.base.mvp.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

/**
 * 文件描述：Presenter基类
 */

open class BasePresenter<V : IBaseContract.View> @JvmOverloads constructor(view: V?, var mOwner: LifecycleOwner? = null)
    : IBaseContract.Presenter, LifecycleObserver {

    val TAG: String = BasePresenter::class.java.simpleName
    private var mViewRefer: WeakReference<V?>? = WeakReference(view)

    init {
        mOwner?.lifecycle?.addObserver(this)
    }

    /**
     * 页面是否绑定
     * @return Boolean
     */
    protected fun isViewAttached(): Boolean {
        // False once unsubscribe has run or the view has been garbage collected, so callers should
        // check this before touching the view.
        return view() != null
    }

    /**
     * 解绑
     */
    override fun unsubscribe() {
        if (mViewRefer != null) {
            mViewRefer?.clear()
            mViewRefer = null
        }

        mOwner?.lifecycle?.removeObserver(this)
        mOwner = null
    }

    /**
     * 获取当前页面
     * @return V?
     */
    fun view(): V? {
        return mViewRefer?.get()
    }

    /**
     * 页面生命周期监听-onPause
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    /**
     * 页面生命周期监听-onResume
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {

    }

    /**
     * 页面生命周期监听-onDestroy
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Subclasses overriding this must call super, or the observer stays registered and the
        // view reference is kept.
        unsubscribe()
    }

}
