/*
 * Holds a title, an action and a parent string as a StationModel entry; parent defaults to empty,
 * and @JvmOverloads also gives Java a two-argument constructor. Id and display title come from
 * title, the letter comes from parent, and location type is 0. Each property accessor and override
 * first checks PatchDispatcher under its own index (1–10) and returns the patch's dispatch result
 * when one is found.
 */
package com.zt.flight.main.adapter.binder.citypick.model

import com.zt.base.model.StationModel

import hotfix.patch.core.PatchDispatcher

class CityPickTitle @JvmOverloads constructor(title: String, action: String, parent: String = "") : StationModel() {
    var title: String = title
        get() {
            if (PatchDispatcher.getPatch("", 5) != null) {
                return PatchDispatcher.getPatch("", 5).dispatch(5, arrayOf(), this) as String
            }
            return field
        }
        set(value) {
            // When patch 6 exists, it receives the new value and the field keeps its old value;
            // the setters for action (index 8) and parent (index 10) behave the same way.
            if (PatchDispatcher.getPatch("", 6) != null) {
                PatchDispatcher.getPatch("", 6).dispatch(6, arrayOf(value), this)
                return
            }
            field = value
        }
    var action: String = action
        get() {
            if (PatchDispatcher.getPatch("", 7) != null) {
                return PatchDispatcher.getPatch("", 7).dispatch(7, arrayOf(), this) as String
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getPatch("", 8) != null) {
                PatchDispatcher.getPatch("", 8).dispatch(8, arrayOf(value), this)
                return
            }
            field = value
        }
    var parent: String = parent
        get() {
            if (PatchDispatcher.getPatch("", 9) != null) {
                return PatchDispatcher.getPatch("", 9).dispatch(9, arrayOf(), this) as String
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getPatch("", 10) != null) {
                PatchDispatcher.getPatch("", 10).dispatch(10, arrayOf(value), this)
                return
            }
            field = value
        }

    override fun getUTitle(): String {
        return if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(), this) as String
        } else title
    }

    override fun getUId(): String {
        return if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, arrayOf(), this) as String
        } else title
    }

    /**
     * The letter comes from parent rather than title, so an entry built with the two-argument
     * constructor gets the default parent as its letter.
     */
    override fun getLetter(): String {
        return if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(), this) as String
        } else parent
    }

    override fun getLocationType(): Int {
        return if (PatchDispatcher.getPatch("", 4) != null) (PatchDispatcher.getPatch("", 4).dispatch(4, arrayOf(), this) as Int) else 0
    }

}
