/*
 * Writes login cookies for each of three domains through CtripCookieManager, then syncs them once.
 * One path blanks the ticket, DUID and isNonUser cookies. The other writes the current user's
 * values, and both rewrite the client-id cookies.
 */
package ctrip.android.login

import ctrip.android.common.manager.CtripCookieManager
import ctrip.android.login.util.LoginSharePrefUtil
import ctrip.android.service.clientinfo.ClientID

object ZTCookieManager {

    private val sCookieDomainList = arrayOf(".vallarex.com", ".weltarex.com", ".ctrip.com")

    /**
     * Max-Age is in seconds: 31536000 is 365 days.
     */
    private const val EXPIRSE_MAX_AGE = "31536000" // 1年

    private var mCtripCookieManager: CtripCookieManager = CtripCookieManager.instance()


    /**
     * Overwrites the cookie with an empty value and no Max-Age.
     */
    private fun clearCookie(key: String, domain: String, httpOnly: Boolean) {
        var value = "$key=; Domain=$domain; Path = /; "
        if (httpOnly) {
            value += "HttpOnly=true"
        }
        mCtripCookieManager.setCookie(domain, value)
    }

    private fun setCookie(key: String, cookieValue: String?, domain: String, httpOnly: Boolean) {
        // A null cookieValue is written as an empty value rather than the text "null".
        var value = "$key=${cookieValue ?: ""}; Domain=$domain; Path = /; Max-Age=$EXPIRSE_MAX_AGE; "
        if (httpOnly) {
            value += "HttpOnly=true"
        }
        mCtripCookieManager.setCookie(domain, value)
    }


    fun resetCookieForZT() {
        for (domain in sCookieDomainList) {
            clearCookie("cticket", domain, true)
            clearCookie("DUID", domain, true)
            clearCookie("isNonUser", domain, false)
            // GUID and _n_cid are rewritten, not cleared, so the client id stays present after a
            // reset.
            setCookie("GUID", ClientID.getClientID(), domain, false)
            setCookie("_n_cid", ClientID.getClientID(), domain, false)
        }
        mCtripCookieManager.syncCookie()
    }

    fun setCookieForZT(isNoUser: Boolean) {
        val userModel = CtripLoginManager.getUserModel()
        // With no logged-in user model, no cookie is written and no sync happens.
        if (userModel != null) {
            for (domain in sCookieDomainList) {
                setCookie("cticket", userModel.authentication, domain, true)
                setCookie("DUID", LoginSharePrefUtil.getDUID(), domain, true)
                setCookie("GUID", ClientID.getClientID(), domain, false)
                setCookie("_n_cid", ClientID.getClientID(), domain, false)
                setCookie("isNonUser", isNoUser.toString(), domain, false)
            }
            mCtripCookieManager.syncCookie()
        }
    }
}
