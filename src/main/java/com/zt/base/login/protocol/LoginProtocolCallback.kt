package com.zt.base.login.protocol

/**
 * The user's answer to the login protocol dialog.
 */
interface LoginProtocolCallback {
    fun onAgree()

    fun onRefuse()
}
