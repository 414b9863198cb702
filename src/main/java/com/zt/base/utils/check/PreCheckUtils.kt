/*
 * Runs the given action only when the user is logged in, and otherwise opens the "/base/login"
 * route without running it. A dispatcher found for slot 1 takes the call first.
 */
package com.zt.base.utils.check

import android.content.Context

import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.uri.URIUtil

import hotfix.patch.dispatch.PatchDispatcher

object PreCheckUtils {

    fun loginAction(context: Context, action: () -> Unit) {
        // When a dispatcher exists for this slot, the context and the action are handed to it, and
        // the login check below is skipped.
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, arrayOf<Any?>(context, action), this)
            return
        }

        if (ZTLoginManager.isLogined()) {
            action()
        } else {
            URIUtil.openURI(context, "/base/login")
        }
    }

}
