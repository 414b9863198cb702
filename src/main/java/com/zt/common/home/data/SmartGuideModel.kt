/*
 * Serializable holder for a guide's slogan, title, button text and URL, integer type and unique
 * code.
 */
package com.zt.common.home.data

import java.io.Serializable

class SmartGuideModel : Serializable {

    var guideSlogan: String? = null

    var title: String? = null

    var buttonTitle: String? = null

    var type = 0

    var buttonURL: String? = null

    var uniqueCode: String? = null
}
