/*
 * Queues dialogs by HomeDialogType and shows them one at a time, highest priority first, with
 * every step driven by messages on one Handler. Requests to show are debounced by 100 ms. Before
 * each show, the dialog's existing dismiss listener is read by reflection and wrapped in a proxy.
 * Its dismiss message is then sent to this handler, so closing a dialog calls retrieveNext, which
 * shows the next dialog after 100 ms. isCurShowing and curShowDialogInfo act as the lock between
 * these steps. An optional timeout tells the callback when nothing was ever shown.
 */
package com.zt.base.dialog.manager

import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import com.zt.base.home.dialog.HomeDialogType
import com.zt.base.utils.SYLog
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.EnumMap

class SortDialogManager {

    /**
     * The no-argument Handler constructor uses the looper of the thread that builds the manager,
     * and every trigger, timeout and dismiss message runs there.
     */
    private val mSortHandler: Handler = SortHandler(this)

    /**
     * EnumMap iterates in enum declaration order and keeps one dialog per type, so adding a type
     * again replaces the queued dialog.
     */
    private val mDialogMap: MutableMap<HomeDialogType, Dialog?> = EnumMap(com.zt.base.home.dialog.HomeDialogType::class.java)

    private var mCallback: DialogInteract? = null

    /**
     * Set only after a successful show and cleared in retrieveNext; while isCurShowing is true,
     * showInOrder returns at once.
     */
    private var curShowDialogInfo: Pair<HomeDialogType?, Dialog?>? = null

    //模拟锁
    private var isCurShowing = false

    //前一个弹窗只要展示过，这里就是true，用于判断超时状态，时间内没有被展示过就执行回调 noDialogShowAfterTime
    private var isShowAtLease = false


    /**
     * Holds the manager weakly so queued messages do not keep it alive; messages that arrive after
     * it is collected are dropped.
     */
    class SortHandler(sortDialogManager: SortDialogManager) : Handler() {
        val reference: WeakReference<SortDialogManager>

        init {
            this.reference = WeakReference(sortDialogManager)
        }

        override fun handleMessage(msg: Message) {
            reference.get()?.let { manager ->
                when (msg.what) {
                    SORT_HANDLER_TRIGGER_CODE -> {
                        manager.showInOrder()
                    }
                    SORT_HANDLER_TIME_OUT_CODE -> {
                        manager.timeOut()
                    }
                    // Arrives as the copy the dialog sends of the message set in showInOrder; obj
                    // is the wrapped listener, called with the dialog recorded as currently shown.
                    SORT_HANDLER_DIALOG_DISMISS ->
                        msg?.obj?.let {
                            (it as DialogInterface.OnDismissListener).onDismiss(manager.curShowDialogInfo?.second)
                        }
                }
            }
        }

    }

    fun setCallback(callback: DialogInteract?) {
        mCallback = callback
    }


    /**
     * 觸發展示管理，在此次觸發之遍歷優級更高之彈窗展示，並且更新彈出管理的狀態信息
     */
    fun triggerShow(delayTrigger: Long = 0) {
        // Any pending trigger is dropped and one is set 100 ms out, so several addDialog calls
        // close together give a single showInOrder pass. Timeout messages are not removed, so each
        // call with a positive delay queues its own.
        mSortHandler.removeMessages(SORT_HANDLER_TRIGGER_CODE)
        mSortHandler.sendEmptyMessageDelayed(SORT_HANDLER_TRIGGER_CODE, SORT_HANDLER_TRIGGER_SHOW)
        if (delayTrigger > 0) {
            mSortHandler.sendEmptyMessageDelayed(SORT_HANDLER_TIME_OUT_CODE, delayTrigger)
        }
    }

    /**
     *  弹窗添加
     */
    fun addDialog(type: HomeDialogType, dialog: Dialog?) {
        mDialogMap[type] = dialog
        triggerShow()
    }

    //移除未处理的消息并清空弹窗队列
    internal fun onCleared(){
        mSortHandler.removeCallbacksAndMessages(null)
        mDialogMap.clear()
    }

    /**
     * 后一个弹窗的延迟展示，具体配置见 SORT_HANDLER_TRIGGER_SHOW
     */
    private fun retrieveNext() {
        SYLog.d(TAG, "trigger next dialog~")
        // The state is cleared now, and the delayed check skips the step if another dialog was
        // shown during the 100 ms wait.
        isCurShowing = false
        curShowDialogInfo = null
        ThreadUtils.runOnUiThread(Runnable {
            if (!isCurShowing || curShowDialogInfo == null) {
                mCallback?.showNextDialog()
                showInOrder()
            }
        }, SORT_HANDLER_TRIGGER_SHOW)
    }


    private fun showInOrder() {
        // If the host cannot show now, entries stay in the map until the next trigger.
        if (mCallback == null || !mCallback!!.isCanShow() || isCurShowing) {
            return
        }
        if (mDialogMap.isEmpty()) {
            return
        }
        var finalKey: HomeDialogType? = null
        for (key in mDialogMap.keys) {
            // The strict comparison keeps the earlier key on ties: with priorities 2, 5, 5 in enum
            // order, the first 5 wins.
            if (finalKey == null || (finalKey != null && key.priority > finalKey.priority)) {
                finalKey = key
            }
        }
        var showDialog = if (finalKey != null) mDialogMap[finalKey] else null
        if (finalKey != null) {
            mDialogMap.remove(finalKey)
        }
        // The entry is already removed, so a type added with a null dialog is dropped and the scan
        // repeats on what is left.
        if (showDialog == null) {
            showInOrder()
            return
        }


        // Gets the listener the dialog already has from its private dismiss message, so it can be
        // wrapped and still run.
        val cutPointListener = getCutPointListener(showDialog)
        SYLog.d(TAG, "getCutPointListener: $cutPointListener")
        val wrapListener = getWrapListener(cutPointListener)
        SYLog.d(TAG, "getWrapListener: $wrapListener")
        //因为包进代理类，所以setOnDismissListener也要替换，否则弹窗的OnDismissListener将失效。
        if (wrapListener != null) {
            // Sends dismissal to mSortHandler; if wrapping failed, the dialog keeps its own
            // dismiss message.
            showDialog.setDismissMessage(mSortHandler.obtainMessage(SORT_HANDLER_DIALOG_DISMISS, wrapListener))
        }


        try {
            // State changes only if show returns normally; a dialog that throws has already left
            // the map and is skipped.
            showDialog.show()
            isShowAtLease = true
            isCurShowing = true
            curShowDialogInfo = Pair(finalKey, showDialog)
        } catch (e: Exception) {
            SYLog.d(TAG, "error in showdialog")
        }

    }

    private fun setDialogDismissByReflex(showDialog: Dialog, wrapListener: DialogInterface.OnDismissListener?) {
        //反射调用查看 Dialog 源码的 setOnDismissListener
        try {
            val mDismissMessage = Dialog::class.java.getDeclaredField("mDismissMessage")
            mDismissMessage.isAccessible = true
            val mListenersHandler = Dialog::class.java.getDeclaredField("mListenersHandler")
            mListenersHandler.isAccessible = true
            val obtainMessage = Handler::class.java.getDeclaredMethod("obtainMessage", Int::class.javaPrimitiveType, Any::class.java)
            mDismissMessage.set(showDialog, obtainMessage.invoke(mListenersHandler[showDialog], SORT_HANDLER_DIALOG_DISMISS, wrapListener))
            SYLog.d(TAG, "reflex success setOnDismissListener")
        } catch (e: Exception) {
            SYLog.d(TAG, "error in reflex setOnDismissListener")
        }
    }

    private fun getWrapListener(cutPointListener: DialogInterface.OnDismissListener?): DialogInterface.OnDismissListener? {
        var result: DialogInterface.OnDismissListener? = null
        if (cutPointListener != null) {
            try {
                // Every call goes on to the original listener; for onDismiss, retrieveNext is
                // scheduled first.
                result = Proxy.newProxyInstance(cutPointListener.javaClass.classLoader, cutPointListener.javaClass.interfaces) { o, method, objects ->
                    if ("onDismiss" == method?.name) {
                        SYLog.d(TAG, "proxy invoke " + method.name)
                        retrieveNext()
                    }
                    method?.invoke(cutPointListener, *(objects ?: arrayOf()))
                } as? DialogInterface.OnDismissListener
            } catch (e: Exception) {
                SYLog.error(TAG, "error in proxy cutPointListener")
            }

            if (result != null) {
                SYLog.d(TAG, "proxy success result $result")
            }
        } else {
            SYLog.d(TAG, "proxy result default")
            // With no existing listener, dismissal only moves the queue forward.
            result = defaultDismissListener
        }
        return result
    }

    private fun getCutPointListener(showDialog: Dialog): DialogInterface.OnDismissListener? {
        try {
            val mDismissMessage = Dialog::class.java.getDeclaredField("mDismissMessage")
            mDismissMessage.isAccessible = true
            val obj = mDismissMessage[showDialog]
            // The field is null when no dismiss listener is set; an obj that is not a listener
            // throws ClassCastException, which is caught and gives null.
            if (obj is Message) {
                SYLog.d(TAG, "reflex success " + obj.obj)
                return obj.obj as DialogInterface.OnDismissListener
            }
        } catch (e: Exception) {
            SYLog.error(TAG, "error in reflex getCutPointListener")
        }

        return null
    }

    private val defaultDismissListener: DialogInterface.OnDismissListener
        get() = DialogInterface.OnDismissListener { retrieveNext() }

    private fun timeOut() {
        // Reports only if this manager has never shown a dialog and nothing is queued;
        // isShowAtLease is never reset, so after one show every timeout stays silent.
        if (!isShowAtLease && mDialogMap.isEmpty()) {
            mCallback?.noDialogShowAfterTime()
        }
    }

    companion object {
        private const val TAG = "SortDialogManager"
        private const val SORT_HANDLER_TRIGGER_CODE = 69//排序展示，code
        /**
         * Delay in ms used both to debounce triggers and to space one dismissal from the next
         * show.
         */
        private const val SORT_HANDLER_TRIGGER_SHOW = 100L
        private const val SORT_HANDLER_TIME_OUT_CODE = 70//排序展示，时间超时后发起通知
        private const val SORT_HANDLER_DIALOG_DISMISS = 67//弹窗关闭

    }

}
