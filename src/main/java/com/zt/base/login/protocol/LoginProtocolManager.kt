/*
 * Shows a login agreement dialog and turns the user's choice into a callback. The dialog text is
 * built from the user-protocol and privacy URLs, plus one carrier authentication agreement link
 * for the three operator one-key login scenes. Each function first checks for an installed patch
 * under its own index and, if one exists, hands its arguments to that patch and skips its own
 * body.
 */
package com.zt.base.login.protocol

import android.app.Activity
import android.content.Context

import com.zt.base.protocol.UserProtocolManager
import com.zt.base.uc.OnSelectDialogListener
import com.zt.base.utils.BaseBusinessUtil

import hotfix.patch.runtime.PatchDispatcher

import kotlin.jvm.JvmStatic

object LoginProtocolManager {
    @JvmStatic
    fun showLoginProtocolDialog(
        context: Context?,
        loginScene: LoginScene,
        callback: LoginProtocolCallback
    ) {
        // Hot-fix hook: hands the call to an installed patch when there is one
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(
                1,
                arrayOf<Any?>(context, loginScene, callback),
                null
            )
            return
        }

        val content = getLoginProtocolContent(loginScene)
        // The context is cast to Activity?, so callers must pass an Activity or null; any other
        // Context fails the cast.
        BaseBusinessUtil.selectDialog(
            context as Activity?,
            object : OnSelectDialogListener {
                override fun onSelect(isConfirm: Boolean) {
                    // The patch check inside the listener passes the choice as a byte, 1 for
                    // confirm and 0 for refuse, with the listener itself as the receiver.
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(
                            1,
                            arrayOf<Any?>(if (isConfirm) 1.toByte() else 0.toByte()),
                            this
                        )
                        return
                    }

                    // Confirm maps to onAgree and anything else to onRefuse, so exactly one
                    // callback runs per selection when no patch is installed.
                    if (isConfirm) {
                        callback.onAgree()
                    } else {
                        callback.onRefuse()
                    }
                }
            },
            "",
            content,
            "",
            "",
            false
        )
    }

    private fun getLoginProtocolContent(loginScene: LoginScene): String {
        // A patch result is cast straight to String and returned in place of the built text.
        if (PatchDispatcher.getPatch("", 2) != null) {
            return PatchDispatcher.getPatch("", 2).dispatch(
                2,
                arrayOf<Any?>(loginScene),
                this
            ) as String
        }

        val builder = StringBuilder()
        builder.append(
            "在您登录之前，请您阅读完整版的<a href=\"" +
                    UserProtocolManager.getUserProtocolUrl() +
                    "" +
                    UserProtocolManager.getUserPrivacyUrl() +
                    ""
        )
        // Only the three operator one-key scenes append an extra agreement link. Every other scene
        // falls through and adds nothing.
        when (loginScene) {
            LoginScene.OPERATOR_ONE_KEY_LOGIN_YD -> builder.append("以及<a href=\"https://wap.cmpassport.com/resources/html/contract.html\">《中国移动认证服务协议》</a>，")
            LoginScene.OPERATOR_ONE_KEY_LOGIN_LT -> builder.append("以及<a href=\"https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true\">《中国联通认证服务协议》</a>，")
            LoginScene.OPERATOR_ONE_KEY_LOGIN_DX -> builder.append("以及<a href=\"https://e.189.cn/sdk/agreement/detail.do\">《中国电信认证服务协议》</a>，")
            else -> {}
        }
        // The closing clause is appended for every scene, so the text always ends the same way.
        builder.append("并同意服务协议中的所有条款。")
        return builder.toString()
    }
}
