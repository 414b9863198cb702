/*
 * Serializable holder for a start and end time plus two description format strings.
 */
package com.zt.rob.model

import java.io.Serializable

class RobSuccessDialogConfig : Serializable {
    var startTime: String? = null
    var endTime: String? = null
    var springDialogDescFormat: String? = null
    var normalDialogDescFormat: String? = null
}
