package ctrip.android.flutter.router

import android.content.Context

/** Opens the addresses a Flutter page asks for, in place of the default routing. */
interface IURLHandler {
    fun openURL(context: Context?, url: String?, params: Map<String, Any>?, extra: Map<String, Any>?)
}
