/*
 * Dialog base that sends its one platform dismiss listener on to any number of registered
 * listeners and reports show and dismiss to an optional ZTDialogCallback. Each constructor calls
 * init, which sets the internal listener through super, so later setOnDismissListener calls add to
 * the list instead of replacing it. A null listener is ignored and cannot clear earlier ones.
 */
package com.zt.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

open class ZTDialog : Dialog {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init()
    }

    private val mDismissListeners = ArrayList<DialogInterface.OnDismissListener>()

    var mDialogCallback: ZTDialogCallback? = null
        set(value) {
            field = value
        }
        get() {
            return field
        }

    open fun getPriority(): Int {
        return 0
    }

    open fun showInPage(): String? {
        return null
    }

    var isShowWhenLogged = false
        set(value) {
            field = value
        }
        get() {
            return field
        }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        init()
    }

    private fun init() {
        // Set through super so this stays the dialog's only real dismiss listener; registered
        // listeners run in the order added, then the callback.
        super.setOnDismissListener { di ->
            for (listener in mDismissListeners) {
                listener.onDismiss(this)
            }
            mDialogCallback?.onDismiss()
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener != null) {
            mDismissListeners.add(listener)
        }
    }

    override fun show() {
        super.show()
        mDialogCallback?.onShow()
    }
}
