/*
 * Holds the home page's modules in one store, creates them from loaded ModuleData, and places
 * their views into a parent container. Call load first, then preInto to create each module and
 * hand it this center, then realInto once a module's view is attached. realInto inserts the view
 * in order of its configured priority. Page lifecycle events go to the LifeCycleWrapperImpl built
 * from the owner, and poster sends requests through the same store that getModuleManger reads.
 */
package com.zt.base.home.module

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner

import com.zt.base.home.module.lifecycle.LifeCycleWrapper
import com.zt.base.home.module.lifecycle.LifeCycleWrapperImpl
import com.zt.base.home.module.model.ModuleCategory
import com.zt.base.home.module.model.ModuleData
import com.zt.base.utils.SYLog
import com.zt.base.utils.StringUtil

/**
 *
 * "首页" 组件 模型
 * 存储、控制 首页中所有模块的 ModuleManager
 * 其中包含了 ModuleManagerProvider 来 get
 * ModulePoster 做消息转发
 * ModuleManagerStore 存储以组件名为key的组件模型 ModuleManager model
 * LifeCycleWrapperImpl 用来监听生命周期.
 *
 * @property mContext Context 上下文.
 * @property mWrapperImpl LifeCycleWrapperImpl 生命周期观察者.
 * @property poster ModulePoster poster用来对组件发送事件.
 * @property mContainer ViewGroup? 绘制module view时候的父布局 .
 */
class ModuleManagerCenter @JvmOverloads constructor(
    val mContext: Context,
    mOwner: LifecycleOwner,
    mStore: ModuleManagerStore? = null, mModuleOwner: ModuleManagerStoreOwner? = null
) {
    /**
     * The owner's store wins, then the passed store, else a fresh one; passing both means mStore
     * is ignored.
     */
    private val mModuleStore: ModuleManagerStore =
        mModuleOwner?.moduleManagerStore ?: (mStore ?: ModuleManagerStore())
    internal val mWrapperImpl: LifeCycleWrapperImpl = LifeCycleWrapperImpl(mOwner)
    val poster = ModulePoster(mModuleStore)
    private var mContainer: ViewGroup? = null
    private var mModuleData: List<ModuleData>? = null

    /**
     * 通过组件key和组件模型查找存储在mModuleStore中存储的模型
     * 找不到则 创建新的
     * @param key String 组件key.
     * @param mClazz Class<CAA> 组件model class.
     * @return CAA out泛型组件model.
     */
    private fun <CAA : ModuleManager<*, *>> getOrCreateModule(
        key: String,
        mClazz: Class<CAA>
    ): CAA {
        // Builds a provider with the default reflective factory on the shared store, so a stored
        // instance of another class under the same key is replaced and cleared.
        return ModuleManagerProvider(mModuleStore).safeGet(key, mClazz)
    }


    /**
     * 通过组件key取出实现了ModuleManager接口的具体model
     * @param key String module的key
     * @return McMa out? 实现了ModuleManager接口的具体业务module实例
     */
    fun <McMa : ModuleManager<*, *>> getModuleManger(@ModuleCategory key: String): McMa? {
        // Returns null and logs when the key is absent; the cast to McMa is unchecked, so a type
        // mismatch shows up where the caller uses the result.
        return ModuleManagerProvider(mModuleStore).get(key)
    }





    /**
     * These four methods only forward the matching page event to mWrapperImpl.
     */
    fun onPageDestroy() {
        mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_DESTROY)
    }

    fun onPageFirstShow() {
        mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_FIRSTSHOW)
    }

    fun onPageHide() {
        mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_HIDE)
    }

    fun onPageShow() {
        mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_SHOW)
    }


    /**
     * 载入模型数据的module集合.
     * @param moduleDatas List<ModuleData> module入参.
     * @return ModuleManagerCenter 当前管理器中心.
     */
    fun load(moduleDatas: List<ModuleData>): ModuleManagerCenter {
        // Only keeps the list; nothing is created until preInto runs.
        this.mModuleData = moduleDatas
        return this
    }


    fun preInto(container: ViewGroup?) {
        // Without loaded data the container is not stored either, so later realInto calls return
        // early.
        if (mModuleData == null)
            return
        mContainer = container
        mModuleData?.forEach {
            try {
                // An entry is used only if it has a non-empty code and a class assignable to
                // ModuleManager; other entries are logged and skipped.
                if (StringUtil.strIsNotEmpty(it.code) && it.clazz != null && (ModuleManager::class.java.isAssignableFrom(
                        it.clazz!!
                    ))
                ) {
                    // Any exception is caught for each entry, so one bad entry does not stop the
                    // rest from being created.
                    getOrCreateModule(it.code, it.clazz as Class<ModuleManager<*, *>>).preInit(this,it.code)
                } else {
                    SYLog.error("moduleConfig", "loadRemark error illegal : $it")
                }
            } catch (e: Exception) {
                SYLog.error("moduleConfig", "loadRemark error exception : ${it.code}${it}")
            }
        }
    }

    /**
     * Calls onCleared on every stored module and empties the store; returns this for chaining.
     */
    fun clear() : ModuleManagerCenter{
        mModuleStore.clear()
        return this@ModuleManagerCenter
    }

    @MainThread
    fun realInto(module: ModuleManager<*, *>?) {
        // Needs loaded data, a container from preInto and an attached module view.
        if (mModuleData == null || mContainer == null || module == null || !module.isViewAttached())
            return

        module.rootView?.apply {
            // The tag is set only once, to the priority of the ModuleData whose code equals mKey;
            // with no match it stays null.
            if (tag == null) {
                val data = mModuleData!!.firstOrNull {
                    module.mKey != null && module.mKey == it.code
                }
                this.tag = data?.priority
            }
        }

        // -1 makes addView append at the end when no child has a larger priority.
        var index = -1
        for (i in 0 until mContainer!!.childCount) {
            val child = mContainer!!.getChildAt(i)
            // already added to the container
            if (child == module.rootView)
                // Returning here avoids adding the view twice; addView throws for a view that
                // already has a parent.
                return;
            // Children without a tag are skipped; if the module's own tag is null, every child is
            // skipped and the view is appended.
            if (child.tag == null || module.rootView?.tag == null) {
                continue;
            }
            var childTag = 0
            try {
                childTag = child.tag as Int
                // Inserts before the first child with a strictly larger priority. With tags 10,
                // 20, 30 and a module tag of 25, index becomes 2; an equal priority goes after the
                // existing one.
                if (childTag > module.rootView?.tag as Int) {
                    index = i
                    break
                }
            } catch (e: Exception) {
                // A tag that is not an Int throws here; the child is then skipped.
                SYLog.d("moduleConfig", "error compare: $childTag")
            }
        }

        mContainer!!.addView(module.rootView, index, module.generateLayoutParams())
        SYLog.d("moduleConfig", ">>> addView from ${module.javaClass.simpleName}${mContainer?.javaClass?.simpleName}$index curTag:${module.rootView?.tag}")
    }


    /**
     * 取出key对应的组件，存在时执行block
     * @param key String 组件key
     * @param block (McMa) -> Unit 接收实现了ModuleManager接口的具体业务module实例
     */
    fun <McMa : ModuleManager<*, *>> subscribeModule(@ModuleCategory key: String, block: (McMa) -> Unit) {
        // The block runs only when a module is stored under the key.
        getModuleManger<McMa>(key)?.let {
            block.invoke(it)
        }
    }
}
