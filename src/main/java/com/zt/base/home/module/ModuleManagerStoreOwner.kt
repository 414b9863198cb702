package com.zt.base.home.module

/**
 * A page that keeps the store of its home modules across ModuleManagerCenter instances.
 */
interface ModuleManagerStoreOwner {
    val moduleManagerStore: ModuleManagerStore
}
