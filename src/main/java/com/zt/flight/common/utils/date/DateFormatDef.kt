/*
 * Holds date pattern strings as compile-time constants, plus a string-typed annotation that limits
 * annotated values to the eleven FORMAT_ constants listed in @StringDef. The PATTERN_ constants
 * are not part of that allowed set.
 */
package com.zt.flight.common.utils.date

import androidx.annotation.StringDef

/**
 * 日期相关常量
 */

@StringDef(DateFormatDef.FORMAT_YMD, DateFormatDef.FORMAT_YMD_HMS, DateFormatDef.FORMAT_YM, DateFormatDef.FORMAT_MD, DateFormatDef.FORMAT_HM, DateFormatDef.FORMAT_HMS,
        DateFormatDef.FORMAT_YMD_ZH, DateFormatDef.FORMAT_YM_ZH, DateFormatDef.FORMAT_MD_ZH, DateFormatDef.FORMAT_HM_ZH, DateFormatDef.FORMAT_HMS_ZH)
/**
 * SOURCE retention keeps the annotation out of compiled classes. It only serves lint and IDE
 * checks.
 */
@Retention(AnnotationRetention.SOURCE)
public annotation class DateFormatDef {

    companion object {

        /**
         * These letters use SimpleDateFormat-style syntax. HH is the 0-23 hour of day, so
         * afternoon times print as 13 to 23.
         */
        const val FORMAT_YMD = "yyyy-MM-dd"
        const val FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        const val FORMAT_YM = "yyyy-MM"
        const val FORMAT_MD = ""
        const val FORMAT_HM = ""
        const val FORMAT_HMS = ""

        const val FORMAT_YMD_ZH = ""
        const val FORMAT_YM_ZH = ""
        const val FORMAT_MD_ZH = ""
        const val FORMAT_HM_ZH = ""
        const val FORMAT_HMS_ZH = ""

        /**
         * PATTERN_1, PATTERN_2 and PATTERN_8 have the same text as FORMAT_YMD_HMS, FORMAT_YMD and
         * FORMAT_YM.
         */
        const val PATTERN_1 = "yyyy-MM-dd HH:mm:ss"
        const val PATTERN_2 = "yyyy-MM-dd"
        const val PATTERN_3 = ""
        const val PATTERN_4 = ""
        const val PATTERN_5 = ""
        const val PATTERN_6 = ""
        const val PATTERN_7 = ""
        const val PATTERN_8 = "yyyy-MM"
        const val PATTERN_9 = ""
        const val PATTERN_10 = ""
        const val PATTERN_11 = ""
    }
}
