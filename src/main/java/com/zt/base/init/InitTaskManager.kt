package com.zt.base.init

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.zt.base.BaseApplication
import com.zt.base.init.util.AppInitLog
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Holds the app's start-up tasks in the order they were added and runs each of them once.
 */
object InitTaskManager {
    private val tasks = mutableListOf<InitTask>()
    private val done = mutableSetOf<InitTask>()
    private val background = Executors.newSingleThreadScheduledExecutor()

    @JvmStatic
    @Synchronized
    fun addTasks(list: List<InitTask>) {
        list.forEach { if (it !in tasks) tasks.add(it) }
    }

    /**
     * Starts every task added and not yet started: main-thread tasks without delay run before this
     * returns (when called on the main thread), the others are posted.
     */
    @JvmStatic
    @Synchronized
    fun runTasks(app: Application) {
        val mainProcess = app !is BaseApplication || app.shouldInit()
        for (task in tasks) {
            if (task in done || (task.onlyRunMainProcess() && !mainProcess)) continue
            done.add(task)
            val delay = task.delayInitTimeMillis()
            val run = Runnable {
                AppInitLog.INSTANCE.d("InitTask", task.javaClass.simpleName)
                task.init(app)
            }
            when {
                task.isRunOnBackground() -> background.schedule(run, delay, TimeUnit.MILLISECONDS)
                delay == 0L && Looper.myLooper() == Looper.getMainLooper() -> run.run()
                else -> Handler(Looper.getMainLooper()).postDelayed(run, delay)
            }
        }
    }
}
