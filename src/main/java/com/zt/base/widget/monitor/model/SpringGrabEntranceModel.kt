/*
 * Holds the data for a sale entrance: texts, two integer times, a day count, a grab count, a jump
 * link, the ubtView and ubtClick strings and a list of scrolling strings. It is Serializable, so
 * instances can go through Java serialization. Each of equals, hashCode and toString first asks
 * PatchDispatcher for a target under its own index and, if one exists, returns that target's
 * dispatch result. Otherwise all thirteen constructor properties are used in each of the three.
 */
package com.zt.base.widget.monitor.model

import hotfix.patch.runtime.PatchDispatcher
import java.io.Serializable

/**
 * Every property is a var, so changing one after an instance is stored in a hash set or map key
 * changes its hashCode.
 */
data class SpringGrabEntranceModel(
        /**
         * 今日特卖文案
         */
        var todaySale: String? = null,
        /**
         * 预留文案
         */
        var reservedTxt: String? = null,
        /**
         * 秒杀开抢时间
         */
        var saleMTime: Int = 0,
        /**
         * 特卖开售时间
         */
        var saleDTime: Int = 0,
        /**
         * 农历开抢日期
         */
        var saleLunarTime: String? = null,
        /**
         * 开抢提醒文案
         */
        var saleRemindingTxt: String? = null,
        /**
         * 马上开抢　剩余天数
         */
        var remainDays: Int = 0,
        /**
         * 马上开抢 抢购人数
         */
        var grabCount: Long = 0,
        /**
         * 预留开抢文案
         */
        var reservedGrabTxt: String? = null,
        /**
         * 跳转链接
         */
        var jumpUrl: String? = null,
        var ubtView: String? = null,
        var ubtClick: String? = null,
        var scrollingList: List<String>? = arrayListOf()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Index 43 belongs to equals, 42 to hashCode and 41 to toString. getTarget is called
        // twice, and only the second result is dispatched.
        if (PatchDispatcher.getTarget("", 43) != null) {
            // The other object goes in the argument array and this is the receiver. A non-Boolean
            // result fails the cast with ClassCastException.
            return PatchDispatcher.getTarget("", 43).dispatch(43, arrayOf(other), this) as Boolean
        }

        if (this === other) return true
        // The is-check also returns false for null.
        if (other !is SpringGrabEntranceModel) return false

        if (todaySale != other.todaySale) return false
        if (reservedTxt != other.reservedTxt) return false
        if (saleMTime != other.saleMTime) return false
        if (saleDTime != other.saleDTime) return false
        if (saleLunarTime != other.saleLunarTime) return false
        if (saleRemindingTxt != other.saleRemindingTxt) return false
        if (remainDays != other.remainDays) return false
        if (grabCount != other.grabCount) return false
        if (reservedGrabTxt != other.reservedGrabTxt) return false
        if (jumpUrl != other.jumpUrl) return false
        if (ubtView != other.ubtView) return false
        if (ubtClick != other.ubtClick) return false
        // List equality compares elements in order, so a null list never equals the default empty
        // list.
        if (scrollingList != other.scrollingList) return false

        return true
    }

    override fun hashCode(): Int {
        if (PatchDispatcher.getTarget("", 42) != null) {
            return PatchDispatcher.getTarget("", 42).dispatch(42, arrayOf<Any?>(), this) as Int
        }

        // Fields are folded with a multiplier of 31, and null counts as 0. For example, todaySale
        // "a" starts the result at 97. Int overflow wraps silently.
        var result = todaySale?.hashCode() ?: 0
        result = 31 * result + (reservedTxt?.hashCode() ?: 0)
        result = 31 * result + saleMTime
        result = 31 * result + saleDTime
        result = 31 * result + (saleLunarTime?.hashCode() ?: 0)
        result = 31 * result + (saleRemindingTxt?.hashCode() ?: 0)
        result = 31 * result + remainDays
        // Long.hashCode XORs the high and low 32 bits into an Int.
        result = 31 * result + grabCount.hashCode()
        result = 31 * result + (reservedGrabTxt?.hashCode() ?: 0)
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        result = 31 * result + (ubtView?.hashCode() ?: 0)
        result = 31 * result + (ubtClick?.hashCode() ?: 0)
        result = 31 * result + (scrollingList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (PatchDispatcher.getTarget("", 41) != null) {
            return PatchDispatcher.getTarget("", 41).dispatch(41, arrayOf<Any?>(), this) as String
        }

        // The values are joined with no separator, and null values appear as the text "null".
        return "$todaySale"+
        "$reservedTxt"+
        "$saleMTime"+
        "$saleDTime"+
        "$saleLunarTime"+
        "$saleRemindingTxt"+
        "$remainDays"+
        "$grabCount"+
        "$reservedGrabTxt"+
        "$jumpUrl"+
        "$ubtView"+
        "$ubtClick"+
        "$scrollingList"
    }

}
