package com.zt.common.home.rightgift.model

import java.io.Serializable

/**
 * The "special" home gift pop-up: a titled card with a content image, a package offer and a button
 * that opens url.
 */
data class SpePopModule(var title: String? = null,
                        var subTitle: String? = null,
                        var contentImg: String? = null,
                        var buttonImg: String? = null,
                        var url: String? = null,
                        var packageItem: PackageItem? = null) : Serializable
