package com.zt.common.home.data

import java.io.Serializable

/** The smart-trip instruction of the home page (config "smart_trip_home_instruction"): a title and three steps. */
class SmartInstructionModel : Serializable {
    var title: String? = null
    var instruction: List<Instruction> = ArrayList()

    class Instruction : Serializable {
        var icon: String? = null
        var title: String? = null
        var subtitle: String? = null
    }
}
