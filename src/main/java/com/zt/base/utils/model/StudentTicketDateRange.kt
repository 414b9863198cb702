/*
 * Serializable holder for a start time and an end time, both stored as plain strings with no
 * parsing or checks. Each getter and setter first asks its own dispatcher slot: 1 and 2 for the
 * start, 3 and 4 for the end. When a slot is found, it handles the read or the write. A write
 * routed that way leaves the backing field as it was.
 */
package com.zt.base.utils.model

import hotfix.patch.dispatch.PatchDispatcher

import java.io.Serializable

class StudentTicketDateRange : Serializable {

    /**
     * 开始时间
     */
    var startTime: String? = null
        get() {
            return if (PatchDispatcher.lookup("", 1) != null) {
                PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this) as String?
            } else {
                field
            }
        }
        set(value) {
            if (PatchDispatcher.lookup("", 2) != null) {
                PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(value), this)
            } else {
                field = value
            }
        }

    /**
     * 结束时间
     */
    var endTime: String? = null
        get() {
            // The dispatcher's result is cast to a nullable String, so a null from it is returned
            // unchanged.
            return if (PatchDispatcher.lookup("", 3) != null) {
                PatchDispatcher.lookup("", 3).dispatch(3, arrayOf<Any?>(), this) as String?
            } else {
                field
            }
        }
        set(value) {
            if (PatchDispatcher.lookup("", 4) != null) {
                PatchDispatcher.lookup("", 4).dispatch(4, arrayOf<Any?>(value), this)
            } else {
                field = value
            }
        }
}
