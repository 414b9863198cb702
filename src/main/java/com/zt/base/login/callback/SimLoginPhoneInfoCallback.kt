package com.zt.base.login.callback

/** The device's own number as the carrier reports it (masked), with the carrier's name; or none. */
interface SimLoginPhoneInfoCallback {
    fun onSuccess(number: String, carrier: String)

    fun onFailed()
}
