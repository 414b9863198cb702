/*
 * Maps keys to module instances and calls onCleared on each instance it drops, whether by
 * replacement or clear.
 */
package com.zt.base.home.module

/**
 * 模块组件存储
 *
 * 这是一个存储数据容器，存储你的module
 */
class ModuleManagerStore {
    private var mMap = HashMap<String, ModuleManager<*, *>?>()

    fun put(key: String, moduleManager: ModuleManager<*, *>?) {
        // Putting the same instance again under its key still calls onCleared on it.
        val oldMm = mMap.put(key, moduleManager)
        if (oldMm != null) {
            oldMm.onCleared()
        }
    }

    operator fun get(key: String): ModuleManager<*, *>? {
        return mMap[key]
    }

    val isEmpty: Boolean
        get() = mMap.size <= 0

    /**
     * Concatenates the simple class names of the stored modules for logging; null values appear as
     * "null".
     */
    fun print(): String {
        val buff = StringBuilder()
        buff.append("")
        mMap.entries.forEach {
            buff.append(it.value?.javaClass?.simpleName)
            buff.append("")
        }
        buff.append("")
        return buff.toString()
    }

    fun clear() {
        // Each module is cleared before the map is emptied.
        for (mm in mMap.values) {
            mm?.onCleared()
        }


        mMap.clear()
    }


}
