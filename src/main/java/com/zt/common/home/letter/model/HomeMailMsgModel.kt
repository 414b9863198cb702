package com.zt.common.home.letter.model

import java.io.Serializable

/**
 * An in-app mail shown on top of the home page: its title, text and icon address.
 */
class HomeMailMsgModel : Serializable {
    var title: String? = null
    var content: String? = null
    var icon: String? = null
}
