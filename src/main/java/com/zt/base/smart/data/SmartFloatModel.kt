/*
 * Holds the texts and link for one trip shown in the floating ball: the two stations, a
 * description of the stations, a departure time with its description, and a URL to open. It is
 * Serializable, so it can pass through Java serialization. Each of its six properties sends its
 * getter and setter through PatchDispatcher first, with its own pair of indices. It falls back to
 * the backing field only when no patch interface is returned.
 */
package com.zt.base.smart.data

import hotfix.patch.dispatch.PatchDispatcher
import java.io.Serializable

/**
 * All properties start as null and change only through the accessors below, which store values as
 * given without checking or converting them.
 */
class SmartFloatModel : Serializable {
    /**
     * Getters use odd indices and the matching setter the next even one, from 1 and 2 here up to
     * 11 and 12 for jumpUrl. When getInterface returns an object, the getter returns whatever
     * accessFunc gives, cast to String?, and the field is not read.
     */
    var fromStation: String? = null//出发地
        get() {
            if (PatchDispatcher.getInterface("", 1) != null) {
                return PatchDispatcher.getInterface("", 1).accessFunc(1, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            // A patched setter hands the new value to accessFunc and returns, so the backing field
            // keeps its old value.
            if (PatchDispatcher.getInterface("", 2) != null) {
                PatchDispatcher.getInterface("", 2).accessFunc(2, arrayOf(value), this)
                return
            }
            field = value
        }
    var toStation: String? = null//目的地
        get() {
            if (PatchDispatcher.getInterface("", 3) != null) {
                return PatchDispatcher.getInterface("", 3).accessFunc(3, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 4) != null) {
                PatchDispatcher.getInterface("", 4).accessFunc(4, arrayOf(value), this)
                return
            }
            field = value
        }
    var fromToDesc: String? = null//行程起始站点描述
        get() {
            if (PatchDispatcher.getInterface("", 5) != null) {
                return PatchDispatcher.getInterface("", 5).accessFunc(5, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 6) != null) {
                PatchDispatcher.getInterface("", 6).accessFunc(6, arrayOf(value), this)
                return
            }
            field = value
        }
    var departTime: String? = null//行程出发时间
        get() {
            if (PatchDispatcher.getInterface("", 7) != null) {
                return PatchDispatcher.getInterface("", 7).accessFunc(7, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 8) != null) {
                PatchDispatcher.getInterface("", 8).accessFunc(8, arrayOf(value), this)
                return
            }
            field = value
        }
    var departTimeDesc: String? = null//行程出发时间描述
        get() {
            if (PatchDispatcher.getInterface("", 9) != null) {
                return PatchDispatcher.getInterface("", 9).accessFunc(9, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 10) != null) {
                PatchDispatcher.getInterface("", 10).accessFunc(10, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * The float ball's detail click passes this value straight to URIUtil.openURI, including when
     * it is null.
     */
    var jumpUrl: String? = null//跳转URL
        get() {
            if (PatchDispatcher.getInterface("", 11) != null) {
                return PatchDispatcher.getInterface("", 11).accessFunc(11, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getInterface("", 12) != null) {
                PatchDispatcher.getInterface("", 12).accessFunc(12, arrayOf(value), this)
                return
            }
            field = value
        }
}
