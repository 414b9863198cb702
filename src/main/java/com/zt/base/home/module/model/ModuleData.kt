package com.zt.base.home.module.model

/**
 * One home module to load: its key (code), its ModuleManager class and its place (priority) in the container,
 * lower first.
 */
class ModuleData(
    val code: String,
    val clazz: Class<*>?,
    val priority: Int
) {
    override fun toString(): String {
        return "ModuleData(code=$code, clazz=${clazz?.name}, priority=$priority)"
    }
}
