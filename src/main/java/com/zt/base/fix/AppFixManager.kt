package com.zt.base.fix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.zt.base.BaseApplication
import com.zt.base.fix.ui.AppFixActivity
import java.io.File

/**
 * Repair of a broken install at launch: a crash mark tells that the app broke on an earlier start; the launch page
 * then opens the fix page, whose fix clears the app's caches and, once done, the crash mark.
 */
object AppFixManager {
    private const val PREFS = "zt_app_fix"
    private const val KEY_CRASH_MARK = "crash_mark"

    private fun prefs(): SharedPreferences =
        BaseApplication.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun checkNeedFix(): Boolean = prefs().getBoolean(KEY_CRASH_MARK, false)

    fun goAppFixPage(activity: Activity) {
        activity.startActivity(Intent(activity, AppFixActivity::class.java))
    }

    /** Set by the app's crash handler when the app crashes; written at once, as the process ends next. */
    fun markCrash() {
        prefs().edit().putBoolean(KEY_CRASH_MARK, true).commit()
    }

    fun clearCrashMark() {
        prefs().edit().remove(KEY_CRASH_MARK).apply()
    }

    /** Clears the cache folders off the main thread and reports on the main thread whether all went. */
    fun doFixWork(context: Context, callback: OnFixResultCallback) {
        val app = context.applicationContext
        Thread {
            val result = listOf(app.cacheDir, app.codeCacheDir).map { dir -> clear(dir) }.all { it }
            Handler(Looper.getMainLooper()).post { callback.onResult(result) }
        }.start()
    }

    private fun clear(dir: File?): Boolean =
        dir?.listFiles()?.map { it.deleteRecursively() }?.all { it } ?: true

    interface OnFixResultCallback {
        fun onResult(result: Boolean)
    }
}
