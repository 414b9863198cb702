package com.zt.base.home.module

/**
 * A message from one home module to another, handed on by ModulePoster to the target's handleModuleRequest.
 */
open class ModuleRequest {
    var fromKey: String? = null
    var toKey: String? = null

    override fun toString(): String {
        return "ModuleRequest(fromKey=$fromKey, toKey=$toKey)"
    }
}
