package com.zt.base.promotion

/**
 * The "back to the third app" entry: when a partner app opened this app with a return link, the pages show a
 * BackThirdAppView for it. Once the user uses or closes that view it is hidden for the rest of the visit.
 */
object ThirdPromotionManager {

    /** The return link and its label while the back view may still show; null once hidden. */
    @JvmStatic
    var backUrl: String? = null
    @JvmStatic
    var backText: String? = null

    /** The user used or closed the back view: forget the return link so no page shows it again. */
    @JvmStatic
    fun hideBackView() {
        backUrl = null
        backText = null
    }
}
