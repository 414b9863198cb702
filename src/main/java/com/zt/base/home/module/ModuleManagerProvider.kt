/*
 * Looks up modules in a ModuleManagerStore by key and creates missing ones through a Factory. get
 * only reads, while safeGet reads and replaces any entry that is not of the requested class.
 * DefaultNewInstanceFactory is the default factory and creates modules with a no-argument
 * constructor.
 */
package com.zt.base.home.module

import com.zt.base.utils.SYLog

/**
 * 组件模型提供者
 *
 * 帮你去Store里查找你的Module实例
 *
 * @property mModuleManagerStore ModuleManagerStore
 * @property mFactory Factory
 */
class ModuleManagerProvider {

    private val mFactory: Factory
    private val mModuleManagerStore: ModuleManagerStore

    constructor(mFactory: Factory, mModuleManagerStore: ModuleManagerStore) {
        this.mFactory = mFactory
        this.mModuleManagerStore = mModuleManagerStore
    }

    constructor(mFactory: Factory, mModuleManagerStoreOwner: ModuleManagerStoreOwner)
            : this(mFactory, mModuleManagerStoreOwner.moduleManagerStore)

    /**
     * Uses reflective no-argument construction unless a factory is given.
     */
    constructor(mModuleManagerStore: ModuleManagerStore)
            : this(DefaultNewInstanceFactory(), mModuleManagerStore)

    /**
     * 供外部根据key获取实现了ModuleManager接口的具体业务module实例
     * @param key 对应一处业务的module的key
     * @param <CAA> 实现了ModuleManager接口的具体业务module实例
     */
    operator fun <CAA : ModuleManager<*, *>> get(key: String): CAA? {
        // An absent or null entry is logged and yields null; the cast is unchecked.
        mModuleManagerStore[key]?.let {
            return it as CAA
        } ?: run {

            SYLog.error("moduleConfig", "store notfound modulemanager $key:${null} ")
        }
        return null
    }

    /**
     * 内部根据key和mClazz获取实现了ModuleManager接口的具体业务module实例
     * 如果Store里的实例不是mClazz类型
     * 那么会走这边创建一个module并存入Store
     *
     * @param key 对应一处业务的module的key
     * @param mClazz module的model class
     * @param <CAA> 实现了ModuleManager接口的具体业务module实例
     */
    fun <CAA : ModuleManager<*, *>> safeGet(key: String, mClazz: Class<CAA>): CAA {
        val modelModuleManager = mModuleManagerStore[key]
        // isInstance is false for null, so an absent key also leads to creation.
        if (mClazz.isInstance(modelModuleManager)) {

            return modelModuleManager as CAA
        }
        SYLog.d("moduleConfig", "---- create ${mClazz.simpleName} ----")

        // Example: key "a" holds an X and mClazz is Y, so a new Y is stored and the store calls
        // onCleared on the X.
        val moduleManager = mFactory.create(mClazz)
        mModuleManagerStore.put(key, moduleManager)
        return moduleManager
    }


    interface Factory {
        fun <CAA : ModuleManager<*, *>> create(mClazz: Class<CAA>): CAA
    }

    /**
     * 默认初始化module实例的factory
     */
    open class DefaultNewInstanceFactory : Factory {
        override fun <CAA : ModuleManager<*, *>> create(mClazz: Class<CAA>): CAA {
            return try {
                // The class needs a no-argument constructor; InstantiationException and
                // IllegalAccessException are rethrown as RuntimeException naming the class.
                mClazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $mClazz", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $mClazz", e)
            }
        }
    }


}
