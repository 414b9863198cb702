/*
 * Date helpers that check whether a moment falls within a range. getYMDDate gives today at
 * midnight. The two string-based checks parse their bounds with the given SimpleDateFormat pattern
 * in the default locale, then leave the comparison to isInDateRange, which includes both ends. A
 * bound that fails to parse stays null, which makes the check return false.
 */
package com.zt.base.utils.range

import com.zt.base.utils.SYLog

import hotfix.patch.dispatch.PatchDispatcher

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object RangeUtil {

    /**
     * 获取年月日对应Date
     */
    @JvmStatic
    fun getYMDDate(): Date {
        if (PatchDispatcher.lookup("", 1) != null) {
            return PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(), null) as Date
        }

        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DATE)
        // clear() resets the time-of-day fields, so the result is today at 00:00:00.000 in the
        // default time zone; for example, 15:42 becomes midnight of the same day.
        cal.clear()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DATE, day)
        return cal.time
    }

    /**
     * 判断日期当前时间是否在时间段内，时间段由splitNotation分隔的起止时间组成
     */
    @JvmStatic
    @JvmOverloads
    fun isInDateJointRange(curDate: Date?, formatStr: String, timeRange: String, splitNotation: String = ""): Boolean {
        if (PatchDispatcher.lookup("", 2) != null) {
            return PatchDispatcher.lookup("", 2)
                .dispatch(2, arrayOf<Any?>(curDate, formatStr, timeRange, splitNotation), null) as Boolean
        }

        SYLog.d("parse-start: $timeRange")
        var time: List<String> = mutableListOf()
        var startTime: Date? = null
        var endTime: Date? = null
        try {
            val sdf = SimpleDateFormat(formatStr, Locale.getDefault())
            // Only the first two parts become the start and the end, and any extra parts are
            // ignored. Fewer than two parts leave both bounds null. For example, "08:00-20:00"
            // split on "-" with the pattern HH:mm gives 08:00 and 20:00.
            time = timeRange.split(splitNotation)
            if (time.size > 1) {
                startTime = sdf.parse(time[0])
                endTime = sdf.parse(time[1])
            }
        } catch (e: Exception) {
            SYLog.d("parse timerange error")
        }
        return isInDateRange(curDate, startTime, endTime)
    }

    /**
     * curDate是否在[startDate, endDate]闭区间内，任一为空或startDate不早于endDate时返回false
     */
    @JvmStatic
    fun isInDateRange(curDate: Date?, startDate: Date?, endDate: Date?): Boolean {
        if (PatchDispatcher.lookup("", 5) != null) {
            return PatchDispatcher.lookup("", 5)
                .dispatch(5, arrayOf<Any?>(curDate, startDate, endDate), null) as Boolean
        }
        // Equal bounds count as invalid, so a single-instant range never matches. Otherwise both
        // ends are inclusive: with 10:00 to 12:00, both 10:00 and 12:00 match, but 12:01 does not.
        if (curDate != null && startDate != null && endDate != null && startDate < endDate) {
            return curDate >= startDate && curDate <= endDate
        }
        return false
    }

    /**
     * @param curDate   当前时间
     * @param formatStr 时间格式
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 判断curDate是否在startTime和endTime中间
     */
    @JvmStatic
    @JvmOverloads
    fun isInDateStrRange(curDate: Date?, formatStr: String, startTime: String?, endTime: String?): Boolean {
        if (PatchDispatcher.lookup("", 4) != null) {
            return PatchDispatcher.lookup("", 4)
                .dispatch(4, arrayOf<Any?>(curDate, formatStr, startTime, endTime), null) as Boolean
        }
        SYLog.d("parse-time: $startTime $endTime")
        var startDate: Date? = null
        var endDate: Date? = null
        try {
            val sdf = SimpleDateFormat(formatStr, Locale.getDefault())
            // A null bound makes parse throw, and the catch below handles it. parse reads from the
            // start of the text, so trailing characters after a valid date are accepted.
            startDate = sdf.parse(startTime)
            endDate = sdf.parse(endTime)
        } catch (e: Exception) {
            SYLog.d("parse time error")
        }
        return isInDateRange(curDate, startDate, endDate)
    }
}
