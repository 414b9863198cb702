/*
 * A serializable data holder with five properties: deal type, name, description, a highlight flag
 * for the description and a jump URL. Every getter and setter first asks PatchDispatcher for its
 * own slot number. When a handler is found, the call goes to it. Otherwise the backing field is
 * read or written. Getters use odd slots and setters use even slots, numbered in declaration order
 * from 1 to 10.
 */
package com.zt.flight.main.model

import patch.runtime.dispatch.PatchDispatcher
import java.io.Serializable

class FlightTravelSubArea : Serializable {

    /**
     * Uses dispatcher slots 1 (get) and 2 (set), and holds null until assigned.
     */
    var dealsType: String? = null
        // 存在热修复补丁时由补丁接管
        get(): String? = if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), this) as String?
        } else {
            field
        }
        set(value) {
            // When the dispatcher handles the set, the backing field is not written, so it keeps
            // its previous value.
            if (PatchDispatcher.lookup("", 2) != null) {
                PatchDispatcher.lookup("", 2).dispatch(2, arrayOf<Any?>(value), this)
            } else {
                field = value
            }
        }

    /**
     * 名称
     */
    var name: String? = null
        /**
         * 名称
         */
        get(): String? = if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, arrayOf<Any?>(), this) as String?
        } else {
            field
        }
        /**
         * 名称
         */
        set(value) {
            if (PatchDispatcher.lookup("", 4) != null) {
                PatchDispatcher.lookup("", 4).dispatch(4, arrayOf<Any?>(value), this)
            } else {
                field = value
            }
        }

    /**
     * 描述
     */
    var desc: String? = null
        /**
         * 描述
         */
        get(): String? = if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, arrayOf<Any?>(), this) as String?
        } else {
            field
        }
        /**
         * 描述
         */
        set(value) {
            if (PatchDispatcher.lookup("", 6) != null) {
                PatchDispatcher.lookup("", 6).dispatch(6, arrayOf<Any?>(value), this)
            } else {
                field = value
            }
        }

    /**
     * 描述是否高亮
     */
    var descHighlight: Boolean = false
        /**
         * 描述是否高亮
         */
        get(): Boolean = if (PatchDispatcher.lookup("", 7) != null) {
            // The non-null Boolean cast means a null result from the handler throws instead of
            // falling back to the field.
            PatchDispatcher.lookup("", 7).dispatch(7, arrayOf<Any?>(), this) as Boolean
        } else {
            field
        }
        /**
         * 描述是否高亮
         */
        set(value) {
            if (PatchDispatcher.lookup("", 8) != null) {
                // The flag is sent to the handler as a Byte rather than a Boolean: true becomes 1
                // and false becomes 0.
                PatchDispatcher.lookup("", 8).dispatch(8, arrayOf<Any?>((if (value) 1 else 0).toByte()), this)
            } else {
                field = value
            }
        }

    /**
     * 跳转Url
     */
    var jumpUrl: String? = null
        /**
         * 跳转Url
         */
        get(): String? = if (PatchDispatcher.lookup("", 9) != null) {
            // Uses slots 9 and 10, the last pair in this class.
            PatchDispatcher.lookup("", 9).dispatch(9, arrayOf<Any?>(), this) as String?
        } else {
            field
        }
        /**
         * 跳转Url
         */
        set(value) {
            if (PatchDispatcher.lookup("", 10) != null) {
                PatchDispatcher.lookup("", 10).dispatch(10, arrayOf<Any?>(value), this)
            } else {
                field = value
            }
        }

}
