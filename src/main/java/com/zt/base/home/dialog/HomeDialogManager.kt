/*
 * Queues dialogs for registered pages and shows them one at a time on the main thread. addDialog
 * accepts only dialogs whose page key has been registered, then calls show, which re-posts a
 * delayed handler message so that a burst of calls leads to one showInOrder pass. That pass picks
 * the highest-priority queued dialog whose page reports isShow, takes it out of the queue and
 * shows it. Its dismiss callback clears the showing flag and schedules the next pass, and a
 * login-change event drops queued dialogs flagged isShowWhenLogged.
 */
package com.zt.base.home.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zt.base.crash.ReportErrorManager
import com.zt.base.dialog.ZTDialog
import com.zt.base.dialog.ZTDialogCallback
import com.zt.base.utils.SYLog
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import org.simple.eventbus.ThreadMode

object HomeDialogManager {
    private var mLaunchFlag = false
    private var isShowing = false
    private const val SHOW_DIALOG = 100
    private const val SHOW_DIALOG_DURATION = 100L

    private var mDialogList = mutableListOf<ZTDialog>()
    private var mPages = mutableMapOf<String, IDialogPage>()


    fun register(key: String, page: IDialogPage) {
        mPages[key] = page
    }


    fun addDialog(dialog: ZTDialog) {
        // A dialog whose page key was never registered is dropped silently and never queued.
        if (!mPages.containsKey(dialog.showInPage())) {
            return
        }

        mDialogList.add(dialog)
        show()
    }

    fun setShowing(isShowing: Boolean) {
        this.isShowing = isShowing
    }

    fun isShowing(): Boolean {
        return isShowing
    }


    internal fun showInOrder() {

        // Nothing is rescheduled when the pass is blocked or the queue is empty, so a later show()
        // call or a dismiss must start the next attempt.
        if (isShowing || mLaunchFlag) {
            return
        }

        if (mDialogList.isEmpty()) {
            return
        }

        var mNeedShowDialogList = mutableListOf<ZTDialog>()
        mDialogList.forEach { item ->
            var pageView: IDialogPage? = mPages[item.showInPage()]
            if(pageView != null){
                if(pageView.isShow()){
                    mNeedShowDialogList.add(item)
                }
            }

        }

        var mTargetDialog = mNeedShowDialogList.firstOrNull()
        mTargetDialog?.let {
            var highest = it.getPriority()

            mNeedShowDialogList.forEach {
                // Strict comparison keeps the earliest queued dialog among equal priorities; for
                // example, priorities 2, 5, 5 select the first 5.
                if (highest < it.getPriority()) {
                    highest = it.getPriority()
                    mTargetDialog = it
                }
            }
        }

        if (mTargetDialog == null) {
            return
        }

        // If show throws, this dialog stays out of the queue and isShowing stays false.
        mDialogList.remove(mTargetDialog)
        mTargetDialog?.mDialogCallback = object : ZTDialogCallback {
            override fun onShow() {
                SYLog.d("zt_home", "dialog onShow")
            }

            override fun onDismiss() {
                // The flag is cleared before the 50 ms delayed pass runs, so that pass is not
                // blocked by the dialog just dismissed.
                setShowing(false)
                ThreadUtils.runOnUiThread(Runnable {
                    showInOrder()
                }, 50)
            }

        }
        try {
            mTargetDialog?.show()
            setShowing(true)
        } catch (e: Exception) {
            SYLog.error("zt_home", e.message)
        }
    }

    fun setLaunchFlag(flag: Boolean) {
        mLaunchFlag = flag
    }

    private var mShowHandler: Handler = ShowHandler()

    @JvmOverloads
    fun show(delay: Long = SHOW_DIALOG_DURATION) {
        // Dropping the pending message first means only the last call within the delay window
        // triggers a pass.
        mShowHandler.removeMessages(SHOW_DIALOG)
        mShowHandler.sendEmptyMessageDelayed(SHOW_DIALOG, delay)
    }

    /**
     * 防抖处理，避免多次调用 show 方法出现集中弹窗的问题
     */
    class ShowHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SHOW_DIALOG) {
                showInOrder()
            }
        }
    }

    @Synchronized
    private fun clearLoggedDialog() {
        val iterator = mDialogList.iterator()
        while (iterator.hasNext()) {
            val dialog = iterator.next()
            // Only dialogs with this flag are removed, and all other queued dialogs are kept.
            if (dialog.isShowWhenLogged) {
                iterator.remove()
            }
        }
    }

    @Subcriber(tag = "zt_app_home_update_now", mode = ThreadMode.MAIN)
    private fun onUserLoginChange(status: Int) {
        try {
            clearLoggedDialog()
        } catch (e: Exception) {
            ReportErrorManager.with("zt_home").report(e)
        }
    }

    init {
        // Registering in init makes the login subscription active from the first access to the
        // object.
        EventBus.getDefault().register(this)
    }
}
