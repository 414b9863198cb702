/*
 * Lets JavaScript in a web page register listeners on CtripEventCenter, remove them, and send
 * events through it. Each call logs its raw JSON, parses it with H5URLCommand and works from the
 * arguments dictionary. Registered listeners forward each incoming message back to the page with
 * callBackToH5, posted through mHandler. Every method, including the inner callbacks, first asks
 * PatchDispatcher for a patch, and a found patch takes the place of the body.
 */
package com.zt.base.h5.plugin

import android.webkit.JavascriptInterface
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.view.h5.plugin.H5URLCommand
import hotfix.patch.dispatch.PatchDispatcher
import org.json.JSONObject

class H5EventPlugin : H5BasePlugin() {
    private val TAG = ""

    /**
     * The options object and the id read from it are the registration key; removeEventListener
     * passes the same two values to unregister.
     */
    @JavascriptInterface
    fun addEventListener(jsonString: String) {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5)!!
                .dispatch(5, arrayOf<Any?>(jsonString), this)
            return
        }
        writeLog(jsonString)
        val command = H5URLCommand(jsonString)
        val optionsJson = command.argumentsDict
        // A command without an arguments dictionary registers nothing and reports no error.
        if (optionsJson != null) {
            val listenID = optionsJson.optString("")
            CtripEventCenter.getInstance().register(optionsJson,listenID, object : CtripEventCenter.OnInvokeResponseCallback{
                override fun invokeResponseCallback(tagName: String?, messageObj: JSONObject?) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1)!!
                            .dispatch(1, arrayOf<Any?>(tagName, messageObj), this)
                        return
                    }
                    // Delivery to the page is posted to mHandler rather than run inside the event
                    // center's callback; tagName and messageObj are captured and passed unchanged.
                    mHandler.post(object : Runnable {
                        override fun run() {
                            if (PatchDispatcher.getPatch("", 1) != null) {
                                PatchDispatcher.getPatch("", 1)!!
                                    .dispatch(1, arrayOfNulls<Any>(0), this)
                                return
                            }
                            callBackToH5(tagName, null, messageObj)
                        }
                    })
                }
            })
        }
    }

    @JavascriptInterface
    fun removeEventListener(jsonString: String) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6)!!
                .dispatch(6, arrayOf<Any?>(jsonString), this)
            return
        }
        writeLog(jsonString)
        val command = H5URLCommand(jsonString)
        val optionsJson: JSONObject? = command.getArgumentsDict()
        if (optionsJson != null) {
            val listenID = optionsJson.optString("")
            CtripEventCenter.getInstance().unregister(optionsJson, listenID)
        }
    }

    @JavascriptInterface
    fun sendEvent(jsonString: String) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4)!!
                .dispatch(4, arrayOf<Any?>(jsonString), this)
            return
        }
        writeLog(jsonString)
        val cmd = H5URLCommand(jsonString)
        // The command is parsed now, but its arguments are read and sent inside the posted
        // runnable, so sendEvent returns before the message goes out.
        mHandler.post(object : Runnable {
            override fun run() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1)!!
                        .dispatch(1, arrayOfNulls<Any>(0), this)
                    return
                }
                val optionsJson = cmd.getArgumentsDict()
                if (optionsJson != null) {
                    val eventName = optionsJson.optString("eventName")
                    // optString and optJSONObject do not throw on missing keys, and a missing
                    // eventInfo is sent as null.
                    val eventInfo = optionsJson.optJSONObject("eventInfo")
                    CtripEventCenter.getInstance().sendMessage(eventName, eventInfo)
                }
            }
        })
    }

    /**
     * Apart from the patch hook, clear and init have no body.
     */
    override fun clear() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2)!!
                .dispatch(2, arrayOfNulls<Any>(0), this)
        }
    }

    /**
     * Returns the patched tag when a patch exists, otherwise the private TAG field.
     */
    override fun TAG(): String {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1)!!
                .dispatch(1, arrayOfNulls<Any>(0), this) as String
        }
        return TAG
    }

    override fun init() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3)!!
                .dispatch(3, arrayOfNulls<Any>(0), this)
        }
    }
}
