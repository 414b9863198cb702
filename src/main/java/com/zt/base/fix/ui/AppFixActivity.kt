/*
 * Shows a repair screen after a crash. onCreate sets the layout and calls initView, which sends a
 * log entry and wires an exit button and a fix button. The fix button opens a loading dialog and
 * hands control to AppFixManager.doFixWork, whose callback leads to onFixFinish. onFixFinish
 * clears the crash mark, dismisses the dialog and shows a warning whose button ends the process.
 * Inside the anonymous listeners, the receiver passed to a patch is the listener object, not the
 * activity.
 */
package com.zt.base.fix.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zt.base.R
import com.zt.base.api.impl.BaseApiImpl
import com.zt.base.api.log.ZTLogApiImpl
import com.zt.base.fix.AppFixManager
import com.zt.base.model.ApiReturnValue
import com.zt.base.utils.BaseBusinessUtil
import com.zt.base.utils.SYLog
import com.zt.base.utils.StatusBarUtil
import com.zt.base.widget.ZTTextView
import ctrip.android.service.clientinfo.ClientID
import patch.dispatch.runtime.PatchDispatcher

/**
 * Every method first asks the patch dispatcher for a replacement body and runs it instead when present.
 */
class AppFixActivity : FragmentActivity() {
    /**
     * Reached only through the fix-result callback once doFixWork reports. It clears the crash
     * mark kept by AppFixManager, then dismisses the dialog that the fix button opened before the
     * warning takes its place.
     */
    private fun onFixFinish() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3)!!
                .invoke(3, arrayOf<Any>(), this)
            return
        }
        AppFixManager.clearCrashMark()
        BaseBusinessUtil.dissmissDialog(this)
        BaseBusinessUtil.showWaringDialog(
            this, "",
            "",
            "", object : View.OnClickListener {
                // Both exit handlers end the whole process with status 0 rather than finishing the
                // activity. Inside this anonymous class `this` is the listener, so a patch
                // receives the listener, not the activity.
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getPatch("", 1) == null) {
                        System.exit(0)
                        throw RuntimeException("")
                    } else {
                        PatchDispatcher.getPatch("", 1)!!.invoke(1, arrayOf(view), this)
                    }
                }
            }, false
        )
    }

    fun initView() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2)!!.invoke(2, arrayOf<Any>(), this)
            return
        }
        // The log upload sits in a try block, so an exception while building or sending it is only
        // logged and the button wiring below still runs.
        try {
            ZTLogApiImpl()
                    .pushLuaLog(
                            "",
                            "",
                            ClientID.getClientID(),
                            "",
                            "",
                            "",
                            "",
                            object : BaseApiImpl.IPostListener<ApiReturnValue<String>> {
                                // Without a patch, the upload result is ignored.
                                override fun post(value: ApiReturnValue<String>?) {
                                    if (PatchDispatcher.getPatch("", 1) != null) {
                                        PatchDispatcher.getPatch(
                                                "", 1
                                        )!!.invoke(1, arrayOf(value), this)
                                    }
                                }
                            }
                    )
        } catch (e: Exception) {
            SYLog.error("", e)
        }

        // These lookups need the layout set in onCreate, so initView must run after
        // setContentView.
        findViewById<ZTTextView>(R.id.tvExitApp).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getPatch("", 1) == null) {
                        System.exit(0)
                        throw RuntimeException("")
                    } else {
                        PatchDispatcher.getPatch("", 1)!!.invoke(1, arrayOf(view), this)
                    }
                }
            }
        )
        findViewById<ZTTextView>(R.id.btnDoFix).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1)!!.invoke(1, arrayOf(view), this)
                        return
                    }
                    BaseBusinessUtil.showLoadingDialog(this@AppFixActivity, "", false)
                    AppFixManager.doFixWork(
                        this@AppFixActivity,
                        object : AppFixManager.OnFixResultCallback {
                            // The patch gets the Boolean as a Byte: true is passed as 1 and false
                            // as 0.
                            override fun onResult(result: Boolean) {
                                if (PatchDispatcher.getPatch("", 1) != null) {
                                    PatchDispatcher.getPatch(
                                        "", 1
                                    )!!.invoke(1, arrayOf<Any>((if (result) 1 else 0).toByte()), this)
                                    return
                                }
                                this@AppFixActivity.onFixFinish()
                            }
                        }
                    )
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Returning here skips super.onCreate, so a patch body has to call the base implementation
        // itself, as Android requires for onCreate.
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1)!!
                .invoke(1, arrayOf(savedInstanceState), this)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_fix)
        StatusBarUtil.setColor(this, -0x1, 0)
        StatusBarUtil.setLightMode(this)
        initView()
    }
}
