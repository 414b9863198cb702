/*
 * Maps string keys to SortDialogManager instances, and calls onCleared on any manager it replaces
 * or clears, so its pending messages and queued dialogs are dropped.
 */
package com.zt.base.dialog.manager

import com.zt.base.utils.StringUtil
import java.util.HashMap

/**
 * SortDialogManager 的存储，按 key 保存实例
 */
class SortDialogStore{

    private val mSortMap: MutableMap<String, SortDialogManager> = HashMap()


    operator fun get(managerKey: String?):SortDialogManager?{
        return mSortMap[managerKey]
    }

    fun isEmpty(): Boolean {
        return mSortMap.isEmpty()
    }

    fun put(managerKey: String?, sortDialogManager: SortDialogManager?) {
        // A key rejected by strIsNotEmpty or a null manager stores nothing.
        if (StringUtil.strIsNotEmpty(managerKey) && sortDialogManager != null) {
            val oldViewModel = mSortMap.put(managerKey!!, sortDialogManager)
            oldViewModel?.onCleared()
        }
    }

    fun clear() {
        for (vm in mSortMap.values) {
            vm?.onCleared()
        }
        mSortMap.clear()
    }


}
