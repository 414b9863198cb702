/*
 * Base class for a module that owns one view and one repository, each created lazily on first read
 * by delegates that call provideView or providerRepository. A ModuleManagerCenter calls preInit to
 * bind the context and key and register this object as a lifecycle observer. publishToContainer
 * then hands the module to the center's realInto on the main thread. Requests leave through the
 * center's poster, stamped with this module's key as the source. onCleared unregisters and drops
 * the view and model, so a later read would build them again.
 */
package com.zt.base.home.module

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.zt.base.home.module.lifecycle.LifeCycleWrapper
import com.zt.base.home.module.lifecycle.OnLifecycleExtraEvent
import com.zt.base.home.module.model.ModuleCategory
import com.zt.base.utils.AppUtil
import com.zt.base.utils.SYLog
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils
import kotlin.reflect.KProperty

/**
 * 管理类，负责管理模块化项目，持有View以及Model。
 * V: View
 * M: Model
 */
abstract class ModuleManager<V : View, M : ModuleRepository> : LifecycleObserver {

    companion object {
        const val TAG = "moduleConfig"
        /**
         * Pixel sizes are computed once, when the companion object is first used, from the global
         * context rather than the module's own context.
         */
        private val DIP_15 = AppUtil.dip2px(FoundationContextHolder.getContext(), 15.0).toInt()
        private val DIP_20 = AppUtil.dip2px(FoundationContextHolder.getContext(), 20.0).toInt()
        fun getDIP_15() = DIP_15
        fun getDIP_20() = DIP_20
    }

    private lateinit var mModuleManagerCenter: ModuleManagerCenter

    protected lateinit var mContext: Context

    var mKey: String? = null

    protected var mViewer: V? by InitVDelegate()
    protected var mModel: M? by InitMDelegate()

    private fun checkRepeatInitialized(): Boolean {
        // The && short-circuits, so on the first preInit mViewer is not read while mContext is
        // still uninitialized. Once bound, reading mViewer builds the view, so any repeat call
        // returns true unless provideView gives null.
        return this::mModuleManagerCenter.isInitialized && isViewAttached()
    }

    private fun registerLifecycle() {
        SYLog.d(TAG, javaClass.simpleName + " registerLifecycle")
        // The activity lifecycle is observed only when a subclass opts in, while the wrapper
        // always gets the observer.
        if (useActLifeCycle()) {
            mModuleManagerCenter.mWrapperImpl.mOwner.lifecycle.addObserver(this)
        }
        mModuleManagerCenter.mWrapperImpl.addObserver(this)
    }

    private fun unregisterLifecycle() {
        SYLog.d(TAG, javaClass.simpleName + " unregisterLifecycle")
        // useActLifeCycle must return the same value here as at registration, or the activity
        // observer is never removed.
        if (useActLifeCycle()) {
            mModuleManagerCenter.mWrapperImpl.mOwner.lifecycle.removeObserver(this)
        }
        mModuleManagerCenter.mWrapperImpl.removeObserver(this)
    }

    abstract fun provideView(context: Context): V?

    abstract fun providerRepository(): M?

    fun dispatchRequest(@ModuleCategory key: String, request: ModuleRequest? = null) {
        // A caller-supplied request has its fromKey and toKey overwritten, so the sender can't set
        // them.
        val req = if (request != null) request else ModuleRequest()
        req.fromKey = mKey
        req.toKey = key
        mModuleManagerCenter.poster.dispatchRequest(key, req)
    }

    open fun generateLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun <T : ModuleManager<*, *>> getModuleManger(@ModuleCategory key: String): T? {
        return mModuleManagerCenter.getModuleManger<T>(key)
    }

    val rootView: V?
        get() = mViewer

    open fun handleModuleRequest(request: ModuleRequest?) {
        SYLog.d(TAG, javaClass.simpleName + " received request: " + request)
    }

    /**
     * Reading mViewer calls provideView on first access, so this needs preInit to have set
     * mContext. It returns false only while provideView returns null.
     */
    fun isViewAttached(): Boolean {
        return mViewer != null
    }

    internal fun onCleared() {
        unregisterLifecycle()
        // Assigning null clears the delegate's cache, and the next read calls provideView again.
        mViewer = null
        mModel = null
    }

    protected open fun useActLifeCycle(): Boolean {
        return false
    }

    @OnLifecycleExtraEvent(LifeCycleWrapper.Event.ON_PAGE_DESTROY)
    open fun onPageDestroy() {
        SYLog.d(TAG, javaClass.simpleName + " onPageDestroy")
    }

    @OnLifecycleExtraEvent(LifeCycleWrapper.Event.ON_PAGE_FIRSTSHOW)
    open fun onPageFirstShow() {
        SYLog.d(TAG, javaClass.simpleName + " onPageFirstShow")
    }

    @OnLifecycleExtraEvent(LifeCycleWrapper.Event.ON_PAGE_SHOW)
    open fun onPageShow() {
        SYLog.d(TAG, javaClass.simpleName + " onPageShow")
    }

    @OnLifecycleExtraEvent(LifeCycleWrapper.Event.ON_PAGE_HIDE)
    open fun onPageHide() {
        SYLog.d(TAG, javaClass.simpleName + " onPageHide")
    }

    internal fun preInit(moduleMangerCenter: ModuleManagerCenter, key: String?) {
        // A second preInit on an already-bound module with a view is ignored, so the key and
        // center stay as first set.
        if (checkRepeatInitialized()) return
        SYLog.d(TAG, "---- excute " + javaClass.simpleName + " preinit ----")
        mModuleManagerCenter = moduleMangerCenter
        mContext = mModuleManagerCenter.mContext
        mKey = key
        registerLifecycle()
    }

    fun publishToContainer() {
        // realInto always runs on the main thread, either directly or posted through ThreadUtils.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mModuleManagerCenter.realInto(this)
        } else {
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    mModuleManagerCenter.realInto(this@ModuleManager)
                }
            })
        }
    }

    /**
     * Caches the view. A null result from provideView is not cached, so every read retries until
     * it gives a view.
     */
    inner class InitVDelegate {

        private var tmpView: V? = null

        operator fun getValue(moduleManager: ModuleManager<V, M>, property: KProperty<*>): V? {
            if (tmpView == null) {
                SYLog.d(TAG, "---- excute InitVDelegate getValue: " + property.name + " " + moduleManager.javaClass.name + "----")
                tmpView = provideView(mContext)
            }
            return tmpView
        }

        operator fun setValue(moduleManager: ModuleManager<V, M>, property: KProperty<*>, v: V?) {
            SYLog.d(TAG, "---- excute InitVDelegate setValue: " + property.name + " " + moduleManager.javaClass.name + "----")
            tmpView = v
        }
    }

    /**
     * Works like InitVDelegate, but for the repository returned by providerRepository.
     */
    inner class InitMDelegate {
        private var tmpModel: M? = null
        operator fun getValue(moduleManager: ModuleManager<V, M>, property: KProperty<*>): M? {
            if (tmpModel == null) {
                SYLog.d(TAG, "---- excute InitMDelegate getValue: " + property.name + " " + moduleManager.javaClass.name + "----")
                tmpModel = providerRepository()
            }
            return tmpModel
        }

        operator fun setValue(moduleManager: ModuleManager<V, M>, property: KProperty<*>, m: M?) {
            SYLog.d(TAG, "---- excute InitMDelegate setValue: " + property.name + " " + moduleManager.javaClass.name + "----")
            tmpModel = m
        }
    }

}
