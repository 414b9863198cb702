/*
 * Hands out one SortDialogManager per string key, creating it on first request and storing it so
 * later calls share that instance.
 */
package com.zt.base.dialog.manager

import com.zt.base.home.dialog.IDialogPage

open class SortDialogManagerProvider @JvmOverloads constructor(storeOwner: SortDialogStoreOwner? = null, store: SortDialogStore? = null) {

    private val mStore: SortDialogStore

    init {
        // The owner's store comes first, then the given store, else a new private one.
        mStore = storeOwner?.getSortManagerStore() ?: (store ?: SortDialogStore())
    }


    operator fun get(managerKey: String): SortDialogManager {
        val ref = mStore[managerKey]
        if (ref != null) {
            return ref
        }

        val manager = SortDialogManager()
        // If put rejects the key, nothing is stored and each call returns a new manager.
        mStore.put(managerKey, manager)
        return manager
    }

    fun register(key: String, page: IDialogPage) {
    }


}
