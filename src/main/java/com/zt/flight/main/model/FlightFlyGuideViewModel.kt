/*
 * Bundles a fly-guide header title, its link and the guide entries passed to the constructor;
 * unlike the response class, the list here is non-null and the class is not Serializable.
 */
package com.zt.flight.main.model

class FlightFlyGuideViewModel(fgdTitle: String?, fgdUrl: String?, flyGuides: List<FlightFlyGuide>) {

    /**
     * title of "fly guide desc"
     */
    var fgdTitle: String? = fgdTitle
        get() = field
        set(value) {
            field = value
        }


    /**
     * link of "fly guide desc"
     */
    var fgdUrl: String? = fgdUrl
        get() = field
        set(value) {
            field = value
        }

    var flyGuides: List<FlightFlyGuide> = flyGuides
        get() = field
        set(value) {
            field = value
        }
}
