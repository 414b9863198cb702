/*
 * A serializable holder for one fly-guide entry with a title, description, image url and jump
 * link; all four are nullable and start as null, and each accessor only reads or stores its
 * backing field.
 */
package com.zt.flight.main.model

import java.io.Serializable

class FlightFlyGuide : Serializable {
    /**
     * title
     */
    var title: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * description
     */
    var desc: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * image url
     */
    var imageUrl: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * jump link
     */
    var jumpUrl: String? = null
        get() = field
        set(value) {
            field = value
        }
}
